/*
 * Sends the user to an external UPI app for a payment, then polls the payment status until it
 * succeeds, fails or the time limit runs out. onCreate reads the timeout from config and the
 * payment details from intent extras. It then either requests a deep link for a held payload, or
 * opens the UPI app at once and sets launchPending. onResume acts only when launchPending is set:
 * it clears the flag and then either checks the charge status or starts the countdown and the
 * first status poll. handlePollingStatus reads each status response and either stops the loop,
 * schedules the next poll on pollingHandler, or leaves the screen. The countdown's onFinish sets
 * pollingEnabled, which ends the loop at the next in-progress answer.
 */
package com.garrinor.activity.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.data.models.BaseConfigResponse;
import com.core.data.models.payment.PaymentOptions;
import com.core.data.models.payment.PaymentWebResponse;
import com.core.data.models.payment.PollingStatusResponse;
import com.core.database.CartORM;
import com.core.preferances.PrefUtil;
import com.core.utils.CustomTypefaceSpan;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper;
import com.garrinor.Constants;
import com.garrinor.R;
import com.garrinor.activity.BaseActivity;
import com.garrinor.activity.cart.CartReorderObserver;
import com.garrinor.utils.DelayedDismissRunnable;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.UPIViewModel;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.concurrent.TimeUnit;

