/*
 * Links an account by phone OTP in two stages: a mobile-number entry panel and a six-box OTP
 * panel. One login button serves both, and what it does depends on which panel is visible.
 * Validating the number sends the OTP request, and the verify call joins the six boxes through
 * getOtp. Separate observer classes handle both responses and call back into this fragment's
 * fields and helpers. The six boxes share a key listener and paste handling, each has its own text
 * watcher and focus listener that move focus and toggle "0" hints, and the flags otpFilled and
 * skipTextWatch coordinate a paste with those watchers.
 */
package com.garrinor.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.database.CartORM;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper;
import com.nordano.amplitude.helper.AmpPaymentEventsHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomEditText;
import com.garrinor.interfaces.PaymentOptionSelectedListener;
import com.garrinor.repository.MySavedCardRepository;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.OnPreDrawListener;
import com.garrinor.utils.TextInputUtilsKt;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.PaytmSavedCardViewModel;

import java.util.regex.Pattern;

/**
 * Acts as the key listener for all six OTP boxes and receives their paste callbacks.
 */
public class PaytmLinkFrgament extends Fragment implements View.OnKeyListener, CustomEditText.IPasteCallbackListener {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.et_number)
    EditText mEtMobileOtp;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.resend_otp)
    TextView resendOtp;
    @BindView(R.id.tv_timer)
    TextView count;
    @BindView(R.id.btn_login)
    TextView mLoginButton;
    @BindView(R.id.otp_layout)
    ConstraintLayout mOtpLayout;
    @BindView(R.id.cl_num)
    ConstraintLayout mEnterMobileNumberLayout;

    @BindView(R.id.et_first_digit)
    CustomEditText mEtFirstDigit;
    @BindView(R.id.et_second_digit)
    CustomEditText mEtSectDigit;
    @BindView(R.id.et_third_digit)
    CustomEditText mEtThirdDigit;
    @BindView(R.id.et_fourth_digit)
    CustomEditText mEtFourthDigit;
    @BindView(R.id.et_fifth_digit)
    CustomEditText mEtFifthDigit;
    @BindView(R.id.et_sixth_digit)
    CustomEditText mEtSixDigit;

    @BindView(R.id.input_layout_number)
    TextInputLayout tilMobile;
    @BindView(R.id.input_layout_number_otp)
    TextInputLayout tilNumOtp;

    /**
     * Ten digits with a first digit other than 0, the same rules validateMobileAndRequestOtp
     * checks one by one.
     */
    public final String mobilePattern = "^((?!(0))[0-9]{10})";

    /**
     * Set from outside; the back button skips it when null, and the verify observer calls it on a
     * response.
     */
    public PaymentOptionSelectedListener listener;
    public PaytmSavedCardViewModel viewModel;
    /**
     * Passed unchanged as the third argument of the OTP verify call.
     */
    public String state;
    /**
     * Set by a six-digit paste so the watchers stop auto-moving focus; cleared once all six boxes
     * hold text.
     */
    public Boolean otpFilled = false;
    public CountDownTimer resendTimer;

    /**
     * Watcher on the first box, kept in a field so onPaste can detach and reattach it.
     */
    public OTPTextWatcher otpWatcher = null;
    /**
     * When true, the next afterTextChanged of any box skips its work and then resets this flag.
     */
    public boolean skipTextWatch = false;

    /**
     * Cart figures read from the arguments and sent with a failed-payment analytics event.
     */
    public String total;
    public String discount;
    public String deliveryCharges;
    public String promoCode;
    /**
     * Set by the resend button and cleared whenever the number panel is shown again.
     */
    public boolean isResendRequested = false;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.paytm_link_layout, container, false);

        // Binds the annotated views; every listener setup below needs them non-null.
        ButterKnife.bind(this, view);
        AmplitudeGenericEventUtilsKt.trackScreenViewed("Global card OTP");

        otpWatcher = new OTPTextWatcher(mEtFirstDigit);
        etMobile.addTextChangedListener(new PaytmMobileNumberWatcher(this));

        // The border is black while the mobile field is focused and grey otherwise; the padding
        // helper also gets whether text exists.
        etMobile.setOnFocusChangeListener((v, hasFocus) -> {
            TextInputUtilsKt.adjustTextInputPadding(hasFocus, etMobile.getText() != null && etMobile.getText().length() > 0, true, tilMobile, etMobile);
            if (hasFocus) {
                mEnterMobileNumberLayout
                        .setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled));
            } else {
                mEnterMobileNumberLayout
                        .setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled));
            }
        });

        // Each box gets its own watcher so focus moves away from that box when a digit is entered
        // or deleted.
        mEtFirstDigit.addTextChangedListener(otpWatcher);
        mEtSectDigit.addTextChangedListener(new OTPTextWatcher(mEtSectDigit));
        mEtThirdDigit.addTextChangedListener(new OTPTextWatcher(mEtThirdDigit));
        mEtFourthDigit.addTextChangedListener(new OTPTextWatcher(mEtFourthDigit));
        mEtFifthDigit.addTextChangedListener(new OTPTextWatcher(mEtFifthDigit));
        mEtSixDigit.addTextChangedListener(new OTPTextWatcher(mEtSixDigit));

        mEtFirstDigit.setOnPasteListeners(this);
        mEtSectDigit.setOnPasteListeners(this);
        mEtThirdDigit.setOnPasteListeners(this);
        mEtFourthDigit.setOnPasteListeners(this);
        mEtFifthDigit.setOnPasteListeners(this);
        mEtSixDigit.setOnPasteListeners(this);

        // Backspace on an empty box moves focus to the previous box through onKey.
        mEtFirstDigit.setOnKeyListener(this);
        mEtSectDigit.setOnKeyListener(this);
        mEtThirdDigit.setOnKeyListener(this);
        mEtFourthDigit.setOnKeyListener(this);
        mEtFifthDigit.setOnKeyListener(this);
        mEtSixDigit.setOnKeyListener(this);

        mEtFirstDigit.setOnFocusChangeListener(new PaytmFirstDigitFocusListener(this));
        mEtSectDigit.setOnFocusChangeListener(new PaytmSecondDigitFocusListener(this));
        mEtThirdDigit.setOnFocusChangeListener(new PaytmThirdDigitFocusListener(this));
        mEtFourthDigit.setOnFocusChangeListener(new PaytmFourthDigitFocusListener(this));
        mEtFifthDigit.setOnFocusChangeListener(new PaytmFifthDigitFocusListener(this));
        mEtSixDigit.setOnFocusChangeListener(new PaytmSixthDigitFocusListener(this));
        // ViewModel scoped to this fragment; its repository performs the verify call.
        viewModel = new ViewModelProvider(this).get(PaytmSavedCardViewModel.class);

        // Start on the number panel with the OTP panel hidden.
        showMobileEntry();

        // A saved mobile number pre-fills both the entry field and the OTP panel's number field,
        // then the boxes are cleared and resend is disabled.
        if (!StringUtils.isNullOrEmpty(PrefUtil.getString(getActivity(), "pref_user_mobile", ""))) {
            etMobile.setText(PrefUtil.getString(getActivity(), "pref_user_mobile", ""));
            mEtMobileOtp.setText(PrefUtil.getString(getActivity(), "pref_user_mobile", ""));
            clearOtpFields();
            setResendEnabled(false);
        }
        tilMobile.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener(tilMobile, etMobile));
        tilNumOtp.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener(tilNumOtp, mEtMobileOtp));

        return view;
    }

    /**
     * Empties all six boxes, restores their "0" hints and focuses the first box; each setText also
     * fires that box's watcher.
     */
    public final void clearOtpFields() {
        mEtFirstDigit.setText("");
        mEtFirstDigit.setHint("0");

        mEtSectDigit.setText("");
        mEtSectDigit.setHint("0");

        mEtThirdDigit.setText("");
        mEtThirdDigit.setHint("0");

        mEtFourthDigit.setText("");
        mEtFourthDigit.setHint("0");

        mEtFifthDigit.setText("");
        mEtFifthDigit.setHint("0");

        mEtSixDigit.setText("");
        mEtSixDigit.setHint("0");

        mEtFirstDigit.requestFocus();
    }

    /**
     * Returns false so the key still reaches the box's default handling.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // move to the previous field on DEL or BACK when this one is empty
        try {
            // Only key-down is handled, so one press moves focus once; a box that still has a
            // digit is left to the normal delete, whose watcher moves focus after the box empties.
            if (event.getAction() == KeyEvent.ACTION_DOWN && (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_DEL == keyCode) && ((EditText) v).length() == 0) {
                if (v.hasFocus()) {
                    ((EditText) v).setHint("");
                } else {
                    ((EditText) v).setHint("0");
                }

                v.focusSearch(View.FOCUS_LEFT).requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Routes the four buttons; the login button's meaning depends on which panel is showing.
     */
    @OnClick({R.id.iv_back, R.id.btn_login, R.id.change, R.id.resend_otp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back from the OTP panel returns to number entry; back from number entry hands
                // control to the host listener.
                if (mOtpLayout.getVisibility() == View.VISIBLE) {
                    showMobileEntry();
                } else {
                    if (listener != null) {
                        // Both callbacks run, UPI first and then wallet, and the analytics source
                        // is set to this screen.
                        listener.onUpiSelected();
                        listener.onWalletSelected();
                        NordaNoDataInitializer.setSource("Global card OTP");
                    }
                }
                break;
            case R.id.btn_login:
                // Number panel visible: validate and request an OTP, and log the OTP action as not
                // completed.
                if (mEnterMobileNumberLayout.getVisibility() == View.VISIBLE) {
                    validateMobileAndRequestOtp();
                    trackPaymentEvent(false, false);
                } else {
                    try {
                        if (Util.isNetworkAvailable(getActivity())) {
                            DialogUtil.showProgressDialog(getActivity(), false);
                            // Verifies the typed number with the joined OTP, where getOtp gives ""
                            // if any box is empty; the result is observed for this fragment's
                            // lifecycle, and without a network nothing is sent.
                            viewModel.savedCardRepository.verifyPaytmOtp(etMobile.getText().toString(), getOtp(), state)
                                    .observe(this, new PaytmVerifyOtpObserver(this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.resend_otp:
                // Marks the request as a resend before reusing the same validation and send path.
                isResendRequested = true;
                validateMobileAndRequestOtp();
                break;
            case R.id.change:
                // Stops any running resend countdown before returning to number entry.
                if (resendTimer != null) {
                    resendTimer.cancel();
                }
                showMobileEntry();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its message and a red
     * border: empty, shorter than ten, leading zero. For example "98765" fails the length check,
     * "0123456789" fails the zero check and "9876543210" passes.
     */
    public final void validateMobileAndRequestOtp() {
        if (etMobile.getText().toString().isEmpty()) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.error_empty_number));
            mEnterMobileNumberLayout
                    .setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled));
        } else if (etMobile.getText().toString().length() < 10) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.error_mobile_number_length));
            mEnterMobileNumberLayout
                    .setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled));
        } else if (etMobile.getText().toString().startsWith("0")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.error_number_starts_with_zero));
            mEnterMobileNumberLayout
                    .setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled));
        } else {
            // Passing input clears the error and restores the black border before the network
            // check.
            tvError.setVisibility(View.GONE);
            tvError.setText("");
            mEnterMobileNumberLayout
                    .setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled));
            try {
                if (Util.isNetworkAvailable(getActivity())) {
                    DialogUtil.showProgressDialog(getActivity(), false);
                    // The send result is observed with the activity as lifecycle owner and handled
                    // by a separate observer class; without a network nothing is sent.
                    MySavedCardRepository.requestPaytmOtp(etMobile.getText().toString())
                            .observe(getActivity(), new PaytmSendOtpObserver(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disabled resend is drawn at half opacity with the countdown text visible; enabling it
     * restores full opacity and hides the countdown.
     */
    public final void setResendEnabled(boolean isEnable) {
        resendOtp.setEnabled(isEnable);
        if (isEnable) {
            resendOtp.setAlpha(1.0f);
            count.setVisibility(View.GONE);
        } else {
            resendOtp.setAlpha(0.5f);
            count.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows an error dialog, then logs a failed payment result with the cart figures from the
     * arguments, the message and the current cart items; any exception is printed, not thrown.
     */
    public final void showErrorAndTrack(@Nullable String message, String header) {
        try {
            Util.showErrorDialog(getActivity(), message, header);
            AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(
                    promoCode,
                    discount,
                    deliveryCharges,
                    total,
                    message,
                    getActivity(),
                    false,
                    "Global card OTP",
                    NordaNoDataInitializer.source,
                    CartORM.getCartItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the six boxes left to right, or returns "" if any box is empty, so callers get either
     * nothing or all six entries; boxes 1, 2, 3, 4, 5, 6 give "123456".
     */
    public final String getOtp() {
        String mOtpText = "";
        if (mEtFirstDigit.getText().toString().isEmpty() || mEtSectDigit.getText().toString().isEmpty() ||
                mEtThirdDigit.getText().toString().isEmpty() || mEtFourthDigit.getText().toString().isEmpty() ||
                mEtFifthDigit.getText().toString().isEmpty() || mEtSixDigit.getText().toString().isEmpty()) {
            mOtpText = "";
        } else {
            mOtpText += mEtFirstDigit.getText().toString();
            mOtpText += mEtSectDigit.getText().toString();
            mOtpText += mEtThirdDigit.getText().toString();
            mOtpText += mEtFourthDigit.getText().toString();
            mOtpText += mEtFifthDigit.getText().toString();
            mOtpText += mEtSixDigit.getText().toString();
        }
        return mOtpText;
    }

    /**
     * Records an OTP event for this screen; callers pass (false, false) when sending the number
     * and (true, success) on a verify result.
     */
    public final void trackPaymentEvent(boolean isActionCompleted, boolean isSuccess) {
        try {
            AmpPaymentEventsHelper.trackOtpEvent(getContext(), "Global card OTP", NordaNoDataInitializer.source, isActionCompleted, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the number panel and hides the OTP panel, relabels and enables the login button as
     * send-OTP, clears the resend flag and logs the screen view.
     */
    public final void showMobileEntry() {
        mEnterMobileNumberLayout.setVisibility(View.VISIBLE);
        mLoginButton.setText(getString(R.string.text_send_otp));
        mLoginButton.setEnabled(true);
        mLoginButton.setActivated(true);
        mOtpLayout.setVisibility(View.GONE);
        isResendRequested = false;
        try {
            AmpPaymentEventsHelper.trackOtpScreen(getContext(), "Global card OTP", NordaNoDataInitializer.source, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips non-digits and fills the boxes left to right with up to six digits: "12-34 5" becomes
     * "12345" and fills boxes one to five, while "1234567" fills all six and drops the "7". If no
     * digits remain, nothing is filled.
     */
    @Override
    public final void onPaste(String pastedValue) {
        if (!pastedValue.isEmpty()) {
            pastedValue = pastedValue.replaceAll("\\D+", "");
            switch (pastedValue.substring(0, Math.min(pastedValue.length(), 6)).length()) {
                case 1:
                    mEtFirstDigit.setText(pastedValue.charAt(0) + "");
                    break;
                case 2:
                    mEtFirstDigit.setText(pastedValue.charAt(0) + "");
                    mEtSectDigit.setText(pastedValue.charAt(1) + "");
                    break;
                case 3:
                    mEtFirstDigit.setText(pastedValue.charAt(0) + "");
                    mEtSectDigit.setText(pastedValue.charAt(1) + "");
                    mEtThirdDigit.setText(pastedValue.charAt(2) + "");
                    break;
                case 4:
                    mEtFirstDigit.setText(pastedValue.charAt(0) + "");
                    mEtSectDigit.setText(pastedValue.charAt(1) + "");
                    mEtThirdDigit.setText(pastedValue.charAt(2) + "");
                    mEtFourthDigit.setText(pastedValue.charAt(3) + "");
                    break;
                case 5:
                    mEtFirstDigit.setText(pastedValue.charAt(0) + "");
                    mEtSectDigit.setText(pastedValue.charAt(1) + "");
                    mEtThirdDigit.setText(pastedValue.charAt(2) + "");
                    mEtFourthDigit.setText(pastedValue.charAt(3) + "");
                    mEtFifthDigit.setText(pastedValue.charAt(4) + "");
                    break;
                case 6:
                    // Set before the writes so each box's watcher skips auto-moving focus while
                    // the six boxes fill.
                    otpFilled = true;
                    mEtFirstDigit.setText(pastedValue.charAt(0) + "");
                    mEtSectDigit.setText(pastedValue.charAt(1) + "");
                    mEtThirdDigit.setText(pastedValue.charAt(2) + "");
                    mEtFourthDigit.setText(pastedValue.charAt(3) + "");
                    mEtFifthDigit.setText(pastedValue.charAt(4) + "");
                    mEtSixDigit.setText(pastedValue.charAt(5) + "");

                    // Focus jumps to the last box with the cursor after its digit, and the first
                    // box's watcher is detached during the jump.
                    mEtFirstDigit.removeTextChangedListener(otpWatcher);
                    mEtSixDigit.requestFocus();
                    if (mEtSixDigit.length() > 0)
                        mEtSixDigit.setSelection(mEtSixDigit.length());
                    mEtFirstDigit.addTextChangedListener(otpWatcher);
                    // The next afterTextChanged on any box is skipped once, and then the flag
                    // resets.
                    skipTextWatch = true;
                    break;

            }
        }
    }

    /**
     * Reads the cart figures from the arguments, each defaulting to ""; without arguments they
     * stay null.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pattern.compile(mobilePattern);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            promoCode = bundle.getString("promo_code", "");
            discount = bundle.getString("discount", "");
            deliveryCharges = bundle.getString("delivery_charges", "");
            total = bundle.getString("total", "");
        }
    }

    /**
     * Per-box watcher that blanks the hint as an edit starts, moves focus after the edit and
     * enables login once all six boxes hold text.
     */
    public class OTPTextWatcher implements TextWatcher {

        public final EditText editText;

        public OTPTextWatcher(CustomEditText cetOtp) {
            this.editText = cetOtp;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            try {
                editText.setHint("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Skipped once after a full paste; the flag is reset at the end either way.
            if (!skipTextWatch) {
                try {
                    editText.setHint("0");
                    // One character moves focus right and an emptied box moves it left; a paste in
                    // progress suppresses both moves.
                    if (!otpFilled) {
                        if (s.toString().length() == 1) {
                            editText.focusSearch(View.FOCUS_RIGHT).requestFocus();
                        } else if (s.toString().isEmpty()) {
                            editText.focusSearch(View.FOCUS_LEFT).requestFocus();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With all six boxes filled, the paste flag is cleared and the login button is
                // enabled.
                if (!StringUtils.isNullOrEmpty(getOtp())) {
                    otpFilled = false;
                    mLoginButton.setEnabled(true);
                    mLoginButton.setActivated(true);
                }
            }
            skipTextWatch = false;
        }
    }
}
