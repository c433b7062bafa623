/*
 * Response describing the user's last payment option and last used card, a payment URL, and flags
 * that say whether that mode is disabled or blocked.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;

public class BaseLastPaymentOption extends BaseResponseModel implements Serializable {

    public PaymentOptions paymentOption;
    public String paymentUrl;
    public boolean lastPaymentModeDisabled;
    public boolean isPaymentOptionBlocked;
    public Cards lastUsedCardDetails;
}