public class UPIPaymentActivity extends BaseActivity {
    public static final int defaultCode = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_open_app)
    TextView tvOpenApp;

    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @BindView(R.id.tv_once_you)
    TextView tvOnceYou;

    @BindView(R.id.tv_timer)
    TextView tvTimer;

    @BindView(R.id.pb_progress)
    DilatingDotsProgressBar pbProgress;

    // process-transaction variables
    public String processTransactionUrl;
    public PaymentWebResponse.PaytmUpiPayload paytmUpiPayload;
    public PaymentOptions paymentOption;

    // ViewModel instance (API Call handler)
    public UPIViewModel upiViewModel;

    // Handlers for operations
    public Handler pollingHandler;
    public Handler uiHandler;
    public Handler expiryHandler;

    public String orderTransactionId;
    public String orderAmount;
    public int pollingTimeoutMs;
    /**
     * Set true in onCreate just before the UPI app is opened. onResume clears it, so the
     * post-launch work runs once per launch and not on every resume.
     */
    public boolean launchPending = false;
    public boolean statusPending = false;
    /**
     * Becomes true only in the countdown's onFinish, once the time limit has passed. After that,
     * handlePollingStatus stops on IN_PROGRESS instead of scheduling another poll.
     */
    public boolean pollingEnabled = false;

    public String promoCode;
    public String discount;
    public String deliveryCharges;
    public String total;

    // API Polling related
    public String requestId;
    public String merchantId;
    public String transactionId;
    public String customerId;

    /**
     * Created anew in onResume for each launch, and cancelled by stopPolling.
     */
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_payment);
        ButterKnife.bind(this);
        NordaNoDataInitializer.defaultSource = "UPI Screen";

        AmplitudeGenericEventUtilsKt.trackScreenResume(null);
        AmplitudeGenericEventUtilsKt.trackScreenView("UPI Screen");

        // Initialise toolbar
        toolbar.setTitle(getResources().getString(R.string.make_payment));
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow);
        setupToolbar(toolbar);

        // Initialise Progress Bar
        pbProgress.show(0);

        // View Model instance initialisation
        upiViewModel = new ViewModelProvider(this).get(UPIViewModel.class);

        //  Shared prefs are accessed to fetch config specific data
        BaseConfigResponse config = Util.getConfigResponse(this);

        // Update the timer strings
        int seconds = 180;
        // A zero unifiedPollingTime is treated the same as having no config.
        if (config != null && config.unifiedPollingTime != 0) {
            // server sends the polling time in seconds, convert it to ms
            seconds = config.unifiedPollingTime;
            pollingTimeoutMs = seconds * 1000;
        } else {
            pollingTimeoutMs = seconds * 1000;
        }

        // Example: with the 180 s default the timeout is 180000 ms and the text shows 3 minutes. A
        // config value of 150 gives 150000 ms and 2 minutes, because toMinutes truncates.
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(pollingTimeoutMs);
        tvTimer.setText(getString(R.string.text_this_page_will_automatically_expire_in_2_minutes, minutes));

        // Initialise Handlers
        uiHandler = new Handler();
        pollingHandler = new Handler();
        expiryHandler = new Handler();

        // Access the intent params
        orderAmount = PrefUtil.getString(this, "pref_final_order_amount", "");
        // Read without a null check. openUpiApp dereferences it, so a null here ends in that
        // method's catch.
        paymentOption = (PaymentOptions) getIntent().getSerializableExtra("selected_payment_option");
        processTransactionUrl = getIntent().getStringExtra("key_process_transaction_url");
        orderTransactionId = getIntent().getStringExtra("ordertransactionid");
        paytmUpiPayload = (PaymentWebResponse.PaytmUpiPayload) getIntent().getSerializableExtra("key_payload");
        requestId = getIntent().getStringExtra("request_id_payload");

        if (getIntent() != null) {
            if (getIntent().hasExtra("promo_code")) {
                promoCode = getIntent().getStringExtra("promo_code");
            }
            if (getIntent().hasExtra("discount")) {
                discount = getIntent().getStringExtra("discount");
            }
            if (getIntent().hasExtra("delivery_charges")) {
                deliveryCharges = getIntent().getStringExtra("delivery_charges");
            }
            if (getIntent().hasExtra("total")) {
                total = getIntent().getStringExtra("total");
            }
        }

        // A payload means a deep link must be fetched first. UpiInitObserver is given the
        // activity, the payload, the amount and the order id.
        if (paytmUpiPayload != null) {
            //  UPI Init
            upiViewModel.paymentRepository.getPaytmUpiDeeplink(paytmUpiPayload, processTransactionUrl).observe(this, new UpiInitObserver(this, paytmUpiPayload, orderAmount, orderTransactionId));
        } else {
            // With no payload and an empty or null URL, nothing is launched and the screen only
            // waits.
            if (processTransactionUrl != null && !processTransactionUrl.equalsIgnoreCase("")) {
                // Polling starts once the user comes back from the UPI app
                launchPending = true;
                // Open the UPI app for the deep link
                openUpiApp(processTransactionUrl);
            }
        }
        findViewById(R.id.tv_other_payment).setOnClickListener(new CloseClickListener(this));

        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            SpannableString spannableString = new SpannableString(tvOpenApp.getText().toString());
            // The spans use fixed character offsets into the layout texts. If a text is shorter
            // than its offsets, setSpan throws, and the catch leaves the remaining texts unstyled.
            spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, 4, 34);
            tvOpenApp.setText(spannableString);
            SpannableString spannableString1 = new SpannableString(tvComplete.getText().toString());
            spannableString1.setSpan(new CustomTypefaceSpan(typeface), 25, 34, 34);
            spannableString1.setSpan(new CustomTypefaceSpan(typeface), 44, 53, 34);
            tvComplete.setText(spannableString1);
            SpannableString spannableString2 = new SpannableString(tvOnceYou.getText().toString());
            spannableString2.setSpan(new CustomTypefaceSpan(typeface), 48, 72, 34);
            tvOnceYou.setText(spannableString2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the UI for sending the user to 3rd party apps to complete the transaction
     *
     * @param processTransactionUrl the deep-link to open any UPI application
     */
    public final void openUpiApp(String processTransactionUrl) {
        // Here we send the processTransactionUrl with the external app details to launch the intent
        try {
            // With a known package the deep link goes to that app, otherwise to any app that handles it
            if (paymentOption.packageName != null && !StringUtils.isEmpty(paymentOption.packageName.android)) {
                // With a package set on the intent, only that app can receive the deep link.
                String backupPackageName = this.paymentOption.packageName.android;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(processTransactionUrl));
                intent.setPackage(backupPackageName);
                startActivity(intent);
            } else if (paymentOption.packageName != null && !StringUtils.isEmpty(paymentOption.packageName.android)) {
                String backupPackageName = this.paymentOption.packageName.android;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(processTransactionUrl));
                intent.setPackage(backupPackageName);
                startActivity(intent);
                finish();
            } else {
                // Launches intent wherever available
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(processTransactionUrl)));
            }
        } catch (Exception e2) {
            // Any launch failure lands here, for example ActivityNotFoundException when no app
            // handles the link, or a null paymentOption. Clearing launchPending keeps onResume
            // from starting polling behind the dialog.
            this.pbProgress.hide(0);
            this.launchPending = false;
            Util.showDismissDialogAndFinish(this, getString(R.string.text_no_upi_application), null);
            e2.printStackTrace();
            trackPaymentError(e2.getMessage());
        }
    }

    /**
     * Checks the transaction status
     *
     * @param requestId ID of the payment request
     */
    public final void pollTransactionStatus(String requestId) {
        // This is string concatenation, so a null requestId becomes the text null at the end of
        // the URL.
        String statusUrl = Constants.PAYMENT_STATUS_URL + requestId;
        // Poll the payment status for this request
        upiViewModel.paymentRepository.pollUpiStatus(statusUrl).observe(this, new CartReorderObserver(this, requestId, 1));
    }

    /**
     * Stops the polling and the countdown timer
     */
    public final void stopPolling() {
        // removeCallbacksAndMessages(null) drops every pending post on pollingHandler, including a
        // queued next poll. Calling this method twice is harmless.
        if (pollingHandler != null) {
            pollingHandler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Tracks a failed payment
     */
    public final void trackPaymentError(String err_msg) {
        try {
            // The event is logged under the web payment screen name with a success flag of false,
            // and a null err_msg is passed through unchanged.
            AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(promoCode, discount, deliveryCharges, total, err_msg, this, false,
                    "WebView Payment Screen", NordaNoDataInitializer.source, CartORM.getCartItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the order confirmation screen and tracks the successful payment
     */
    public final void navigateToConfirmation() {
        NordaNoDataInitializer.setSource("UPI Screen");
        // The confirmation screen is started, but this activity is not finished here. The success
        // event is tracked after the start call.
        startActivity(new Intent(UPIPaymentActivity.this, OrderConfirmationActivity.class)
                .putExtra("ordertransactionid", orderTransactionId));
        try {
            AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(promoCode, discount,
                    deliveryCharges, total, null, this, true, "WebView Payment Screen",
                    NordaNoDataInitializer.source, CartORM.getCartItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it reaches the activity through the parameter. Only the exact, case-sensitive
     * statuses SUCCESS, IN_PROGRESS and FAILED act. Any other non-empty status neither stops nor
     * schedules anything, so no further poll follows.
     */
    public static void handlePollingStatus(final UPIPaymentActivity activity, final String requestId, final PollingStatusResponse pollingStatusResponse) {
        try {
            if (pollingStatusResponse != null) {
                if (!StringUtils.isEmpty(pollingStatusResponse.paymentStatus)) {
                    if (pollingStatusResponse.paymentStatus.equals("SUCCESS")) {
                        activity.stopPolling();
                        activity.pbProgress.hide(0);
                        activity.navigateToConfirmation();
                    } else if (pollingStatusResponse.paymentStatus.equals("IN_PROGRESS")) {
                        if (activity.pollingEnabled) {
                            // The polling time is over, stop polling
                            activity.pbProgress.hide(0);
                            activity.stopPolling();
                        } else {
                            // Poll again after a delay
                            Handler handler = activity.pollingHandler;
                            if (handler != null) {
                                // The 5000 ms delay counts from each answer, so the gap between
                                // polls is the delay plus the request time, not a fixed rate.
                                handler.postDelayed(new DelayedDismissRunnable(1, activity, requestId), 5000);
                            }
                        }
                    } else if (pollingStatusResponse.paymentStatus.equals("FAILED")) {
                        activity.pbProgress.hide(0);
                        activity.stopPolling();

                        // A FAILED answer with no error message stops polling without a dialog or
                        // an analytics event.
                        if (pollingStatusResponse.unifiedErrors != null) {
                            if (!(pollingStatusResponse.unifiedErrors.errorMsg == null || pollingStatusResponse.unifiedErrors.errorMsg.isEmpty())) {
                                activity.trackPaymentError(null);
                                Util.showErrorDialog(activity, pollingStatusResponse.unifiedErrors.errorMsg, activity.getString(R.string.text_oops));
                            }
                        }
                    }
                } else {
                    // An empty status, like a null response below, is treated as an error: polling
                    // stops, the failure is tracked and the screen closes through the dialog.
                    activity.pbProgress.hide(0);
                    activity.stopPolling();
                    activity.trackPaymentError(null);
                    Util.showDismissDialogAndFinish(activity, null, null);
                }
            } else {
                activity.pbProgress.hide(0);
                activity.stopPolling();
                activity.trackPaymentError(null);
                Util.showDismissDialogAndFinish(activity, null, null);
            }
        } catch (Exception e) {
            // Any exception while handling a response only stops polling, and nothing is shown to
            // the user.
            activity.stopPolling();
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs first, and the event is logged after it.
        super.onBackPressed();
        AmplitudeGenericEventUtilsKt.trackBackPress("UPI Screen");
        NordaNoDataInitializer.setSource("UPI Screen");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                AmplitudeGenericEventUtilsKt.trackToolbarBackClick("UPI Screen");
                NordaNoDataInitializer.setSource("UPI Screen");
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // Clean Up tasks
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (expiryHandler != null) {
            expiryHandler.removeCallbacksAndMessages(null);
        }
        stopPolling();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (launchPending) {
            launchPending = false; // Once the activity is resumed, the polling begins either by paytmUpipayload or status polling
            if (paytmUpiPayload != null) {
                // With a held payload, the charge status is checked once through
                // PaymentWebObserver instead of starting the countdown.
                statusPending = false;
                upiViewModel.paymentRepository.checkUpiChargeStatus(merchantId, transactionId, orderAmount, customerId)
                        .observe(this, new PaymentWebObserver(this, 0));
            } else {
                // Start the polling timer
                countDownTimer = new CountDownTimer(pollingTimeoutMs, 5000) {

                    @Override
                    public void onFinish() {
                        // Status polling timed out
                        pollingEnabled = true;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                };
                countDownTimer.start();
                // The first poll is sent at once, and each later one is scheduled from
                // handlePollingStatus.
                pollTransactionStatus(requestId);
            }
        }
    }

}
