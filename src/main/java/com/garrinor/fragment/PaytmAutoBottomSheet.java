/*
 * Shows the Paytm confirm sheet with the rounded order total and runs a countdown that fills a
 * progress bar before handing paymentResponse to submitListener. onCreateView binds views, reads
 * arguments and preferences, picks the duration from the config and keeps the started timer in the
 * timer field; onDismiss cancels it, so closing the sheet halts the countdown. The package-visible
 * fields are shared state read by the timer, show listener and sheet callback classes.
 */
package com.garrinor.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.core.data.models.payment.PaymentWebResponse;
import com.core.preferances.PrefUtil;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.interfaces.PaytmBottomSubmitListener;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.CartViewModel;

import kotlin.jvm.internal.Reflection;

/**
 * A bottom-sheet dialog fragment that confirms an order paid from the Paytm wallet.
 * Displays a progress bar that auto-submits after the configured order process time,
 * then hands the {@link PaymentWebResponse} to the
 * {@link PaytmBottomSubmitListener}.
 */
public class PaytmAutoBottomSheet extends BottomSheetDialogFragment {

    // -----------------------------------------------------------------------
    // Views
    // -----------------------------------------------------------------------

    @BindView(R.id.order_total_confirm)
    CustomTextView mConfirmAmount;

    @BindView(R.id.ll_confirm_order)
    LinearLayout llConfirmOrder;

    @BindView(R.id.paytm_txt)
    TextView tvPaytmText;

    /**
     * Written by PaytmAutoBottomSheetCountDownTimer on every tick; its percentages rely on the max
     * of 100 set in onCreateView.
     */
    @BindView(R.id.progress)
    ProgressBar progressBar;

    // -----------------------------------------------------------------------
    // State
    // -----------------------------------------------------------------------

    public CountDownTimer timer;
    /**
     * Null until onCreateView assigns it; used for preferences, config and hiding the keyboard,
     * here and in the sheet callback.
     */
    public AppCompatActivity activity;

    /**
     * Assigned from outside, never here; the timer checks it for null before onPaymentResponse,
     * but onCancel calls it directly, so it must be set before the sheet can be cancelled.
     */
    public PaytmBottomSubmitListener submitListener;

    /**
     * Taken from the paytm_add_balance_data argument; stays null without arguments, and then the
     * timer dismisses the sheet without submitting.
     */
    public PaymentWebResponse paymentResponse;
    public double orderAmount;

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The mode is set on the hosting activity's window, not on the dialog's own window.
        super.onActivityCreated(savedInstanceState);
        // Resize the window when the soft keyboard is shown.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Reached on back press or an outside tap; dismiss() does not call onCancel, so submitListener
     * hears onCancel only on these paths.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        submitListener.onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate inside an AppTheme-wrapped context to ensure correct style resolution.
        LayoutInflater contextI =
                inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View rootView = contextI.inflate(R.layout.bottom_sheet_auto_paytm, container, false);
        // Must run before any bound field is touched below; the generated binding also attaches
        // the cross and cancel-progress listeners.
        ButterKnife.bind(this, rootView);

        CartViewModel cartViewModel =
                (CartViewModel) new ViewModelProvider(this).get(CartViewModel.class);
        activity = (AppCompatActivity) getActivity();

        AmplitudeGenericEventUtilsKt.trackScreenOpen("Confirm Order Screen");
        AmplitudeGenericEventUtilsKt.trackScreenView("Confirm Order Screen");

        // getDialog() is non-null here because DialogFragment builds the dialog before inflating
        // the view; the listener expands the sheet once shown.
        getDialog().setOnShowListener(new PaytmAutoBottomSheetShowListener(this));

        // Unpack arguments.
        if (getArguments() != null) {
            Bundle args = getArguments();
            paymentResponse = (PaymentWebResponse) args.getSerializable("paytm_add_balance_data");
            args.getString("ordertransactionid");
            args.getString("payment_id");
            // The amount comes from the pref_final_order_amount preference, not the arguments, and
            // must parse as a double; the empty default makes Double.parseDouble throw
            // NumberFormatException.
            orderAmount = Double.parseDouble(
                    PrefUtil.getString(activity, "pref_final_order_amount", ""));
            args.getString("secondary_payment_id");
            args.getString("payment_offer_id");
            args.getBoolean("is_redeem_garrinor_wallet", false);
            args.getBoolean("paytm_wallet linked", false);
        }

        // Outside train delivery the amount is read again from the same preference; with no
        // arguments and isDeliverOnTrain true, orderAmount stays 0.0.
        if (!PrefUtil.getBoolean(getActivity(), "isDeliverOnTrain", false)) {
            orderAmount = Double.parseDouble(
                    PrefUtil.getString(activity, "pref_final_order_amount", ""));
        }

        // Show the total amount to be paid.
        String totalAmountToPay = "" + Math.round(orderAmount);
        // Math.round turns e.g. 249.5 into 250, and the rupee symbol and that text are passed as
        // the two format values.
        mConfirmAmount.setFormattedText(
                getResources().getString(R.string.amount_to_be_paid_single_line),
                new String[]{
                        getResources().getString(R.string.rupees),
                        totalAmountToPay});

        tvPaytmText.setText(getResources().getString(R.string.text_paying_paytm_wallet));

        // Set up the auto-submit countdown.
        progressBar.setVisibility(View.VISIBLE);
        // A null config or an orderProcessTime of zero or less falls back to 5000 ms.
        BaseConfigResponse configResponse = Util.getConfigResponse(activity);
        long duration = (configResponse != null && configResponse.orderProcessTime > 0)
                ? configResponse.orderProcessTime : 5000L;

        progressBar.setMax(100);
        progressBar.setProgress(0);
        // A one-element array lets the timer increment a counter shared by reference; it restarts
        // at 0 whenever the view is recreated.
        final int[] tickCount = {0};
        final long finalDuration = duration;

        // The duration goes in twice, as the timer length and as the base of the progress math;
        // the returned timer is kept so onDismiss can cancel it.
        timer = new PaytmAutoBottomSheetCountDownTimer(this, finalDuration, tickCount, finalDuration).start();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Also reached when the timer dismisses the sheet; cancelling stops further onTick and
     * onFinish calls.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // timer is null if onCreateView never ran.
        if (timer != null) {
            timer.cancel();
        }
        Util.hideKeyboard(activity, getView());
        NordaNoDataInitializer.onScreenExit("Confirm Order Screen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Both ids only dismiss; exceptions from dismiss, such as a commit after state is saved, are
     * printed and swallowed.
     */
    @OnClick({R.id.cross_button, R.id.tv_cancel_progress})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cross_button) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (view.getId() == R.id.tv_cancel_progress) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
