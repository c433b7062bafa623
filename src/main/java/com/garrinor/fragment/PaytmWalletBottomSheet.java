/*
 * Runs a two-step wallet-linking flow in a bottom sheet. The user enters a mobile number and
 * requests an OTP, then types or pastes six digits and submits them for verification. Clicks on
 * the single action button are routed by which layout is visible. With the number layout shown the
 * click calls sendOtp. Otherwise, when a network is available, it posts a verify request and, on
 * success, a place-order request whose result either goes back through bottomSubmitListener or
 * opens the order confirmation screen. Order data from the fragment arguments and a saved amount
 * preference sits in public fields that the request builders read. The six digit fields share
 * OTPTextWatcher, onKey and onPaste, which move focus and toggle the button through the shared
 * otpComplete and ignoreTextChange flags, while a 45-second countdown gates the resend link.
 */
package com.garrinor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.data.models.payment.PaymentWebResponse;
import com.core.data.models.payment.PaytmResponseModel;
import com.core.data.models.payment.PaytmVerifyResponse;
import com.core.database.CartORM;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper;
import com.nordano.amplitude.helper.AmpPaymentEventsHelper;
import com.nordano.moengage.helper.MoEBaseEventsHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.garrinor.Constants;
import com.garrinor.R;
import com.garrinor.activity.cart.CartActivity;
import com.garrinor.activity.payment.OrderConfirmationActivity;
import com.garrinor.customviews.languagecustom.CustomEditText;
import com.garrinor.dialogs.AppAnimatedProgressDialog;
import com.garrinor.interfaces.PaytmBottomSubmitListener;
import com.garrinor.repository.CartRepository;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.OnPreDrawListener;
import com.garrinor.utils.TextInputUtilsKt;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.CartViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

public class PaytmWalletBottomSheet extends BottomSheetDialogFragment implements View.OnKeyListener, CustomEditText.IPasteCallbackListener {


    /**
     * Order summary strings read from the arguments, each defaulting to empty; they are passed
     * through only to the payment-result analytics calls in trackOtpFailure and the THANKYOU
     * branch.
     */
    public String promoCode, discount, deliveryCharges, total;

    public AppCompatActivity activity;

    public CartViewModel cartViewModel;

    /**
     * orderTransactionId comes from the arguments and goes into the send, verify and place-order
     * requests; state is taken from a successful send response and added to the verify request
     * only when it is non-empty.
     */
    public String orderTransactionId, state;
    /**
     * Set from a saved preference rather than the arguments, and replaced by the tender amount
     * when place-order asks for payment or money to be added; both request builders send it as
     * text.
     */
    public Double amount;
    /**
     * These three ids go into the place-order request only when non-empty, and the secondary id
     * also needs redeemGarrinorWallet to be true.
     */
    public String paymentId;
    public String paymentOfferId;
    public String secondaryPaymentId;
    /**
     * Starts as the serialized response from the arguments and is overwritten by every non-null
     * place-order response before that response is handed to the listener.
     */
    public PaymentWebResponse paymentWebResponse;
    /**
     * Supplied by the caller; each use is null-checked, so without one the sheet still runs but
     * reports neither cancellation nor the payment response.
     */
    public PaytmBottomSubmitListener bottomSubmitListener;
    public boolean redeemGarrinorWallet = false;
    /**
     * Non-null from registration in onResume until onStop, which unregisters it and clears the
     * field so the next resume registers a fresh receiver.
     */
    public SmsReceiver smsReceiver;
    /**
     * The resend countdown. It is cancelled before a new one starts, by the change link and in
     * onDestroyView, so its ticks stop updating the timer label once the view is gone.
     */
    public CountDownTimer countDownTimer;

