/*
 * ButterKnife binder for CodBottomSheet. Its constructor finds each required view in source, casts
 * it, and writes it into the sheet's fields, then wires two views to the sheet's onViewClicked.
 * Fields are filled in the order written, so a failure partway leaves the earlier fields set.
 */
package com.garrinor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * Binds the views of the cash confirmation sheet (ButterKnife finds it by name when the sheet
 * binds itself). A missing id or a view of the wrong type throws at bind time.
 */
public class CodBottomSheet_ViewBinding implements Unbinder {
    @UiThread
    public CodBottomSheet_ViewBinding(final CodBottomSheet target, View source) {
        target.llConfirmOrder = Utils.castView(Utils.findRequiredView(source, R.id.ll_confirm_order, "field 'llConfirmOrder'"), R.id.ll_confirm_order, "field 'llConfirmOrder'", LinearLayout.class);
        target.mConfirmAmount = Utils.castView(Utils.findRequiredView(source, R.id.order_total_confirm, "field 'mConfirmAmount'"), R.id.order_total_confirm, "field 'mConfirmAmount'", CustomTextView.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.tvCodText = Utils.castView(Utils.findRequiredView(source, R.id.cod_txt, "field 'tvCodText'"), R.id.cod_txt, "field 'tvCodText'", TextView.class);
        // tv_cancel_progress is found once and serves both as the tvCancelProgress field and as a
        // click source.
        View view = Utils.findRequiredView(source, R.id.tv_cancel_progress, "field 'tvCancelProgress' and method 'onViewClicked'");
        target.tvCancelProgress = Utils.castView(view, R.id.tv_cancel_progress, "field 'tvCancelProgress'", TextView.class);
        // Both listeners pass the clicked view, so onViewClicked must tell tv_cancel_progress and
        // cross_button apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cross_button gets only a listener; no field holds it.
        Utils.findRequiredView(source, R.id.cross_button, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Does nothing: fields and listeners set by the constructor stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
