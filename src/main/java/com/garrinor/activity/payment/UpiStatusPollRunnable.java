package com.garrinor.activity.payment;

import java.util.HashMap;

/**
 * Asks again for the status of a pending UPI payment and hands the answer to a new
 * UpiStatusObserver with the same url and params.
 */
public class UpiStatusPollRunnable implements Runnable {
    private final UPIPaymentActivity activity;
    private final String url;
    private final HashMap<String, String> params;

    public UpiStatusPollRunnable(UPIPaymentActivity activity, String url, HashMap<String, String> params) {
        this.activity = activity;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        activity.upiViewModel.paymentRepository.getUpiStatus(url, params)
                .observe(activity, new UpiStatusObserver(activity, url, params));
    }
}
