/*
 * Forwards submit clicks to the same PaymentOptionFragment.onViewClicked used for back, passing
 * the view so the fragment can tell the two apart; ButterKnife debounces first.
 */
package com.garrinor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentOptionFragmentSubmitClickListener extends DebouncingOnClickListener {
    public final PaymentOptionFragment target;

    public PaymentOptionFragmentSubmitClickListener(PaymentOptionFragment paymentOptionFragment) {
        this.target = paymentOptionFragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
