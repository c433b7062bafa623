/*
 * Takes an e-voucher number, shows how the voucher balance and cash split the order total, and
 * places the order with the voucher and an optional PIN. The host passes the payment ids as
 * arguments and must set submitButtonListener, which receives the first request carrying only the
 * number. setPaymentResponse takes a server reply, stores its action and voucher balance, and
 * switches the sheet to the breakdown view. From there the confirm button either asks the server
 * for a PIN (action EV_OTP) or goes straight to PIN entry, and submitting with a PIN places the
 * order here. The observer and listener classes in this package read and write this sheet's public
 * fields and views to show errors, the resend timer, the remove-promo sheet or the confirmation
 * screen.
 */
package com.garrinor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.data.models.payment.PaymentWebResponse;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.garrinor.Constants;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.interfaces.PaymentBottomSheetSubmitButtonListener;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.CartViewModel;

import java.util.HashMap;

public class EvoucherBottomSheet extends BottomSheetDialogFragment
{
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.ll_evoucher_data)
    LinearLayout llEvoucherData;
    @BindView(R.id.ll_evoucher_number)
    LinearLayout llEvoucherNumber;
    @BindView(R.id.ll_otp)
    LinearLayout llOtp;
    @BindView(R.id.tv_confirm_order)
    CustomTextView tvConfirmOrder;
    @BindView(R.id.rl_cash)
    RelativeLayout rlCash;
    @BindView(R.id.et_evoucher_number)
    EditText etEvoucherNumber;
    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;
    @BindView(R.id.order_total_amount)
    TextView orderTotalAmount;
    @BindView(R.id.seprator)
    View seprator;
    @BindView(R.id.rl_order_total)
    RelativeLayout rlOrderTotal;
    @BindView(R.id.rl_resend_otp)
    RelativeLayout rlResendOtp;
    @BindView(R.id.resend_otp)
    TextView resendOtp;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.amount_total)
    TextView amountTotal;
    @BindView(R.id.evoucher_error)
    TextView evoucherError;
    @BindView(R.id.giftcard_money)
    CustomTextView giftcardMoney;
    @BindView(R.id.dominos_giftcard_layout)
    RelativeLayout dominosGiftcardLayout;
    @BindView(R.id.dominos_gift_deduction)
    TextView dominosGiftDeduction;

    /**
     * Read from the "payment_id" argument and stays null if there are no arguments.
     */
    public String primaryPaymentId;
    public Double orderAmount;
    /**
     * Balance the server reports for the entered voucher, set by setPaymentResponse or by
     * EvoucherPlaceOrderObserver on an EV_OTP or EV_PIN reply.
     */
    public float voucherBalance;
    public String offerId;
    /**
     * Sent with every request from this sheet but only set by setPaymentResponse, so requests
     * built before that carry no transaction id.
     */
    public String orderTransactionId;
    public CartViewModel cartViewModel;
    public static final int DEFAULT_CODE = 0;
    /**
     * Decides the confirm button: "EV_OTP" requests a PIN first, and any other value, including
     * the empty default, opens PIN entry directly.
     */
    public String paymentAction = "";
    /**
     * True while a remove-promo sheet is open, so EvoucherPlaceOrderObserver will not open a
     * second one; both of that sheet's buttons reset it.
     */
    public boolean promoDialogShown = false;
    /**
     * onSubmit receives the request for a voucher without a PIN and cancel is called from
     * onCancel, so it must be set before either can happen.
     */
    public PaymentBottomSheetSubmitButtonListener submitButtonListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentDialogStyle);
    }


    @Nullable
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        try {
            // With no arguments bundle this throws, and the catch leaves both ids null instead of
            // failing the sheet.
            primaryPaymentId = getArguments().getString("payment_id");
            offerId = getArguments().getString("payment_offer_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Layers AppTheme over the activity so the inflated views take that theme rather than the
        // PaymentDialogStyle set on the dialog.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View view = localInflater.inflate(R.layout.bottomsheet_evoucher, container, false);
        ButterKnife.bind(this, view);
        // Scoped to this fragment rather than the activity, so the sheet gets its own
        // CartViewModel, whose repositories the observers use.
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);

        AmplitudeGenericEventUtilsKt.trackScreenView("Evoucher Screen");

        // The listener expands the sheet and wires the cancel and drag callbacks once the dialog
        // is on screen.
        getDialog().setOnShowListener(new EvoucherSheetShowListener(this));


        // The payable total is read from preferences. After a promo is removed, EvoucherRemovePromoObserver rewrites both
        // the preference and this field.
        orderAmount = Double.valueOf(PrefUtil.getString(getActivity(), "pref_final_order_amount", ""));

        // Both watchers only hide the error label, so an error shown by onViewClicked clears as
        // soon as either field is edited.
        etEvoucherNumber.addTextChangedListener(new VoucherNumberWatcher(this));

        etOtp.addTextChangedListener(new VoucherPinWatcher(this));
        tvBottomSubmit.setText(getResources().getString(R.string.text_submit));
        return view;
    }

    /**
     * Must run after onCreateView, because showPaymentBreakdown touches bound views and the
     * dialog; the transaction id stored here is reused by every later request.
     */
    public final void setPaymentResponse(PaymentWebResponse response, String orderTransactionId) {
        this.orderTransactionId = orderTransactionId;
        paymentAction = response.action;
        voucherBalance = response.voucherBalance;
        showPaymentBreakdown();
    }

    //Shows the order total, the voucher deduction and any amount left to pay in cash
    public final void showPaymentBreakdown() {
        //Hide the keyboard, if it is showing
        View view = getDialog().getCurrentFocus();
        // getCurrentFocus is null when nothing in the dialog has focus, and then there is no
        // keyboard to hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        //Set visibility of e voucher layout to GONE, and the layout which displays order breakdown VISIBLE
        llAmount.setVisibility(View.VISIBLE);
        llEvoucherData.setVisibility(View.GONE);
        rlOrderTotal.setVisibility(View.VISIBLE);
        // Math.round turns the Double into a whole number, so 499.5 is shown as 500.
        orderTotalAmount.setText(getResources().getString(R.string.rupees) + Math.round(orderAmount));
        giftcardMoney.setFormattedText(getResources().getString(R.string.domino_s_giftcard_balance), new String[]{getResources().getString(R.string.rupees), Math.round(voucherBalance) + ""});
        dominosGiftcardLayout.setVisibility(View.VISIBLE);
        // Example: a total of 500 with a balance of 600 is fully covered, so the deduction shows
        // 500, the cash row is hidden and the button reads make payment; with a balance of 300 the
        // deduction is 300 and 200 is left to pay in cash.
        if (voucherBalance >= orderAmount) {
            dominosGiftDeduction.setText("-" + getResources().getString(R.string.rupees) + Math.round(orderAmount));
            seprator.setVisibility(View.GONE);
            rlCash.setVisibility(View.GONE);
            tvConfirmOrder.setVisibility(View.VISIBLE);
            tvConfirmOrder.setText(getResources().getString(R.string.make_payment));
        } else {
            dominosGiftDeduction.setText("-" + getResources().getString(R.string.rupees) + Math.round(voucherBalance));
            seprator.setVisibility(View.VISIBLE);
            rlCash.setVisibility(View.VISIBLE);
            // The remainder is rounded after subtracting, so 500.4 minus 300.0 shows 200.
            amountTotal.setText(getResources().getString(R.string.rupees) + Math.round((orderAmount - voucherBalance)));
            tvConfirmOrder.setFormattedText(getResources().getString(R.string.text_pay_in_cash), new String[]{getString(R.string.rupees), Math.round(orderAmount - voucherBalance) + ""});
        }
    }

    //Handles the submit, confirm order and resend OTP clicks
    @OnClick({R.id.tv_bottom_submit, R.id.tv_confirm_order, R.id.resend_otp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_submit:
                // PIN row visibility tells which step the sheet is on: visible means a PIN is
                // being submitted, hidden means only the number is.
                if (llOtp.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(etOtp.getText().toString())) {
                        // An empty field shows the error and stops here, and the watchers hide the
                        // error again on the next edit.
                        evoucherError.setText(getResources().getString(R.string.fill_e_voucher_pin));
                        evoucherError.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        evoucherError.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (StringUtils.isEmpty(etEvoucherNumber.getText().toString())) {
                        evoucherError.setText(getResources().getString(R.string.fill_e_voucher));
                        evoucherError.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        evoucherError.setVisibility(View.INVISIBLE);
                    }
                }
                try {
                    if (llOtp.getVisibility() == View.VISIBLE) {
                        // With a PIN the sheet places the order itself and shows the loader.
                        submitEvoucher(orderTransactionId, etEvoucherNumber.getText().toString(), etOtp.getText().toString(), true);
                    } else {
                        // Without a PIN the request goes to the host listener instead of being
                        // sent from here.
                        submitButtonListener.onSubmit(buildPaymentRequest(orderTransactionId, etEvoucherNumber.getText().toString(), null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_confirm_order:
                // paymentAction stays empty until a reply sets it, so a click before that opens
                // PIN entry.
                if (paymentAction.equals("EV_OTP")) {
                    requestEvoucherOtp();
                } else {
                    showOtpInput();
                    // The resend row is hidden because no PIN was requested from here.
                    rlResendOtp.setVisibility(View.GONE);
                }
                break;

            case R.id.resend_otp:
                requestEvoucherOtp();
                break;

        }
    }

    /**
     * Builds, for example, {cartId, primaryPaymentId, offerId?, secondaryPaymentId:"CASH",
     * orderTransactionId?, instrumentDetails:{evoucherCode, evoucherPin?}}, leaving out the
     * optional keys when they are empty; cartId comes from the stored pref_cart_id.
     */
    public final JsonObject buildPaymentRequest(String orderTransactionId, String evoucherNumber, String evoucherPin) {
        JsonObject paymentRequest = new JsonObject();
        try {
            paymentRequest.addProperty("cartId", PrefUtil.getString(getActivity(), "pref_cart_id", ""));
            paymentRequest.addProperty("primaryPaymentId", primaryPaymentId);
            if (!StringUtils.isEmpty(offerId))
                paymentRequest.addProperty("offerId", offerId);
            paymentRequest.addProperty("secondaryPaymentId", "CASH");

            if (!StringUtils.isEmpty(orderTransactionId))
                paymentRequest.addProperty("orderTransactionId", orderTransactionId);

            JsonObject instrumentDetails = new JsonObject();
            instrumentDetails.addProperty("evoucherCode", evoucherNumber);
            if (!StringUtils.isEmpty(evoucherPin))
                instrumentDetails.addProperty("evoucherPin", evoucherPin);
            paymentRequest.add("instrumentDetails", instrumentDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paymentRequest;
    }


    public final void requestEvoucherOtp() {
        // When offline, returns without a message and without sending anything.
        if (!Util.isNetworkAvailable(getActivity())) {
            return;
        }
        HashMap<String, String> requestParams = new HashMap<>();

        // String.replace swaps every "xxx" in the URL template for the trimmed voucher number.
        String formattedUrl = Constants.EVOUCHER_RESET_PIN_URL.replace("xxx", etEvoucherNumber.getText().toString().trim());

        // With the fragment as lifecycle owner, delivery stops once the fragment is destroyed;
        // each call adds a new observer.
        cartViewModel.cartRepository.hitResetPin(formattedUrl, requestParams).observe(this, new EvoucherCodeRequestObserver(this));
    }

    public final void showOtpInput() {
        // The PIN row lives inside llEvoucherData, so that parent is shown while the number row
        // and the breakdown are hidden.
        llEvoucherData.setVisibility(View.VISIBLE);
        llEvoucherNumber.setVisibility(View.GONE);
        llAmount.setVisibility(View.GONE);
        llOtp.setVisibility(View.VISIBLE);
        etOtp.requestFocus();
    }

    /**
     * Places the order with the voucher and optional PIN. showLoader is false on the retry after a
     * promo is removed; EvoucherPlaceOrderObserver dismisses the progress dialog on every reply either way.
     */
    public final void submitEvoucher(String orderTransactionId, String evoucherNumber, String evoucherPin, boolean showLoader) {
        // When offline, nothing is sent and no loader appears.
        if (!Util.isNetworkAvailable(getActivity())) {
            return;
        }

        if (showLoader) {
            DialogUtil.showProgressDialog(getActivity(), false);
        }
        // The transaction id is appended to the place-order URL and is also sent in the request
        // body.
        String orderGetUrl = Constants.PLACE_ORDER_EVOUCHER_URL + orderTransactionId;
        // The observer keeps the number and PIN so that a REMOVE_PROMO reply can retry with them.
        cartViewModel.cartRepository.placeOrderEvoucher2(buildPaymentRequest(orderTransactionId, evoucherNumber, evoucherPin), orderGetUrl).observe(this, new EvoucherPlaceOrderObserver(this, orderTransactionId, evoucherNumber, evoucherPin));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Tells the host the sheet was cancelled, which fails if no listener was set.
        submitButtonListener.cancel();
        NordaNoDataInitializer.setSource("Evoucher Screen");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the host activity, not only this sheet.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Changes the host activity's window, not the dialog's, so it resizes when the keyboard
        // appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
