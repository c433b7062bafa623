/*
 * Connects the views of an inflated e-voucher bottom sheet layout to the fields of an
 * EvoucherBottomSheet. It also sends taps on the submit, confirm-order and resend-OTP views to the
 * sheet's onViewClicked. The constructor does everything in one pass: it finds each view in source
 * by resource id, checks that the view exists, casts it to the field's widget type and assigns it
 * to target. All three clickable views share one handler, so onViewClicked has to tell them apart
 * by the View it receives. Binding must happen on the UI thread, after the layout is inflated.
 */
package com.garrinor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public class EvoucherBottomSheet_ViewBinding implements Unbinder {

  /**
   * Utils.findRequiredView throws if an id is absent from source, and Utils.castView throws if the
   * view is of another class. A layout edit that drops or retypes any of these ids therefore fails
   * here, at bind time, instead of leaving a null or mistyped field to fail later.
   */
  @UiThread
  public EvoucherBottomSheet_ViewBinding(EvoucherBottomSheet target, View source) {
    target.etEvoucherNumber = Utils.castView(Utils.findRequiredView(source, R.id.et_evoucher_number,
        "field 'etEvoucherNumber'"), R.id.et_evoucher_number, "field 'etEvoucherNumber'", EditText.class);
    target.evoucherError = Utils.castView(Utils.findRequiredView(source, R.id.evoucher_error, "field 'evoucherError'"), R.id.evoucher_error, "field 'evoucherError'", TextView.class);
    target.llEvoucherNumber = Utils.castView(Utils.findRequiredView(source, R.id.ll_evoucher_number, "field 'llEvoucherNumber'"), R.id.ll_evoucher_number, "field 'llEvoucherNumber'", LinearLayout.class);
    target.etOtp = Utils.castView(Utils.findRequiredView(source, R.id.et_otp, "field 'etOtp'"), R.id.et_otp, "field 'etOtp'", EditText.class);
    target.llOtp = Utils.castView(Utils.findRequiredView(source, R.id.ll_otp, "field 'llOtp'"), R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    // The same view local is reused for each clickable view, so the instance that fills the field
    // is also the one that gets the click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
    // DebouncingOnClickListener ignores a tap that arrives before the previous click has been
    // delivered, so a fast double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEvoucherData = Utils.castView(Utils.findRequiredView(source, R.id.ll_evoucher_data, "field 'llEvoucherData'"), R.id.ll_evoucher_data, "field 'llEvoucherData'", LinearLayout.class);
    target.orderTotalAmount = Utils.castView(Utils.findRequiredView(source, R.id.order_total_amount, "field 'orderTotalAmount'"), R.id.order_total_amount, "field 'orderTotalAmount'", TextView.class);
    target.rlOrderTotal = Utils.castView(Utils.findRequiredView(source, R.id.rl_order_total, "field 'rlOrderTotal'"), R.id.rl_order_total, "field 'rlOrderTotal'", RelativeLayout.class);
    target.dominosGiftDeduction = Utils.castView(Utils.findRequiredView(source, R.id.dominos_gift_deduction, "field 'dominosGiftDeduction'"), R.id.dominos_gift_deduction, "field 'dominosGiftDeduction'", TextView.class);
    // giftcardMoney is cast to CustomTextView rather than TextView, so the layout must use that
    // custom class at giftcard_money.
    target.giftcardMoney = Utils.castView(Utils.findRequiredView(source, R.id.giftcard_money, "field 'giftcardMoney'"), R.id.giftcard_money, "field 'giftcardMoney'", CustomTextView.class);
    // seprator is stored as a plain View without a cast, so any widget type at this id is
    // accepted.
    target.seprator = Utils.findRequiredView(source, R.id.seprator, "field 'seprator'");
    target.amountTotal = Utils.castView(Utils.findRequiredView(source, R.id.amount_total, "field 'amountTotal'"), R.id.amount_total, "field 'amountTotal'", TextView.class);
    target.rlCash = Utils.castView(Utils.findRequiredView(source, R.id.rl_cash, "field 'rlCash'"), R.id.rl_cash, "field 'rlCash'", RelativeLayout.class);
    target.dominosGiftcardLayout = Utils.castView(Utils.findRequiredView(source, R.id.dominos_giftcard_layout, "field 'dominosGiftcardLayout'"), R.id.dominos_giftcard_layout, "field 'dominosGiftcardLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    // tvConfirmOrder is also a CustomTextView, and like submit its taps go to the shared
    // onViewClicked handler.
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", CustomTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAmount = Utils.castView(Utils.findRequiredView(source, R.id.ll_amount, "field 'llAmount'"), R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    // Resend OTP is the third view whose clicks share onViewClicked, next to submit and confirm
    // order.
    view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resendOtp' and method 'onViewClicked'");
    target.resendOtp = Utils.castView(view, R.id.resend_otp, "field 'resendOtp'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlResendOtp = Utils.castView(Utils.findRequiredView(source, R.id.rl_resend_otp, "field 'rlResendOtp'"), R.id.rl_resend_otp, "field 'rlResendOtp'", RelativeLayout.class);
  }

  public void unbind() {
  }
}
