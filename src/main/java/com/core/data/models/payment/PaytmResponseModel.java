/*
 * Paytm account response giving the SSO id, state, wallet grade, and an amount with its currency
 * code, all as strings.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;

public class PaytmResponseModel extends BaseResponseModel implements Serializable {

    public String ssoId;
    public String state;
    public String walletGrade;
    public String amount;
    public String currencyCode;
}
