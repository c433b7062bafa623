/*
 * Status result for a UPI payment; the upper-case field names match the JSON keys, so name-based
 * parsing needs them kept as they are.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

public class PaytmUPIStatusResponse extends BaseResponseModel {
    public String TXNID;
    public String RESPCODE;
    public String RESPMSG;
    public String STATUS;
}
