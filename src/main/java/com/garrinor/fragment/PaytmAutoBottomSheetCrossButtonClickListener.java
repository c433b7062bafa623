/*
 * Forwards cross_button clicks, after ButterKnife debouncing, to
 * PaytmAutoBottomSheet.onViewClicked, whose cross branch dismisses the sheet and returns early.
 */
package com.garrinor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaytmAutoBottomSheetCrossButtonClickListener extends DebouncingOnClickListener {
    public final PaytmAutoBottomSheet target;

    public PaytmAutoBottomSheetCrossButtonClickListener(PaytmAutoBottomSheet paytmAutoBottomSheet) {
        this.target = paytmAutoBottomSheet;
    }

    @Override
    public final void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
