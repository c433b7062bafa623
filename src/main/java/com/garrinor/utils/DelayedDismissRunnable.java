package com.garrinor.utils;

import android.app.Activity;
import android.app.Dialog;

import com.garrinor.activity.payment.UPIPaymentActivity;

/**
 * Work posted for later: kind 0 closes a dialog (the offer banner) if its activity is still on
 * screen; kind 1 asks for the UPI payment status again.
 */
public class DelayedDismissRunnable implements Runnable {
    private final int kind;
    private final Object target;
    private final Object argument;

    public DelayedDismissRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Dialog dialog = (Dialog) target;
            Activity activity = (Activity) argument;
            if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            UPIPaymentActivity activity = (UPIPaymentActivity) target;
            if (!activity.isFinishing()) {
                activity.pollTransactionStatus((String) argument);
            }
        }
    }
}
