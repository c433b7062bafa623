/*
 * Passes clicks on the change text to PaytmLinkFrgament.onViewClicked, which receives the view and
 * so can tell it from the other three click targets.
 */
package com.garrinor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaytmLinkFrgamentChangeClickListener extends DebouncingOnClickListener {
    public final PaytmLinkFrgament target;

    public PaytmLinkFrgamentChangeClickListener(PaytmLinkFrgament paytmLinkFrgament) {
        this.target = paytmLinkFrgament;
    }

    @Override
    public final void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
