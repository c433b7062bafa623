/*
 * Response carrying a checksum string together with merchant details; Paytm.checkSum holds one of
 * these.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;

public class CheckSumModel extends BaseResponseModel implements Serializable {

    public String checkSum;
    public MerchantDetails merchantDetails;
}
