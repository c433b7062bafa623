/*
 * Click listener that finishes the UPI payment activity it holds, closing that screen whenever the
 * attached view is tapped.
 */
package com.garrinor.activity.payment;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final UPIPaymentActivity listener;

    public CloseClickListener(UPIPaymentActivity upiPaymentActivity) {
        this.listener = upiPaymentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.listener.finish();
    }


}
