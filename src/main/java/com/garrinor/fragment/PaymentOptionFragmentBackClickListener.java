/*
 * Forwards clicks on the back view to PaymentOptionFragment.onViewClicked with the clicked view,
 * once ButterKnife's DebouncingOnClickListener lets the click through.
 */
package com.garrinor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentOptionFragmentBackClickListener extends DebouncingOnClickListener {
    public final PaymentOptionFragment target;

    public PaymentOptionFragmentBackClickListener(PaymentOptionFragment paymentOptionFragment) {
        this.target = paymentOptionFragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
