/*
 * Passes clicks on iv_back to PaytmLinkFrgament.onViewClicked with the clicked view, once
 * ButterKnife's DebouncingOnClickListener lets the click through.
 */
package com.garrinor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaytmLinkFrgamentBackClickListener extends DebouncingOnClickListener {
    public final PaytmLinkFrgament target;

    public PaytmLinkFrgamentBackClickListener(PaytmLinkFrgament paytmLinkFrgament) {
        this.target = paytmLinkFrgament;
    }

    @Override
    public final void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