    /**
     * These views are bound by ButterKnife in onCreateView, so every method that touches them
     * needs the view to have been created first.
     */
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.input_layout_number)
    TextInputLayout tilMobile;
    @BindView(R.id.cl_num)
    ConstraintLayout mEnterMobileNumberLayout;
    /**
     * Shows the number the OTP was sent to; a successful send fills it and disables it so it
     * cannot be edited on the OTP step.
     */
    @BindView(R.id.et_number)
    EditText mEtMobileOtp;
    @BindView(R.id.tv_timer)
    TextView count;
    @BindView(R.id.resend_otp)
    TextView resendOtp;
    @BindView(R.id.input_layout_number_otp)
    TextInputLayout tilNumOtp;
    /**
     * The six digit fields. getOtp joins them in this order, and focusSearch moves left and right
     * across them as digits are typed or deleted.
     */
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
    @BindView(R.id.otp_layout)
    ConstraintLayout mOtpLayout;
    /**
     * One button serves both steps. Its label follows the step, and onViewClicked picks send or
     * submit from whether the number layout is visible.
     */
    @BindView(R.id.btn_login)
    TextView mLoginButton;

    /**
     * Set by a six-digit paste so the watchers skip moving focus while the fields fill; the first
     * watcher that then sees all six fields filled clears it again.
     */
    public Boolean otpComplete = false;
    /**
     * Kept in a field because onPaste detaches and re-attaches it on the first digit field; the
     * other five fields get their own instances that are not stored.
     */
    public OTPTextWatcher otpTextWatcher = null;
    /**
     * Makes the next afterTextChanged call on any digit field skip focus moves and the button
     * update; that call clears it whatever it skipped.
     */
    public boolean ignoreTextChange = false;
    /**
     * Cleared only by the back arrow on the number step, so that onDismiss logs a back-press
     * rather than an ordinary dismissal.
     */
    public boolean isNormalDismiss = true;

    /**
     * True from a tap on the resend link until showMobileInput resets it; while set, a successful
     * send does not log the OTP-stage event again.
     */
    public boolean resendRequested = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the host window ends in resize mode for the keyboard even
        // though onCreateView set it to adjust nothing.
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling by outside touch or system back reaches the listener here, while the back
        // arrow notifies the listener itself and dismisses without a cancel.
        if (bottomSubmitListener != null) {
            bottomSubmitListener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate rather than when the view is made.
        setStyle(STYLE_NORMAL, R.style.PaymentDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating through a clone of the inflater under the app theme gives the sheet's views
        // that theme instead of the one from the dialog style.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.paytm_wallet_bottomsheet, container, false);
        ButterKnife.bind(this, view);

        // Scoped to this fragment, so the view model is cleared with the sheet rather than kept by
        // the host activity.
        cartViewModel = (CartViewModel) new ViewModelProvider(this).get(CartViewModel.class);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The dialog window resizes around the keyboard while the host window behind it is told
        // not to move.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Requires the host to be an AppCompatActivity; the request builders, analytics calls and
        // receiver registration all use this reference.
        activity = (AppCompatActivity) getActivity();
        AmplitudeGenericEventUtilsKt.trackSheetOpened("Paytm wallet link OTP");
        // Forces the sheet fully open on show so the OTP fields are not cut off by the collapsed
        // height; failing to find the sheet view is only printed.
        getDialog().setOnShowListener(dialog -> {
            try {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Without arguments every field keeps its default, so amount stays null and the requests
        // send the text null for it.
        if (this.getArguments() != null) {
            Bundle bundle = this.getArguments();
            paymentWebResponse = (PaymentWebResponse) bundle.getSerializable("paytm_add_balance_data");
            orderTransactionId = bundle.getString("ordertransactionid");
            paymentId = bundle.getString("payment_id");
            // parseDouble throws NumberFormatException on the empty default, so the final order
            // amount preference must be saved before the sheet opens with arguments.
            amount = Double.parseDouble(PrefUtil.getString(activity, "pref_final_order_amount", ""));
            secondaryPaymentId = bundle.getString("secondary_payment_id");
            paymentOfferId = bundle.getString("payment_offer_id");
            redeemGarrinorWallet = bundle.getBoolean("is_redeem_garrinor_wallet", false);
            boolean isPaytmWalletLinked = bundle.getBoolean("paytm_wallet linked", false);
            promoCode = bundle.getString("promo_code", "");
            discount = bundle.getString("discount", "");
            deliveryCharges = bundle.getString("delivery_charges", "");
            total = bundle.getString("total", "");
        }
        otpTextWatcher = new OTPTextWatcher(mEtFirstDigit);
        // Any edit to the number hides an earlier validation error and restores the black border
        // that sendOtp turns red on bad input.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvError.setVisibility(View.GONE);
                mEnterMobileNumberLayout.setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The padding helper gets the focus state and whether the field holds text; the border
        // turns black while focused and grey otherwise.
        etMobile.setOnFocusChangeListener((v, hasFocus) -> {
            TextInputUtilsKt.adjustTextInputPadding(
                    hasFocus,
                    etMobile.getText() != null && etMobile.getText().length() > 0,
                    true,
                    tilMobile,
                    etMobile);
            if (hasFocus) {
                mEnterMobileNumberLayout.setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled));
            } else {
                mEnterMobileNumberLayout.setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled));
            }

        });
        // Each field gets a watcher bound to itself, so the focus moves in afterTextChanged are
        // relative to the field that changed.
        mEtFirstDigit.addTextChangedListener(otpTextWatcher);
        mEtSectDigit.addTextChangedListener(new OTPTextWatcher(mEtSectDigit));
        mEtThirdDigit.addTextChangedListener(new OTPTextWatcher(mEtThirdDigit));
        mEtFourthDigit.addTextChangedListener(new OTPTextWatcher(mEtFourthDigit));
        mEtFifthDigit.addTextChangedListener(new OTPTextWatcher(mEtFifthDigit));
        mEtSixDigit.addTextChangedListener(new OTPTextWatcher(mEtSixDigit));

        // A paste into any digit field reaches onPaste, which fills from the first field no matter
        // where the paste happened.
        mEtFirstDigit.setOnPasteListeners(this);
        mEtSectDigit.setOnPasteListeners(this);
        mEtThirdDigit.setOnPasteListeners(this);
        mEtFourthDigit.setOnPasteListeners(this);
        mEtFifthDigit.setOnPasteListeners(this);
        mEtSixDigit.setOnPasteListeners(this);

        // onKey lets delete or back in an empty field step focus to the previous field.
        mEtFirstDigit.setOnKeyListener(this);
        mEtSectDigit.setOnKeyListener(this);
        mEtThirdDigit.setOnKeyListener(this);
        mEtFourthDigit.setOnKeyListener(this);
        mEtFifthDigit.setOnKeyListener(this);
        mEtSixDigit.setOnKeyListener(this);

        // The same handler is repeated for each of the six fields: on focus the caret goes to the
        // end and the 0 placeholder is cleared, on blur the placeholder returns.
        mEtFirstDigit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mEtFirstDigit.getText().length() > 0) {
                        mEtFirstDigit.setSelection(mEtFirstDigit.getText().length());
                    }
                    mEtFirstDigit.setHint("");
                } else {
                    mEtFirstDigit.setHint("0");
                }
            }
        });

        mEtSectDigit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mEtSectDigit.getText().length() > 0) {
                        mEtSectDigit.setSelection(mEtSectDigit.getText().length());
                    }
                    mEtSectDigit.setHint("");
                } else {
                    mEtSectDigit.setHint("0");
                }
            }
        });

        mEtThirdDigit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mEtThirdDigit.getText().length() > 0) {
                        mEtThirdDigit.setSelection(mEtThirdDigit.getText().length());
                    }
                    mEtThirdDigit.setHint("");
                } else {
                    mEtThirdDigit.setHint("0");
                }
            }
        });
        mEtFourthDigit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mEtFourthDigit.getText().length() > 0) {
                        mEtFourthDigit.setSelection(mEtFourthDigit.getText().length());
                    }
                    mEtFourthDigit.setHint("");
                } else {
                    mEtFourthDigit.setHint("0");
                }
            }
        });
        mEtFifthDigit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mEtFifthDigit.getText().length() > 0) {
                        mEtFifthDigit.setSelection(mEtFifthDigit.getText().length());
                    }
                    mEtFifthDigit.setHint("");
                } else {
                    mEtFifthDigit.setHint("0");
                }
            }
        });
        mEtSixDigit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mEtSixDigit.getText().length() > 0) {
                        mEtSixDigit.setSelection(mEtSixDigit.getText().length());
                    }
                    mEtSixDigit.setHint("");
                } else {
                    mEtSixDigit.setHint("0");
                }
            }
        });
        // With a saved user number both number fields are prefilled, and the sheet opens on the
        // number step with resend disabled and the timer label showing.
        if (!StringUtils.isEmpty(PrefUtil.getString(getActivity(), "pref_user_mobile", ""))) {
            etMobile.setText(PrefUtil.getString(getActivity(), "pref_user_mobile", ""));
            mEtMobileOtp.setText(PrefUtil.getString(getActivity(), "pref_user_mobile", ""));
            showMobileInput();
            setResendEnabled(false);
        }

        tilMobile.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener(tilMobile, etMobile));
        tilNumOtp.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener(tilNumOtp, mEtMobileOtp));
        return view;
    }


    @Override
    public void onDestroyView() {
        // Cancelled before super so no tick writes to the timer label after the view is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }


    /**
     * Per-field watcher: after a change it moves focus right when the field holds one character
     * and left when it was emptied, then enables the button only when getOtp returns all six
     * digits.
     */
    public class OTPTextWatcher implements TextWatcher {
        public final EditText editText;

        public OTPTextWatcher(CustomEditText mEtFirstDigit) {
            this.editText = mEtFirstDigit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            try {
                // Hides the placeholder while text is changing; afterTextChanged puts it back, and
                // it only shows while the field is empty.
                editText.setHint("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A pending ignore request from a six-digit paste skips all handling for this one
            // change.
            if (!ignoreTextChange) {
                try {
                    editText.setHint("0");
                    if (!otpComplete) {
                        if (editable.toString().length() == 1) {
                            // If focusSearch finds no view in that direction it returns null and
                            // requestFocus throws; the catch keeps that from skipping the button
                            // update below.
                            editText.focusSearch(View.FOCUS_RIGHT).requestFocus();
                        } else if (editable.toString().isEmpty()) {
                            editText.focusSearch(View.FOCUS_LEFT).requestFocus();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The button is enabled only when all six fields hold text. Emptying a field later
                // disables it again.
                if (!StringUtils.isEmpty(getOtp())) {
                    otpComplete = false;
                    mLoginButton.setEnabled(true);
                    mLoginButton.setActivated(true);
                } else {
                    mLoginButton.setEnabled(false);
                    mLoginButton.setActivated(false);
                }
            }
            // Cleared on every call, so an ignore request set by onPaste covers exactly one text
            // change.
            ignoreTextChange = false;
        }
    }

    /**
     * Disabled shows a dimmed link with the countdown visible; enabled restores full opacity and
     * hides the countdown.
     */
    public void setResendEnabled(boolean enabled) {
        resendOtp.setEnabled(enabled);
        if (enabled) {
            resendOtp.setAlpha(1);
            count.setVisibility(View.GONE);
        } else {
            resendOtp.setAlpha(0.5f);
            count.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the six fields joined, or an empty string when any field is empty; for example
     * 1,2,3,4,5,6 gives 123456, but 1,2,empty,4,5,6 gives an empty string, which the watcher
     * treats as incomplete.
     */
    public String getOtp() {
        String otp = "";
        if (!mEtFirstDigit.getText().toString().isEmpty() &&
                !mEtSectDigit.getText().toString().isEmpty() &&
                !mEtThirdDigit.getText().toString().isEmpty() &&
                !mEtFourthDigit.getText().toString().isEmpty() &&
                !mEtFifthDigit.getText().toString().isEmpty() &&
                !mEtSixDigit.getText().toString().isEmpty()) {
            otp = otp + mEtFirstDigit.getText().toString() +
                    mEtSectDigit.getText().toString() +
                    mEtThirdDigit.getText().toString() +
                    mEtFourthDigit.getText().toString() +
                    mEtFifthDigit.getText().toString() +
                    mEtSixDigit.getText().toString();
        }
        return otp;
    }

    /**
     * Sends the mobile number twice, once as an email built by appending a fixed domain to it,
     * along with the order transaction id and amount as text; exceptions leave whatever properties
     * were already added.
     */
    public JsonObject buildSendOtpRequest() {
        JsonObject requestObject = new JsonObject();
        try {
            String email = etMobile.getText().toString() + "@mail.example";
            requestObject.addProperty("email", email);
            requestObject.addProperty("mobile", etMobile.getText().toString());
            requestObject.addProperty("orderTransactionId", orderTransactionId);
            requestObject.addProperty("amount", amount + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    /**
     * Carries the cart id from preferences, the number and getOtp's value, which is empty if any
     * digit field is empty; state is added only when the send step returned one.
     */
    public JsonObject buildVerifyOtpRequest() {
        JsonObject requestObject = new JsonObject();
        try {
            String cartId = PrefUtil.getString(activity, "pref_cart_id", "");
            requestObject.addProperty("cartId", cartId);
            requestObject.addProperty("mobile", etMobile.getText().toString());
            requestObject.addProperty("otp", getOtp());
            requestObject.addProperty("orderTransactionId", orderTransactionId);
            requestObject.addProperty("amount", amount + "");
            if (!StringUtils.isEmpty(state)) {
                requestObject.addProperty("state", state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    /**
     * Validates in order: empty, shorter than ten characters, then a leading zero. For example
     * 98765 fails on length and 0987654321 fails on the leading zero. Only a valid number with a
     * network available sends a request; without a network nothing is shown.
     */
    public void sendOtp() {
        if (etMobile.getText().toString().isEmpty()) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.error_empty_number));
            mEnterMobileNumberLayout.setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled));
        } else if (etMobile.getText().toString().length() < 10) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.error_mobile_number_length));
            mEnterMobileNumberLayout.setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled));
        } else if (etMobile.getText().toString().startsWith("0")) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getResources().getString(R.string.error_number_starts_with_zero));
            mEnterMobileNumberLayout.setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled));
        } else {
            tvError.setVisibility(View.GONE);
            tvError.setText("");
            mEnterMobileNumberLayout.setBackground(getActivity().getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled));
            if (Util.isNetworkAvailable(activity)) {
                try {
                    HashMap<String, String> header = new HashMap<>();

                    // Dismissed on the first emission of the response, whatever that response
                    // holds.
                    AppAnimatedProgressDialog dialog = new AppAnimatedProgressDialog(activity);
                    dialog.show();

                    cartViewModel.cartRepository.getClass();
                    CartRepository.requestOtpLinkAccount(header, buildSendOtpRequest()).observe(this, new Observer<PaytmResponseModel>() {
                        @Override
                        public void onChanged(PaytmResponseModel paytmResponseModel) {

                            dialog.dismiss();

                            if (paytmResponseModel != null) {

                                // Success moves to the OTP step, status error shows the response's
                                // own message, and otherwise the first entry in errors is shown; a
                                // response matching none of these only dismisses the progress
                                // dialog.
                                if (paytmResponseModel.status.equalsIgnoreCase("success")) {
                                    state = paytmResponseModel.state;
                                    setResendEnabled(true);
                                    mEnterMobileNumberLayout.setVisibility(View.GONE);
                                    mOtpLayout.setVisibility(View.VISIBLE);
                                    // The OTP step shows the number the code went to, locked, with
                                    // the button relabelled and disabled until all six digits are
                                    // filled.
                                    mEtMobileOtp.setText(etMobile.getText().toString());
                                    mEtMobileOtp.setEnabled(false);
                                    mLoginButton.setText(getString(R.string.text_submit));
                                    mLoginButton.setEnabled(false);
                                    mLoginButton.setActivated(false);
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
                                    // Focus ends on the first digit field whatever the field
                                    // clearing above did to focus.
                                    mEtFirstDigit.requestFocus();
                                    // Resend stays disabled until the countdown finishes, after
                                    // the enable call above.
                                    setResendEnabled(false);
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    // Counts 45 seconds in one-second ticks; the label shows whole
                                    // seconds left by integer division, so 30500 ms left shows
                                    // 0:30.
                                    countDownTimer = new CountDownTimer(45000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            count.setText("0:" + millisUntilFinished / 1000);
                                        }

                                        @Override
                                        public void onFinish() {
                                            setResendEnabled(true);
                                        }
                                    }.start();

                                    try {
                                        // A resent code does not log the OTP stage again;
                                        // showMobileInput resets the flag for the next fresh send.
                                        if (!resendRequested)
                                            AmpPaymentEventsHelper.trackOtpStage(activity, "Paytm wallet link OTP", NordaNoDataInitializer.source, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    checkMobileNumber();

                                } else if ("error".equalsIgnoreCase(paytmResponseModel.status)) {

                                    // The error branches show a dialog and record a payment
                                    // failure with the message but stay on the number step.
                                    Util.showErrorDialog(activity, paytmResponseModel.displayMsg, paytmResponseModel.header);
                                    checkMobileNumber();
                                    trackOtpFailure(paytmResponseModel.displayMsg);

                                } else if (paytmResponseModel.errors != null && paytmResponseModel.errors.size() > 0) {

                                    Util.showErrorDialog(activity, paytmResponseModel.errors.get(0).displayMsg, paytmResponseModel.errors.get(0).header);
                                    checkMobileNumber();
                                    trackOtpFailure(paytmResponseModel.errors.get(0).displayMsg);

                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void checkMobileNumber() {
        try {
            StringUtils.isEmpty(etMobile.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a failed payment result with the order summary fields, the given message and the
     * current cart items; any exception is only printed.
     */
    public void trackOtpFailure(String msg) {
        try {
            AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(promoCode, discount, deliveryCharges, total, msg, activity, false, "Paytm wallet link OTP", NordaNoDataInitializer.source, CartORM.getCartItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers pass false, false on each send click, true, true after a successful verify, and
     * true, false after a failed one.
     */
    public void trackOtpResult(boolean value, boolean success) {
        try {
            AmpPaymentEventsHelper.trackOtpAction(activity, "Paytm wallet link OTP", NordaNoDataInitializer.source, value, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        try {
            // Only a key-down of delete or back in an empty field moves focus left; a non-empty
            // field deletes normally and its watcher moves focus when it empties.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_DEL == keyCode) && ((EditText) view).length() == 0) {
                if (view.hasFocus()) {
                    ((EditText) view).setHint("");
                } else {
                    ((EditText) view).setHint("0");
                }
                // From the first field there may be no field to the left; a null from focusSearch
                // throws and the catch absorbs it.
                view.focusSearch(View.FOCUS_LEFT).requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the key unconsumed, so the field and the dialog still handle
        // delete and back themselves.
        return false;
    }

    // Spreads the pasted digits over the OTP fields, one digit per field
    @Override
    public void onPaste(String val) {
        // Non-digits are stripped and at most the first six digits are used. For example, Code:
        // 48-21 93 becomes 482193 and fills all six fields, while 12a3 becomes 123 and fills only
        // the first three, leaving the rest as they were. A paste with no digits changes nothing.
        if (!val.isEmpty()) {
            val = val.replaceAll("\\D+", "");
            if (null != val && !val.isEmpty()) {
                switch (val.substring(0, Math.min(val.length(), 6)).length()) {
                    case 1:
                        mEtFirstDigit.setText(val.charAt(0) + "");
                        break;
                    case 2:
                        mEtFirstDigit.setText(val.charAt(0) + "");
                        mEtSectDigit.setText(val.charAt(1) + "");
                        break;
                    case 3:
                        mEtFirstDigit.setText(val.charAt(0) + "");
                        mEtSectDigit.setText(val.charAt(1) + "");
                        mEtThirdDigit.setText(val.charAt(2) + "");
                        break;
                    case 4:
                        mEtFirstDigit.setText(val.charAt(0) + "");
                        mEtSectDigit.setText(val.charAt(1) + "");
                        mEtThirdDigit.setText(val.charAt(2) + "");
                        mEtFourthDigit.setText(val.charAt(3) + "");
                        break;
                    case 5:
                        mEtFirstDigit.setText(val.charAt(0) + "");
                        mEtSectDigit.setText(val.charAt(1) + "");
                        mEtThirdDigit.setText(val.charAt(2) + "");
                        mEtFourthDigit.setText(val.charAt(3) + "");
                        mEtFifthDigit.setText(val.charAt(4) + "");
                        break;
                    case 6:
                        // Set before the text so the watchers skip their focus moves while six
                        // fields fill in a row; the sixth watcher sees a full OTP, clears the flag
                        // and enables the button.
                        otpComplete = true;
                        mEtFirstDigit.setText(val.charAt(0) + "");
                        mEtSectDigit.setText(val.charAt(1) + "");
                        mEtThirdDigit.setText(val.charAt(2) + "");
                        mEtFourthDigit.setText(val.charAt(3) + "");
                        mEtFifthDigit.setText(val.charAt(4) + "");
                        mEtSixDigit.setText(val.charAt(5) + "");
                        mEtFirstDigit.removeTextChangedListener(otpTextWatcher);
                        // Focus ends on the last digit with the caret after its character.
                        mEtSixDigit.requestFocus();
                        if (mEtSixDigit.length() > 0) {
                            mEtSixDigit.setSelection(mEtSixDigit.length());
                        }
                        mEtFirstDigit.addTextChangedListener(otpTextWatcher);
                        // The next text change in any digit field after a full paste skips focus
                        // moves and the button update.
                        ignoreTextChange = true;
                        break;
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.change, R.id.btn_login, R.id.resend_otp})
    public void onViewClicked(View view) {
        // Each case handles one of the four bound click targets: back arrow, change link, action
        // button and resend link.
        switch (view.getId()) {
            case R.id.iv_back:
                // On the OTP step the back arrow returns to the number step; on the number step it
                // marks the dismissal as a back-press, notifies the listener and dismisses
                // allowing state loss.
                if (mOtpLayout.getVisibility() == View.VISIBLE){
                    showMobileInput();
                }else {
                    isNormalDismiss = false;
                    if (bottomSubmitListener != null) {
                        bottomSubmitListener.onCancel();
                    }
                    dismissAllowingStateLoss();
                    break;
                }
                break;
            case R.id.change:
                // Stops the countdown before going back, so the timer does not keep re-enabling
                // resend on the hidden OTP step.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                showMobileInput();
                break;
            case R.id.btn_login:
                // otpText equals the send label only when the number layout is visible, so the
                // first branch runs exactly on the number step.
                String otpText = mEnterMobileNumberLayout.getVisibility() == View.VISIBLE ? getString(R.string.text_send_otp) : getString(R.string.text_submit);
                if (otpText.equalsIgnoreCase(getString(R.string.text_send_otp))){
                    checkMobileNumber();
                    sendOtp();
                    // Logged on each send click, including clicks that fail sendOtp's validation.
                    trackOtpResult(false, false);
                }else {
                    // Without a network nothing is sent. The progress dialog stays up until the
                    // verify response, or the place-order response when that request is sent.
                    if (Util.isNetworkAvailable(activity)) {
                        try {
                            HashMap<String, String> header = new HashMap<>();

                            // Non-cancellable, so the user cannot dismiss it while the verify and
                            // place-order requests are in flight.
                            DialogUtil.showProgressDialog(activity, false);

                            cartViewModel.cartRepository.getClass();
                            CartRepository.verifyOtpLinkPaytm2(header, buildVerifyOtpRequest()).observe(this, new Observer<PaytmVerifyResponse>() {
                                @Override
                                public void onChanged(PaytmVerifyResponse paytmVerifyResponse) {

                                    if (paytmVerifyResponse != null) {

                                        if ("success".equalsIgnoreCase(paytmVerifyResponse.status)) {

                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                // This cast needs the sheet to be shown from
                                                // CartActivity; it marks the wallet as linked there
                                                // and refreshes its wallet icon.
                                                CartActivity cartActivity = (CartActivity) getActivity();
                                                cartActivity.isPaytmLinked = true;
                                                cartActivity.updateWalletPaymentIcon();
                                            }
                                            // The network is checked again because it may have
                                            // dropped while the verify request was in flight.
                                            if (Util.isNetworkAvailable(activity)) {
                                                // The caller id is the constant prefix followed by
                                                // the order transaction id.
                                                String uniqueCallerId = Constants.UNIQUE_CALLER_ID_PREFIX + orderTransactionId;
                                                JsonObject placeOrderRequest = new JsonObject();
                                                try {
                                                    placeOrderRequest.addProperty("cartId", PrefUtil.getString(activity, "pref_cart_id", ""));
                                                    placeOrderRequest.addProperty("orderTransactionId", orderTransactionId);
                                                    if (!StringUtils.isEmpty(paymentId)) {
                                                        placeOrderRequest.addProperty("primaryPaymentId", paymentId);
                                                    }
                                                    if (!StringUtils.isEmpty(paymentOfferId)) {
                                                        placeOrderRequest.addProperty("offerId", paymentOfferId);
                                                    }
                                                    if (redeemGarrinorWallet && !StringUtils.isEmpty(secondaryPaymentId)) {
                                                        placeOrderRequest.addProperty("secondaryPaymentId", secondaryPaymentId);
                                                    }
                                                    // loyaltyEligible is always sent as true, and the
                                                    // other ids are added only when the checks above
                                                    // pass.
                                                    placeOrderRequest.addProperty("loyaltyEligible", Boolean.TRUE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                cartViewModel.cartRepository.getClass();
                                                // Observing with the fragment rather than this
                                                // anonymous observer ties the observation to the
                                                // sheet's lifecycle.
                                                CartRepository.placeOrderPaytm2(placeOrderRequest, uniqueCallerId).observe(PaytmWalletBottomSheet.this, new Observer<PaymentWebResponse>() {
                                                    @Override
                                                    public void onChanged(PaymentWebResponse response) {
                                                        DialogUtil.dismissProgressDialog();
                                                        if (response != null) {
                                                            paymentWebResponse = response;
                                                            // Success needs no errors list and a SUCCESS status,
                                                            // compared ignoring case, while the action names are
                                                            // compared case-sensitively. An empty or unknown
                                                            // action does nothing beyond dismissing the progress
                                                            // dialog.
                                                            if (response.errors == null && response.status.equalsIgnoreCase("SUCCESS")) {
                                                                if (!StringUtils.isEmpty(response.action)) {
                                                                    if (response.action.equals("PROCESS_PAYMENT") || response.action.equals("PAYTM_ADD_MONEY")) {
                                                                        // Payment or add-money actions hand the response to
                                                                        // the listener and close the sheet; THANKYOU keeps
                                                                        // the sheet and opens the confirmation screen
                                                                        // instead.
                                                                        amount = Double.valueOf(response.tenderAmount);
                                                                        if (paymentWebResponse != null) {
                                                                            if (bottomSubmitListener != null) {
                                                                                bottomSubmitListener.onPaymentResponse(paymentWebResponse);

                                                                            }
                                                                        }
                                                                        dismiss();
                                                                    } else if (response.action.equals("THANKYOU")) {

                                                                        try {
                                                                            AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(promoCode, discount, deliveryCharges, total, null, activity, true, "Paytm wallet link OTP", NordaNoDataInitializer.source, CartORM.getCartItems());
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                        // The analytics source is set before the
                                                                        // confirmation screen starts so its events carry
                                                                        // this sheet as their source.
                                                                        NordaNoDataInitializer.setSource("Paytm wallet link OTP");
                                                                        startActivity(new Intent(activity, OrderConfirmationActivity.class)
                                                                                .putExtra("ordertransactionid", orderTransactionId));
                                                                    }
                                                                }
                                                            } else if ("error".equalsIgnoreCase(response.status)) {
                                                                DialogUtil.dismissProgressDialog();
                                                                Util.showErrorDialog(activity, response.displayMsg, response.header);
                                                                trackOtpFailure(response.displayMsg);
                                                            } else if (response.errors != null && response.errors.size() > 0) {
                                                                Util.showErrorDialog(activity, response.errors.get(0).displayMsg, response.errors.get(0).header);
                                                                trackOtpFailure(response.errors.get(0).displayMsg);
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                DialogUtil.dismissProgressDialog();
                                            }
                                            // These success events fire as soon as the verify
                                            // succeeds, before the place-order response arrives.
                                            MoEBaseEventsHelper.trackOtpSuccess(getContext(), "Paytm wallet link OTP");
                                            trackOtpResult(true, true);
                                        } else if ("error".equalsIgnoreCase(paytmVerifyResponse.status)) {
                                            DialogUtil.dismissProgressDialog();
                                            Util.showErrorDialog(activity, paytmVerifyResponse.displayMsg, paytmVerifyResponse.header);
                                            // The first failure branch logs the top-level message;
                                            // the errors-list branch logs the first error's
                                            // description to this event but its displayMsg to the
                                            // payment failure.
                                            MoEBaseEventsHelper.trackOtpFailed(getActivity(), paytmVerifyResponse.displayMsg, "Paytm wallet link OTP");
                                            trackOtpFailure(paytmVerifyResponse.displayMsg);
                                            trackOtpResult(true, false);
                                        } else if (paytmVerifyResponse.errors != null && paytmVerifyResponse.errors.size() > 0) {
                                            DialogUtil.dismissProgressDialog();
                                            Util.showErrorDialog(activity, paytmVerifyResponse.errors.get(0).displayMsg, paytmVerifyResponse.errors.get(0).header);
                                            MoEBaseEventsHelper.trackOtpFailed(getActivity(), paytmVerifyResponse.errors.get(0).description, "Paytm wallet link OTP");
                                            trackOtpFailure(paytmVerifyResponse.errors.get(0).displayMsg);
                                            trackOtpResult(true, false);
                                        } else {
                                            DialogUtil.dismissProgressDialog();
                                        }
                                    } else {
                                        DialogUtil.dismissProgressDialog();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
            // Resend runs the same validation and request as the first send, but the flag stops
            // the OTP-stage event from being logged twice.
            case R.id.resend_otp:
                resendRequested = true;
                sendOtp();
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for cancels as well as dismissals; it hides the keyboard and picks the analytics
        // event from isNormalDismiss before resetting the source.
        super.onDismiss(dialog);
        Util.hideKeyboard(activity, getView());
        if (isNormalDismiss) {
            AmplitudeGenericEventUtilsKt.trackSheetDismissed("Paytm wallet link OTP");
        } else {
            AmplitudeGenericEventUtilsKt.trackSheetBackPressed("Paytm wallet link OTP");
        }
        NordaNoDataInitializer.setSource("Paytm wallet link OTP");
    }

    /**
     * Leaves the countdown running; the change link, a new send or destroying the view cancels it.
     */
    public void showMobileInput() {
        // Returns to the number step with the button relabelled and enabled for sending, and
        // resets the resend flag so the next successful send logs the OTP stage again.
        mEnterMobileNumberLayout.setVisibility(View.VISIBLE);
        mLoginButton.setText(getString(R.string.text_send_otp));
        mLoginButton.setEnabled(true);
        mLoginButton.setActivated(true);
        mOtpLayout.setVisibility(View.GONE);
        resendRequested = false;
        try {
            AmpPaymentEventsHelper.trackOtpStage(activity, "Paytm wallet link OTP", NordaNoDataInitializer.source, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives broadcasts for the custom SmsReceiver action registered in onResume and reads their
     * message extra; a broadcast without extras throws inside the try and is only printed.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                intent.getExtras().getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        try {
            // A new receiver is created on a resume unless one is still held from an earlier resume.
            if (smsReceiver == null) {
                this.smsReceiver = new SmsReceiver();
                // On API 33 and later, where the platform added receiver-export flags,
                // registration goes through a helper; earlier versions register directly on the
                // host activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AndroidUtils.registerPaytmSmsReceiver(requireActivity(), smsReceiver, new IntentFilter("SmsReceiver"));
                } else {
                    activity.registerReceiver(smsReceiver, new IntentFilter("SmsReceiver"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        try {
            if (smsReceiver != null) {
                // The field is cleared even if unregistering throws, so the next onResume always
                // creates and registers a new receiver.
                requireActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        smsReceiver = null;
        super.onStop();
    }
}
