/*
 * Connects the views of a wallet bottom sheet layout to the fields of a PaytmWalletBottomSheet
 * instance and routes clicks from four views to its onViewClicked method. All the work happens
 * once, in the constructor, which runs on the UI thread after the layout has been inflated into
 * source. Every lookup is required, so a layout that lacks any listed id fails the whole binding
 * instead of leaving a null field. The sheet has a mobile-number stage, an OTP stage with six
 * separate inputs, a resend action, a timer label and an error label.
 */
package com.garrinor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomEditText;

public class PaytmWalletBottomSheet_ViewBinding implements Unbinder {
  @UiThread
  public PaytmWalletBottomSheet_ViewBinding(final PaytmWalletBottomSheet target, View source) {
    // Each binding first finds the id under source with findRequiredView, which throws with the
    // quoted field description if the id is absent. Then castView checks the view against the
    // expected class, so a mismatched layout fails here rather than at first use.
    target.tilMobile = Utils.castView(Utils.findRequiredView(source, R.id.input_layout_number, "field 'tilMobile'"), R.id.input_layout_number, "field 'tilMobile'", TextInputLayout.class);
    target.tilNumOtp = Utils.castView(Utils.findRequiredView(source, R.id.input_layout_number_otp, "field 'tilNumOtp'"), R.id.input_layout_number_otp, "field 'tilNumOtp'", TextInputLayout.class);
    target.etMobile = Utils.castView(Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.mEnterMobileNumberLayout = Utils.castView(Utils.findRequiredView(source, R.id.cl_num, "field 'mEnterMobileNumberLayout'"), R.id.cl_num, "field 'mEnterMobileNumberLayout'", ConstraintLayout.class);
    // One lookup serves both the mLoginButton field and its click listener, so the field and the
    // listener refer to the same view.
    View view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'onViewClicked'");
    target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", TextView.class);
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap on login does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOtpLayout = Utils.castView(Utils.findRequiredView(source, R.id.otp_layout, "field 'mOtpLayout'"), R.id.otp_layout, "field 'mOtpLayout'", ConstraintLayout.class);
    target.mEtMobileOtp = Utils.castView(Utils.findRequiredView(source, R.id.et_number, "field 'mEtMobileOtp'"), R.id.et_number, "field 'mEtMobileOtp'", EditText.class);
    // The local view variable is reused for each clickable lookup. The field is assigned before
    // the listener is attached.
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The six CustomEditText inputs are bound in order from the first to the sixth id.
    target.mEtFirstDigit = Utils.castView(Utils.findRequiredView(source, R.id.et_first_digit, "field 'mEtFirstDigit'"), R.id.et_first_digit, "field 'mEtFirstDigit'", CustomEditText.class);
    target.mEtSectDigit = Utils.castView(Utils.findRequiredView(source, R.id.et_second_digit, "field 'mEtSectDigit'"), R.id.et_second_digit, "field 'mEtSectDigit'", CustomEditText.class);
    target.mEtThirdDigit = Utils.castView(Utils.findRequiredView(source, R.id.et_third_digit, "field 'mEtThirdDigit'"), R.id.et_third_digit, "field 'mEtThirdDigit'", CustomEditText.class);
    target.mEtFourthDigit = Utils.castView(Utils.findRequiredView(source, R.id.et_fourth_digit, "field 'mEtFourthDigit'"), R.id.et_fourth_digit, "field 'mEtFourthDigit'", CustomEditText.class);
    target.mEtFifthDigit = Utils.castView(Utils.findRequiredView(source, R.id.et_fifth_digit, "field 'mEtFifthDigit'"), R.id.et_fifth_digit, "field 'mEtFifthDigit'", CustomEditText.class);
    target.mEtSixDigit = Utils.castView(Utils.findRequiredView(source, R.id.et_sixth_digit, "field 'mEtSixDigit'"), R.id.et_sixth_digit, "field 'mEtSixDigit'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resendOtp' and method 'onViewClicked'");
    target.resendOtp = Utils.castView(view, R.id.resend_otp, "field 'resendOtp'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.tv_timer, "field 'count'"), R.id.tv_timer, "field 'count'", TextView.class);
    target.tvError = Utils.castView(Utils.findRequiredView(source, R.id.tv_error, "field 'tvError'"), R.id.tv_error, "field 'tvError'", TextView.class);
    // iv_back gets a click listener but no field, so the target holds no reference to it. Its
    // clicks go to the same onViewClicked as the other views, which receives the clicked view so
    // it can tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
