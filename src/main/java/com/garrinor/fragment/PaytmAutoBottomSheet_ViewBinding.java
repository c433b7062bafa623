/*
 * Binds four of PaytmAutoBottomSheet's fields and wires the cross and cancel-progress views to
 * onViewClicked, all in the constructor that ButterKnife.bind reaches from onCreateView. Each
 * lookup throws with its description text if the id is missing or the view has another type.
 */
package com.garrinor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public class PaytmAutoBottomSheet_ViewBinding implements Unbinder {
    @UiThread
    public PaytmAutoBottomSheet_ViewBinding(PaytmAutoBottomSheet paytmAutoBottomSheet, View view) {
        paytmAutoBottomSheet.mConfirmAmount = (CustomTextView) Utils.castView(Utils.findRequiredView(view, R.id.order_total_confirm, "field 'mConfirmAmount'"), R.id.order_total_confirm, "field 'mConfirmAmount'", CustomTextView.class);
        paytmAutoBottomSheet.llConfirmOrder = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.ll_confirm_order, "field 'llConfirmOrder'"), R.id.ll_confirm_order, "field 'llConfirmOrder'", LinearLayout.class);
        paytmAutoBottomSheet.tvPaytmText = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.paytm_txt, "field 'tvPaytmText'"), R.id.paytm_txt, "field 'tvPaytmText'", TextView.class);
        // progressBar must be bound before the countdown starts, since every tick writes to it.
        paytmAutoBottomSheet.progressBar = (ProgressBar) Utils.castView(Utils.findRequiredView(view, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'", ProgressBar.class);
        // These two views get listeners but no fields; both clicks end in dismiss().
        Utils.findRequiredView(view, R.id.tv_cancel_progress, "method 'onViewClicked'").setOnClickListener(new PaytmAutoBottomSheetCancelProgressClickListener(paytmAutoBottomSheet));
        Utils.findRequiredView(view, R.id.cross_button, "method 'onViewClicked'").setOnClickListener(new PaytmAutoBottomSheetCrossButtonClickListener(paytmAutoBottomSheet));
    }

    /**
     * Does nothing; fields and listeners stay as set.
     */
    @Override
    public void unbind() {
    }
}
