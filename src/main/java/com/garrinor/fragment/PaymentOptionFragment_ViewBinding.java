/*
 * Binds PaymentOptionFragment's view fields from an inflated layout and wires the back image and
 * submit button to its onViewClicked, all in one constructor pass on the UI thread.
 * Utils.findRequiredView throws with the given description when the layout lacks an id, and
 * Utils.castView throws when the view has another class, so layout and field types must match.
 */
package com.garrinor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class PaymentOptionFragment_ViewBinding implements Unbinder {
    @UiThread
    public PaymentOptionFragment_ViewBinding(PaymentOptionFragment paymentOptionFragment, View view) {
        // iv_back is both a field and a click target, so the found view is kept in a local and
        // used for the cast and the listener alike.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        paymentOptionFragment.ivBack = (ImageView) Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView.setOnClickListener(new PaymentOptionFragmentBackClickListener(paymentOptionFragment));
        paymentOptionFragment.tvTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        paymentOptionFragment.tvSubTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_sub_title, "field 'tvSubTitle'"), R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        paymentOptionFragment.rvPaymentOptions = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_payment_options, "field 'rvPaymentOptions'"), R.id.rv_payment_options, "field 'rvPaymentOptions'", RecyclerView.class);
        // btn_submit follows the same pattern: one lookup, cast into tvBottomSubmit, then the
        // submit listener on that same View.
        View submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        paymentOptionFragment.tvBottomSubmit = (TextView) Utils.castView(submitView, R.id.btn_submit, "field 'tvBottomSubmit'", TextView.class);
        submitView.setOnClickListener(new PaymentOptionFragmentSubmitClickListener(paymentOptionFragment));
        paymentOptionFragment.rlProgressBar = (ProgressBar) Utils.castView(Utils.findRequiredView(view, R.id.rl_progressBar, "field 'rlProgressBar'"), R.id.rl_progressBar, "field 'rlProgressBar'", ProgressBar.class);
        paymentOptionFragment.mPaymentTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_title_payment, "field 'mPaymentTitle'"), R.id.tv_title_payment, "field 'mPaymentTitle'", TextView.class);
    }

    /**
     * Does nothing; the fields and listeners set in the constructor stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
