/*
 * Shows a cash-on-delivery confirmation bottom sheet that counts down over a configurable process
 * time and then submits the order through submitListener unless the user cancels first.
 * newInstance packs the payment id, advance time and price into arguments. onCreateView reads
 * them, picks the amount and text to show, and starts a CountDownTimer whose ticks drive the
 * progress bar and call submitPayment. Dismissal cancels that timer and resets the shared source
 * and the isInitialized flag. An SMS broadcast receiver is registered in onResume and unregistered
 * in onStop, and buildPaymentBody assembles the place-order JSON that the promo-removal helpers
 * send.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.data.models.BaseConfigResponse;
import com.core.database.CartORM;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.amplitude.helper.AmpPaymentEventsHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.interfaces.PaymentBottomSheetSubmitButtonListener;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.CartViewModel;

import kotlin.jvm.internal.Reflection;

public class CodBottomSheet extends BottomSheetDialogFragment {
    /**
     * Read from the "payment_id" argument in onCreateView; buildPaymentBody sends it as
     * primaryPaymentId and falls back to CASH when it is empty.
     */
    public String paymentId;
    public PaymentBottomSheetSubmitButtonListener submitListener;
    @BindView(R.id.ll_confirm_order)
    LinearLayout llConfirmOrder;
    @BindView(R.id.order_total_confirm)
    CustomTextView mConfirmAmount;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.cod_txt)
    TextView tvCodText;
    @BindView(R.id.tv_cancel_progress)
    TextView tvCancelProgress;
    /**
     * Starts as the "price" argument and is replaced by the stored final order amount unless
     * delivering on a train. CodRemovePromoObserver also resets it from the promo payload's tender
     * amount after a promo is removed.
     */
    public double amount;
    public AppCompatActivity activity;
    public CartViewModel cartViewModel;
    public static final int NO_OP_CODE = 0;
    public CountDownTimer timer;
    /**
     * CodRemovePromoPayListener sets this to false when it dismisses its promo sheet.
     */
    public boolean promoSheetShowing = false;
    /**
     * Non-null only between onResume and onStop; the null check in onResume keeps a second
     * receiver from being registered.
     */
    public SmsReceiver smsReceiver;

    /**
     * The keys written here must match the ones onCreateView reads back. secondary_payment_id is
     * always stored as null by this factory.
     */
    public static CodBottomSheet newInstance(String paymentId, String advanceTime, double price) {
        Bundle args = new Bundle();
        args.putString("payment_id", paymentId);
        args.putString("secondary_payment_id", null);
        args.putString("advance_time", advanceTime);
        args.putDouble("price", price);
        CodBottomSheet fragment = new CodBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resizes the window for the soft keyboard so the sheet's content stays above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // submitListener is called without a null check, so it must be assigned before the sheet
        // can be cancelled by back press or an outside touch.
        submitListener.cancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // If the arguments bundle is missing, the exception is only printed, and paymentId and
        // amount keep their defaults of null and 0.
        try {
            paymentId = getArguments().getString("payment_id");
            String secondaryPaymentId = getArguments().getString("secondary_payment_id");
            String advanceTime = getArguments().getString("advance_time");
            amount = getArguments().getDouble("price");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflates with AppTheme so the layout's themed attributes resolve the same way whatever
        // theme the dialog itself uses.
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        view = localInflater.inflate(R.layout.bottom_sheet_cod, container, false);
        ButterKnife.bind(this, view);
        // The ViewModel is scoped to this fragment; the promo listener and observer reach its
        // payment and cart repositories through this field.
        cartViewModel = (CartViewModel) new ViewModelProvider(this).get(CartViewModel.class);
        activity = (AppCompatActivity) getActivity();
        AmplitudeGenericEventUtilsKt.trackScreenView("Confirm Order Screen");
        // The cancel control starts enabled, and the timer disables it shortly before submitting.
        tvCancelProgress.setEnabled(true);
        tvCancelProgress.setActivated(true);
        AmpPaymentEventsHelper.trackConfirmOrderEvent(activity, NordaNoDataInitializer.source, false);

        // On show, the sheet is expanded and its peek height is set to its full measured height,
        // so collapsing keeps it at the same size. Cancelling, hiding or collapsing resets the
        // shared source to the confirm screen name, and hiding or collapsing also hides the
        // keyboard.
        getDialog().setOnShowListener(dialog -> {
            try {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                View bottomSheetInternal = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheetInternal).setPeekHeight(bottomSheetInternal.getHeight());
                bottomSheetDialog.setOnCancelListener(dialog1 -> {
                    try {
                        NordaNoDataInitializer.setSource("Confirm Order Screen");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                BottomSheetBehavior.from(bottomSheetInternal).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            try {
                                NordaNoDataInitializer.setSource("Confirm Order Screen");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Util.hideKeyboard(activity, getView());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // When not delivering on a train, the stored final amount replaces the price argument. The
        // stored value must be a numeric string, because parseDouble is called without a fallback.
        if (!PrefUtil.getBoolean(getActivity(), "isDeliverOnTrain", false))
            amount = Double.parseDouble(PrefUtil.getString(activity, "pref_final_order_amount", ""));
        // With isInitialized set, only the rupee sign is passed and the nothing-to-pay text is
        // shown. Otherwise the amount is rounded half up, so 249.5 shows as 250.
        if (MyApplication.getInstance().isInitialized) {
            mConfirmAmount.setFormattedText(getResources().getString(R.string.order_cost_is), new String[]{getResources().getString(R.string.rupees)});
            tvCodText.setText(getResources().getString(R.string.you_have_to_pay_nothing));
        } else {
            mConfirmAmount.setFormattedText(getResources().getString(R.string.amount_to_be_paid_single_line), new String[]{getResources().getString(R.string.rupees), Math.round(amount) + ""});
            tvCodText.setText(getResources().getString(R.string.cod_auto_txt));
        }

        progressBar.setVisibility(View.VISIBLE);
        BaseConfigResponse baseConfigResponse = Util.getConfigResponse(activity);
        // Defaults to 5000 ms and takes the config's orderProcessTime only when it is positive; a
        // zero or negative value keeps the default.
        long processTime = 5000;

        if (baseConfigResponse != null && baseConfigResponse.orderProcessTime > 0) processTime = baseConfigResponse.orderProcessTime;
        Animation rightSwipeAnimation = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_slide);
        rightSwipeAnimation.setDuration(processTime);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        final long duration = processTime;
        long interval = 100;
        // A single-element array lets the anonymous timer increment a counter declared in this
        // method.
        final int[] t = {0};
        // Fills the progress bar over the process time and submits the order once it is nearly full
        timer = new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // In the last 600 ms the cancel control is disabled, so the user can no longer
                // cancel once submission is about to happen.
                if (millisUntilFinished < 600)  {
                    tvCancelProgress.setEnabled(false);
                    tvCancelProgress.setActivated(false);
                }
                t[0]++;
                progressBar.setProgress(0);
                // This uses integer math. With 5000 ms and 100 ms ticks there are 50 steps of 2
                // each, so the 48th tick reaches 96. With 3000 ms there are 30 steps, and 2900/30
                // gives 96 on the 29th tick.
                progressBar.setProgress((int)(t[0] * 100 / (duration / interval)));
                // The first tick at 96 stops the timer and submits, so onFinish does not submit
                // again.
                if (progressBar.getProgress() >= 96) {
                    cancel();
                    submitPayment(CodBottomSheet.this);
                }
            }
            @Override
            public void onFinish() {
                progressBar.setProgress(100);
                submitPayment(CodBottomSheet.this);
            }
        };
        timer.start();
        rightSwipeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                submitPayment(CodBottomSheet.this);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return view;
    }


    /**
     * Takes the sheet explicitly so the static method can read its activity and listener. It
     * submits only when not delivering on a train and a listener is set, and passes null as the
     * submit argument.
     */
    public static void submitPayment(CodBottomSheet sheet) {
        if (!PrefUtil.getBoolean(sheet.getActivity(), "isDeliverOnTrain", false)) {
            if (sheet.submitListener != null)
                sheet.submitListener.onSubmit(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling the timer here stops any later tick or onFinish from submitting after the
        // sheet closes. Resetting isInitialized makes the next sheet show the amount-to-pay text.
        super.onDismiss(dialog);
        if (timer != null) {
            timer.cancel();
        }
        Util.hideKeyboard(activity, getView());
        NordaNoDataInitializer.setSource("Confirm Order Screen");
        MyApplication.getInstance().isInitialized = false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item falls through to the default and is handled by the superclass.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the OTP field's text after each edit; any exception is printed rather than thrown.
     */
    public class OTPTextWatcher implements TextWatcher {
        private EditText otpEditText;

        @Override
        public void afterTextChanged(Editable editable) {

            try {
                String text = otpEditText.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }

    /**
     * cartId comes from the stored cart id, or an empty string if there is none. For example, an
     * empty paymentId with otp "1234" gives primaryPaymentId "CASH" and instrumentDetails {codOTP:
     * "1234"}, while an empty otp leaves instrumentDetails out. On an exception, the partly built
     * object is returned.
     */
    public JsonObject buildPaymentBody(String otp) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("cartId", PrefUtil.getString(getActivity(), "pref_cart_id", ""));
            if (!StringUtils.isEmpty(paymentId)) {
                jsonObject.addProperty("primaryPaymentId", paymentId);
            } else {
                jsonObject.addProperty("primaryPaymentId", "CASH");
            }
            if (!StringUtils.isEmpty(otp)) {
                JsonObject instrumentDetails = new JsonObject();
                instrumentDetails.addProperty("codOTP", otp);
                jsonObject.add("instrumentDetails", instrumentDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @OnClick({R.id.cross_button, R.id.tv_cancel_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cross_button:
                dismiss();
                break;
            // Tracks the confirm-order event with the cancelled flag set to true, then dismisses.
            // onDismiss then cancels the timer, so the countdown does not auto-submit the order.
            case R.id.tv_cancel_progress:
                try {
                    getActivity();
                    CartORM.getCartItems();
                    AmpPaymentEventsHelper.trackConfirmOrderEvent(activity, NordaNoDataInitializer.source, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives broadcasts with the action "SmsReceiver" and reads their "message" extra; a missing
     * extras bundle throws, and the exception is printed.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                String otp = bundle.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        // A new receiver is created and registered on resume when none is registered.
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver();
            // On API 33 and above, registration goes through AndroidUtils.registerSmsReceiver;
            // older versions register directly on the activity.
            if (Build.VERSION.SDK_INT >= 33) {
                AndroidUtils.registerSmsReceiver(requireActivity(), smsReceiver, new IntentFilter("SmsReceiver"));
            } else {
                requireActivity().registerReceiver(smsReceiver, new IntentFilter("SmsReceiver"));
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Unregistering is wrapped in try/catch because it throws when the receiver is not
        // registered. The field is cleared either way, so the next onResume registers a fresh
        // receiver.
        try {
            if (smsReceiver != null) {
                requireActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        smsReceiver = null;
        super.onStop();
    }
}
