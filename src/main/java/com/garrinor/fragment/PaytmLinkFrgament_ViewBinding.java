/*
 * Binds PaytmLinkFrgament's views in one constructor pass on the UI thread: the mobile-number
 * group, the OTP group with six CustomEditText digit fields, the resend and timer texts, an error
 * text and two TextInputLayouts. Four views take clicks, btn_login, change, resend_otp and
 * iv_back, and each gets its own debouncing listener that forwards the view to the fragment's
 * onViewClicked. Utils.findRequiredView throws with the given description when an id is missing,
 * and Utils.castView throws when the view is not the declared class, so the layout and field types
 * must match.
 */
package com.garrinor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomEditText;

public class PaytmLinkFrgament_ViewBinding implements Unbinder {
    @UiThread
    public PaytmLinkFrgament_ViewBinding(PaytmLinkFrgament paytmLinkFrgament, View view) {
        // etMobile and mEtMobileOtp are plain EditText fields while the six digit fields are
        // CustomEditText; changing a field's type needs the layout view to match.
        paytmLinkFrgament.etMobile = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'", EditText.class);
        paytmLinkFrgament.mEnterMobileNumberLayout = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.cl_num, "field 'mEnterMobileNumberLayout'"), R.id.cl_num, "field 'mEnterMobileNumberLayout'", ConstraintLayout.class);
        // btn_login is cast to TextView, so the layout may use a TextView or any subclass such as
        // Button.
        View loginView = Utils.findRequiredView(view, R.id.btn_login, "field 'mLoginButton' and method 'onViewClicked'");
        paytmLinkFrgament.mLoginButton = (TextView) Utils.castView(loginView, R.id.btn_login, "field 'mLoginButton'", TextView.class);
        // The listener goes on the same View that was cast into mLoginButton.
        loginView.setOnClickListener(new PaytmLinkFrgamentLoginClickListener(paytmLinkFrgament));
        paytmLinkFrgament.mOtpLayout = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.otp_layout, "field 'mOtpLayout'"), R.id.otp_layout, "field 'mOtpLayout'", ConstraintLayout.class);
        paytmLinkFrgament.mEtMobileOtp = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_number, "field 'mEtMobileOtp'"), R.id.et_number, "field 'mEtMobileOtp'", EditText.class);
        paytmLinkFrgament.tilNumOtp = (TextInputLayout) Utils.castView(Utils.findRequiredView(view, R.id.input_layout_number_otp, "field 'tilNumOtp'"), R.id.input_layout_number_otp, "field 'tilNumOtp'", TextInputLayout.class);
        View changeView = Utils.findRequiredView(view, R.id.change, "field 'change' and method 'onViewClicked'");
        paytmLinkFrgament.change = (TextView) Utils.castView(changeView, R.id.change, "field 'change'", TextView.class);
        changeView.setOnClickListener(new PaytmLinkFrgamentChangeClickListener(paytmLinkFrgament));
        // The six digit fields are bound in order, et_first_digit through et_sixth_digit into
        // mEtFirstDigit through mEtSixDigit.
        paytmLinkFrgament.mEtFirstDigit = (CustomEditText) Utils.castView(Utils.findRequiredView(view, R.id.et_first_digit, "field 'mEtFirstDigit'"), R.id.et_first_digit, "field 'mEtFirstDigit'", CustomEditText.class);
        paytmLinkFrgament.mEtSectDigit = (CustomEditText) Utils.castView(Utils.findRequiredView(view, R.id.et_second_digit, "field 'mEtSectDigit'"), R.id.et_second_digit, "field 'mEtSectDigit'", CustomEditText.class);
        paytmLinkFrgament.mEtThirdDigit = (CustomEditText) Utils.castView(Utils.findRequiredView(view, R.id.et_third_digit, "field 'mEtThirdDigit'"), R.id.et_third_digit, "field 'mEtThirdDigit'", CustomEditText.class);
        paytmLinkFrgament.mEtFourthDigit = (CustomEditText) Utils.castView(Utils.findRequiredView(view, R.id.et_fourth_digit, "field 'mEtFourthDigit'"), R.id.et_fourth_digit, "field 'mEtFourthDigit'", CustomEditText.class);
        paytmLinkFrgament.mEtFifthDigit = (CustomEditText) Utils.castView(Utils.findRequiredView(view, R.id.et_fifth_digit, "field 'mEtFifthDigit'"), R.id.et_fifth_digit, "field 'mEtFifthDigit'", CustomEditText.class);
        paytmLinkFrgament.mEtSixDigit = (CustomEditText) Utils.castView(Utils.findRequiredView(view, R.id.et_sixth_digit, "field 'mEtSixDigit'"), R.id.et_sixth_digit, "field 'mEtSixDigit'", CustomEditText.class);
        View resendOtpView = Utils.findRequiredView(view, R.id.resend_otp, "field 'resendOtp' and method 'onViewClicked'");
        paytmLinkFrgament.resendOtp = (TextView) Utils.castView(resendOtpView, R.id.resend_otp, "field 'resendOtp'", TextView.class);
        resendOtpView.setOnClickListener(new PaytmLinkFrgamentResendOtpClickListener(paytmLinkFrgament));
        // The field named count holds the tv_timer view.
        paytmLinkFrgament.count = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_timer, "field 'count'"), R.id.tv_timer, "field 'count'", TextView.class);
        paytmLinkFrgament.tvError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_error, "field 'tvError'"), R.id.tv_error, "field 'tvError'", TextView.class);
        paytmLinkFrgament.tilMobile = (TextInputLayout) Utils.castView(Utils.findRequiredView(view, R.id.input_layout_number, "field 'tilMobile'"), R.id.input_layout_number, "field 'tilMobile'", TextInputLayout.class);
        // iv_back gets a listener but no field, so the fragment keeps no reference to it.
        Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(new PaytmLinkFrgamentBackClickListener(paytmLinkFrgament));
    }

    /**
     * Does nothing; every field keeps its view reference after unbind.
     */
    @Override
    public void unbind() {
    }
}
