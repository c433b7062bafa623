/*
 * Polls UPI payment status for the payment screen. A PENDING result schedules another poll in five
 * seconds on expiryHandler. A final non-error result asks the repository to process the payment
 * with the values UpiInitObserver stored on the activity, observes that call with
 * PaymentWebObserver kind 1, and clears both handlers. While the activity's statusPending flag is
 * true, every response is ignored.
 */
package com.garrinor.activity.payment;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.PaytmUPIStatusResponse;
import com.core.utils.StringUtils;
import com.garrinor.utils.Util;

import java.util.HashMap;

public final class UpiStatusObserver implements Observer {
    /**
     * url and requestParams are kept so each new poll repeats the same request.
     */
    public final HashMap requestParams;
    public final String url;
    public final UPIPaymentActivity activity;

    public UpiStatusObserver(UPIPaymentActivity upiPaymentActivity, String url, HashMap requestParams) {
        this.activity = upiPaymentActivity;
        this.url = url;
        this.requestParams = requestParams;
    }

    @Override
    public final void onChanged(Object obj) {
        PaytmUPIStatusResponse paytmUPIStatusResponse = (PaytmUPIStatusResponse) obj;
        UPIPaymentActivity activity = this.activity;
        activity.getClass();
        try {
            if (!activity.statusPending) {
                if (paytmUPIStatusResponse != null) {
                    // STATUS in upper case holds the payment state, while status in lower case
                    // holds the call's outcome; a null STATUS throws into the catch.
                    if (paytmUPIStatusResponse.STATUS.equalsIgnoreCase("PENDING")) {
                        // There are 5000 ms between polls, and the runnable carries the same url
                        // and parameters.
                        activity.expiryHandler.postDelayed(new UpiStatusPollRunnable(activity, url, requestParams), 5000L);
                    } else {
                        if (!StringUtils.isEmpty(paytmUPIStatusResponse.status) && paytmUPIStatusResponse.status.equalsIgnoreCase("error")) {
                            activity.pbProgress.hide(0);
                            Util.showErrorDialog(activity, paytmUPIStatusResponse.displayMsg, paytmUPIStatusResponse.header);
                            activity.trackPaymentError(paytmUPIStatusResponse.displayMsg);
                        } else {
                            activity.upiViewModel.paymentRepository.processUpiPayment(activity.merchantId, activity.transactionId, activity.orderAmount, activity.customerId, activity.orderTransactionId).observe(activity, new PaymentWebObserver(activity, 1));
                            if (activity.uiHandler != null) {
                                // Removing all callbacks cancels the two-minute timer on uiHandler
                                // and any queued poll on expiryHandler.
                                activity.uiHandler.removeCallbacksAndMessages(null);
                            }
                            activity.expiryHandler.removeCallbacksAndMessages(null);
                        }
                    }
                } else {
                    activity.pbProgress.hide(0);
                    Util.showErrorDialog(activity, null, null);
                    activity.trackPaymentError(null);
                }
            }
        } catch (Exception exception) {
            activity.pbProgress.hide(0);
            Util.showErrorDialog(activity, null, null);
            activity.trackPaymentError(null);
            exception.printStackTrace();
        }
    }


}
