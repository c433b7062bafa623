/*
 * Receives either a payment web response object or a no-argument cancel callback.
 */
package com.garrinor.interfaces;

import com.core.data.models.payment.PaymentWebResponse;

public interface PaytmBottomSubmitListener {

    void onPaymentResponse(PaymentWebResponse paymentWebResponse);

    void onCancel();
}
