package com.garrinor.activity.payment;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.PaymentWebResponse;
import com.core.data.models.payment.PaytmUPIResponse;
import com.core.utils.StringUtils;
import com.garrinor.utils.Util;

/**
 * Handles the response that starts a UPI payment. On success it stores what the later confirmation
 * call needs and then opens the payment app.
 */
public final class UpiInitObserver implements Observer {
    public final PaymentWebResponse.PaytmUpiPayload payload;
    public final String txnId;
    public final String paymentRef;
    public final UPIPaymentActivity activity;

    public UpiInitObserver(UPIPaymentActivity upiPaymentActivity, PaymentWebResponse.PaytmUpiPayload paytmUpiPayload, String str, String str2) {
        this.activity = upiPaymentActivity;
        this.payload = paytmUpiPayload;
        this.txnId = str;
        this.paymentRef = str2;
    }

    @Override
    public final void onChanged(Object obj) {
        PaymentWebResponse.PaytmUpiPayload paytmUpiPayload = this.payload;
        String str = this.txnId;
        String str2 = this.paymentRef;
        PaytmUPIResponse paytmUPIResponse = (PaytmUPIResponse) obj;
        int i = UPIPaymentActivity.defaultCode;
        UPIPaymentActivity activity = this.activity;
        activity.getClass();
        try {
            if (paytmUPIResponse != null) {
                // A missing body or resultInfo, or any resultStatus other than "S", falls through
                // to the status check below.
                if (paytmUPIResponse.body != null && paytmUPIResponse.body.resultInfo != null && paytmUPIResponse.body.resultInfo.resultStatus.equalsIgnoreCase("S")) {
                    if (paytmUPIResponse.body.deepLinkInfo != null) {
                        if (!StringUtils.isEmpty(paytmUPIResponse.body.deepLinkInfo.deepLink)) {
                            // These fields must be set before openUpiApp, because
                            // UpiStatusObserver reads them to confirm the payment. The third
                            // constructor argument is the one stored as orderAmount.
                            activity.launchPending = true;
                            activity.merchantId = paytmUpiPayload.body.mid;
                            activity.transactionId = paytmUpiPayload.body.orderId;
                            activity.orderAmount = str;
                            activity.customerId = paytmUpiPayload.body.extendInfo.mercUnqRef;
                            activity.orderTransactionId = str2;
                            activity.openUpiApp(paytmUPIResponse.body.deepLinkInfo.deepLink);
                        }
                        return;
                    }
                }
                // A null status throws here and is caught below as the generic payment error.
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
