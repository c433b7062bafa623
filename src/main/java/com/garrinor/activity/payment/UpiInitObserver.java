/*
 * Handles the UPI initiation response for the payment screen. On a successful result with a deep
 * link, it copies the merchant, order, amount, customer and order-transaction values onto the
 * activity, where UpiStatusObserver later reads them to process the payment, then opens the UPI
 * app with the link. Other outcomes, apart from a success with an empty link, hide the progress
 * bar and show an error dialog.
 */
package com.garrinor.activity.payment;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.PaymentWebResponse;
import com.core.data.models.payment.PaytmUPIResponse;
import com.core.utils.StringUtils;
import com.garrinor.utils.Util;

public final class UpiInitObserver implements Observer {
    /**
     * Request payload whose body supplies the merchant id, the order id and the merchant unique
     * reference, all copied to the activity on success.
     */
    public final PaymentWebResponse.PaytmUpiPayload payload;
    public final String orderAmount;
    public final String orderTransactionId;
    public final UPIPaymentActivity activity;

    public UpiInitObserver(UPIPaymentActivity upiPaymentActivity, PaymentWebResponse.PaytmUpiPayload paytmUpiPayload, String orderAmount, String orderTransactionId) {
        this.activity = upiPaymentActivity;
        this.payload = paytmUpiPayload;
        this.orderAmount = orderAmount;
        this.orderTransactionId = orderTransactionId;
    }

    @Override
    public final void onChanged(Object obj) {
        PaytmUPIResponse paytmUPIResponse = (PaytmUPIResponse) obj;
        UPIPaymentActivity activity = this.activity;
        activity.getClass();
        try {
            if (paytmUPIResponse != null) {
                // Success means resultStatus equals S ignoring case; a missing body, resultInfo or
                // deepLinkInfo falls through to the status check below.
                if (paytmUPIResponse.body != null && paytmUPIResponse.body.resultInfo != null && paytmUPIResponse.body.resultInfo.resultStatus.equalsIgnoreCase("S")) {
                    if (paytmUPIResponse.body.deepLinkInfo != null) {
                        if (!StringUtils.isEmpty(paytmUPIResponse.body.deepLinkInfo.deepLink)) {
                            // The values are stored before openUpiApp so they are already in place
                            // when the status flow needs them; launchPending is set first.
                            activity.launchPending = true;
                            activity.merchantId = payload.body.mid;
                            activity.transactionId = payload.body.orderId;
                            activity.orderAmount = orderAmount;
                            activity.customerId = payload.body.extendInfo.mercUnqRef;
                            activity.orderTransactionId = orderTransactionId;
                            activity.openUpiApp(paytmUPIResponse.body.deepLinkInfo.deepLink);
                        }
                        // Any response with deep-link info ends here, so an empty link shows no
                        // dialog.
                        return;
                    }
                }
                // An error status shows the server's message and header; anything else passes
                // nulls.
                if (paytmUPIResponse.status.equalsIgnoreCase("error")) {
                    activity.pbProgress.hide(0);
                    Util.showErrorDialog(activity, paytmUPIResponse.displayMsg, paytmUPIResponse.header);
                } else {
                    activity.pbProgress.hide(0);
                    Util.showErrorDialog(activity, null, null);
                }
            } else {
                activity.pbProgress.hide(0);
                Util.showErrorDialog(activity, null, null);
            }
        } catch (Exception exception) {
            activity.pbProgress.hide(0);
            Util.showErrorDialog(activity, null, null);
            exception.printStackTrace();
        }
    }


}
