/*
 * Forwards tv_cancel_progress clicks, after ButterKnife debouncing, to
 * PaytmAutoBottomSheet.onViewClicked, which dismisses the sheet and so stops the countdown through
 * onDismiss.
 */
package com.garrinor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaytmAutoBottomSheetCancelProgressClickListener extends DebouncingOnClickListener {
    public final PaytmAutoBottomSheet target;

    public PaytmAutoBottomSheetCancelProgressClickListener(PaytmAutoBottomSheet paytmAutoBottomSheet) {
        this.target = paytmAutoBottomSheet;
    }

    @Override
    public final void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
