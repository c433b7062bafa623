/*
 * Runs one Amazon Pay checkout step in an activity that ends by finishing with a result for the
 * screen that launched it. onCreate reads order and payload extras. If the caller says the wallet
 * is linked, it dispatches the server payload. Otherwise it starts wallet linking and, once
 * authorization comes back, returns confirmation data. A PROCESS_PAYMENT payload is handed to the
 * Amazon Pay SDK along with PendingIntents that target this activity, so the charge result arrives
 * in onNewIntent, is verified through the view model's repository, and may be polled until it
 * leaves PENDING. A REMOVE_PROMO payload opens a bottom sheet that can delete the promo and place
 * the order again, feeding the new response back into the same dispatch; failures are stored as
 * JSON in preferences, reported to analytics and end the activity.
 */
package com.garrinor.react;

import amazonpay.silentpay.APayAuthorizationResult;
import amazonpay.silentpay.APayCallback;
import amazonpay.silentpay.APayError;
import amazonpay.silentpay.AmazonPay;
import amazonpay.silentpay.EncryptedRequest;
import amazonpay.silentpay.GetBalanceRequest;
import amazonpay.silentpay.GetBalanceResponse;
import amazonpay.silentpay.GetChargeStatusResponse;
import amazonpay.silentpay.ProcessChargeResponse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.core.data.models.AmazonErrorHandling;
import com.core.data.models.payment.PaymentWebResponse;
import com.core.data.models.react.AmazonPayPayloadResponse;
import com.core.database.CartORM;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.garrinor.MyApplication;
import com.garrinor.R;
import com.garrinor.activity.payment.OrderConfirmationActivity;
import com.garrinor.adapters.PromoRemoveAmountListAdapter;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.AmazonPayViewModel;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class AmazonPayActivity extends FragmentActivity  {

    /**
     * Request code for the authorization launch in linkUsingAuthIntent; onActivityResult ignores
     * results that carry any other code.
     */
    private static final int REQUEST_CODE = 1;


    /**
     * Order figures from the launch intent, kept only to pass to payment result analytics; each
     * stays null when its extra is absent.
     */
    private String mPromoCode;
    private String mDiscount;
    private String mDeliveryCharges;
    private String mTotal;
    /**
     * Identifiers echoed back to the caller in showConfirmationPopup and sent to placeOrder3 when
     * the order is placed again after a promo removal.
     */
    public String paymentId, offerId, secondaryPaymentId;

    /**
     * Set true by onNewIntent when a charge result arrives; onCreate runs the login and pay step
     * only while it is false.
     */
    public boolean isFromPaybalance = false;
    /**
     * Server payload from the key_payload extra; it is dispatched by processPaymentWebResponse
     * when the wallet is already linked and returned unchanged to the caller after linking.
     */
    private PaymentWebResponse mPaymentWebResponse;
    private boolean isBottomSheetShowing = false;
    /**
     * Passed to placeOrder3 when ordering again; nothing in this class assigns it, so it is false
     * unless it is set from outside.
     */
    public boolean isDominosWalletSelected;
    private AmazonPayViewModel viewModel;
    /**
     * Last charge response accepted in onNewIntent, kept beside the one passed on for
     * verification.
     */
    private ProcessChargeResponse mProcessChargeResponse;
    // whether Amazon Pay requests target the sandbox
    public static boolean mIsSandbox = false;

    // Amazon Pay merchant id
    public final static String MERCHANT_ID = "YOUR_MERCHANT_ID";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_pay);
        // Set first so that later setPreviousScreenName calls reset NordaNoDataInitializer.source
        // to Amazon Pay Screen, unless defaultSource is changed elsewhere in the meantime.
        NordaNoDataInitializer.defaultSource = "Amazon Pay Screen";

        viewModel = new ViewModelProvider(this).get(AmazonPayViewModel.class);
        // getDataFromIntent must run before the login check because checkUserLoginAndPay reads
        // mPaymentWebResponse, and the view model must already exist for the repository calls that
        // follow.
        getDataFromIntent();

        if(!isFromPaybalance) {
            // The linked flag defaults to false, so a missing extra sends the user through wallet
            // linking first.
            checkUserLoginAndPay(getIntent().getBooleanExtra("is_amazon_pay_logged_in", false));
        }


    }

    /*
    * @Desc fetches data from intent
    * */
    public void getDataFromIntent() {
        // Each extra is read only when present, so a field keeps its previous value, null on first
        // launch, if its key is missing.
        if(getIntent() != null) {
            if(getIntent().hasExtra("promo_code")) {
                mPromoCode = getIntent().getStringExtra("promo_code");
            }
            if(getIntent().hasExtra("discount")) {
                mDiscount = getIntent().getStringExtra("discount");
            }
            if(getIntent().hasExtra("delivery_charges")) {
                mDeliveryCharges = getIntent().getStringExtra("delivery_charges");
            }
            if(getIntent().hasExtra("total")) {
                mTotal = getIntent().getStringExtra("total");
            }
        }
        if(getIntent().hasExtra("payment_id")) {
            paymentId = getIntent().getStringExtra("payment_id");
        }
        if(getIntent().hasExtra("secondary_payment_id")) {
            secondaryPaymentId = getIntent().getStringExtra("secondary_payment_id");
        }
        if(getIntent().hasExtra("payment_offer_id")) {
            offerId = getIntent().getStringExtra("payment_offer_id");
        }
        // getSerializableExtra returns null when key_payload is absent, and
        // processPaymentWebResponse then does nothing with it.
        mPaymentWebResponse = (PaymentWebResponse) getIntent().getSerializableExtra("key_payload");
    }

    /*
    * @Desc checks User Login status and performs further action
    * @params isAmazonPayLoggedIn
    * */
    public void checkUserLoginAndPay(boolean isAmazonPayLoggedIn) {
        // Already linked: dispatch the payload now. Not linked: open linking in a custom tab,
        // whose outcome comes back to onActivityResult.
        if(isAmazonPayLoggedIn) {
            processPaymentWebResponse(mPaymentWebResponse);
        } else {
            linkUsingAuthIntent(getCustomTabIntent());
        }
    }

    /**
     * Success requires errors to be null and status to equal SUCCESS ignoring case; status must be
     * non-null in that case because equalsIgnoreCase is called on it. An empty or unknown action
     * does nothing, and a non-success response whose errors list is null or empty also does
     * nothing.
     */
    public void processPaymentWebResponse(PaymentWebResponse paymentWebResponse) {
        if (paymentWebResponse != null) {
            if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                if (!StringUtils.isNullOrEmpty(paymentWebResponse.action)) {
                    // Actions are matched case-sensitively here, unlike in
                    // verifyProcessChargeResponse, which ignores case.
                    if (paymentWebResponse.action.equals("THANKYOU")) {
                        openThankYouPage();
                    } else if (paymentWebResponse.action.equals("PROCESS_PAYMENT")) {
                        amazonProcessCharge(paymentWebResponse);
                    } else if (paymentWebResponse.action.equals("REMOVE_PROMO")) {
                        showRemovePromoBottomSheetDialog(paymentWebResponse.removePromoPayload);
                    }
                }
            } else {
                if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                    // Only the first error's displayMsg is shown and reported, and
                    // showErrorMessage then finishes the activity.
                    showErrorMessage(paymentWebResponse.errors.get(0).displayMsg);
                    sendPaymentFailureGtmEvent(paymentWebResponse.errors.get(0).displayMsg);
                }
            }
        }
    }

    /*
     * @Desc this is use to get amazon pay wallet balance
     * @param context
     * */
    public static void getBalance(final Context context, boolean isNewUser) {
        // A GetBalanceRequest built from isNewUser is passed with a callback that records the
        // outcome in preferences; the method returns before the callback runs, so readers of those
        // keys see the old values until then.
        AmazonPay.c(context, new GetBalanceRequest(isNewUser),
                new APayCallback() {

                    @Override
                    public void onSuccess(final Bundle extras) {
                        final GetBalanceResponse getBalanceResponse = GetBalanceResponse.a(extras);
                        // The response's a field is stored under the wallet balance key and the
                        // linked flag is set true; on error the balance becomes an empty string
                        // and the flag false.
                        PrefUtil.putString(context, "amazon_pay_wallet_balance", getBalanceResponse.a);
                        PrefUtil.putBoolean(context, "is_amazon_pay_logged_in",true);
                    }

                    @Override
                    public void onError(final APayError error) {
                        PrefUtil.putString(context, "amazon_pay_wallet_balance", "");
                        PrefUtil.putBoolean(context, "is_amazon_pay_logged_in",false);
                    }
                });
    }


    /*
     * @Desc sign out from Amazon Pay from the app for the user
     * @param context
     * */
    public static void signOut(final Context context) {
        try {
            // On sign-out success both wallet preferences are removed; an AuthError leaves them in
            // place, and an exception thrown while starting sign-out is only printed.
            AuthorizationManager.signOut(context, new Listener<Void, AuthError>() {
                        @Override
                        public void onError(final AuthError ae) {
                        }

                        @Override
                        public void onSuccess(final Void response) {
                            PrefUtil.remove(context, "is_amazon_pay_logged_in");
                            PrefUtil.remove(context, "amazon_pay_wallet_balance");
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * @Desc To verify amazon pay code and get the thank you page
     * @param charge response of amazon
     * */
    private void verifyProcessChargeResponse(ProcessChargeResponse processChargeResponse) {
        try {
            // The repository result is observed with this activity as lifecycle owner; each
            // emitted value is handled in onChanged, and a null emission is ignored.
            viewModel.paymentRepository.verifyAmazonPayCharge(processChargeResponse)
                    .observe(this, new Observer<AmazonPayPayloadResponse>() {
                        @Override
                        public void onChanged(AmazonPayPayloadResponse amazonPayPayloadResponse) {
                            if (amazonPayPayloadResponse != null) {
                                try {
                                    // Any status other than FAILED, in any case, goes through the
                                    // action checks. A null status or action throws here and is
                                    // caught below, which shows the generic payment error and
                                    // finishes.
                                    if (!amazonPayPayloadResponse.status.equalsIgnoreCase("FAILED")) {
                                        if (amazonPayPayloadResponse.action.equalsIgnoreCase("THANKYOU")) {
                                            openThankYouPage();
                                        } else if (amazonPayPayloadResponse.action.equalsIgnoreCase("AMZNPAY_CHARGE_STATUS")
                                                && !StringUtils.isNullOrEmpty(amazonPayPayloadResponse.amazonPayload)) {
                                            // The payload string is split by
                                            // Util.parseQueryString; its payload, key and iv
                                            // entries build the EncryptedRequest for polling, with
                                            // key and iv passed as they come, even if null.
                                            final Map map = Util.parseQueryString(amazonPayPayloadResponse.amazonPayload);
                                            if (map != null) {
                                                if (map.get("payload") != null) {
                                                    pollChargeStatusFor(new EncryptedRequest((String) map.get("payload"), (String) map.get("key"), (String) map.get("iv"), mIsSandbox));
                                                } else {
                                                    // Without a payload entry the whole map is reported
                                                    // as the error text before the token error closes
                                                    // the screen.
                                                    sendPaymentFailureGtmEvent(map.toString());
                                                    showErrorMessage(getResources().getString(R.string.error_in_generate_token));
                                                }
                                            } else {
                                                // A null map is reported to analytics with no error
                                                // text.
                                                sendPaymentFailureGtmEvent(null);
                                            }
                                        } else if (amazonPayPayloadResponse.status.equalsIgnoreCase("error")) {
                                            showErrorMessage(amazonPayPayloadResponse.displayMsg);
                                            sendPaymentFailureGtmEvent(amazonPayPayloadResponse.displayMsg);
                                        }
                                    } else {
                                        // A FAILED status shows only the first listed error; when
                                        // no errors are listed, nothing is shown.
                                        if (amazonPayPayloadResponse.errors != null && amazonPayPayloadResponse.errors.size() > 0) {
                                            showErrorMessage(amazonPayPayloadResponse.errors.get(0).displayMsg);
                                            sendPaymentFailureGtmEvent(amazonPayPayloadResponse.errors.get(0).displayMsg);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showErrorMessage(getResources().getString(R.string.error_while_payment));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /*
     * @Desc this method use to get amazon wallet charge status, polling again while it is pending
     * @param encryptedRequest
     * */
    private void pollChargeStatus(final EncryptedRequest encryptedRequest) {
        // The encrypted request and a callback are passed to AmazonPay.d; the callback chooses
        // between polling again, returning success and failing.
        AmazonPay.d(this, encryptedRequest,
                new APayCallback() {
                    @Override
                    public void onSuccess(final Bundle extras) {
                        // The response obtained from the bundle through GetChargeStatusResponse.b
                        // may be null, which is handled as a failure below.
                        final GetChargeStatusResponse getChargeStatusResponse = GetChargeStatusResponse.b(extras);

                        // A PENDING status schedules the same request again after 2000 ms on a
                        // Handler created here with no arguments; this repeats for as long as the
                        // status stays PENDING, so one charge can be polled many times.
                        if (getChargeStatusResponse != null && getChargeStatusResponse.c == GetChargeStatusResponse.TransactionStatus.PENDING) {
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    pollChargeStatusFor(encryptedRequest);
                                }
                            }, 2000);
                        } else {
                            if (getChargeStatusResponse != null) {
                                try {
                                    // Every status other than PENDING reaches this branch. Each
                                    // entry of the response's c() map is copied into a JSON object
                                    // that becomes the app-wide jsonConfig in callPayMentActivity;
                                    // for example, entries k1=v1 and k2=v2 yield
                                    // {"k1":"v1","k2":"v2"}.
                                    final JSONObject jsonObject = new JSONObject();
                                    for (Map.Entry<String, String> entry : getChargeStatusResponse.c().entrySet()) {
                                        // Each entry is also logged at the wtf level, using its
                                        // key as the tag.
                                        Log.wtf(entry.getKey(), entry.getValue());
                                        jsonObject.put(entry.getKey(), entry.getValue());
                                    }
                                    returnPaymentSuccess(jsonObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                sendPaymentFailureGtmEvent(null);
                                showErrorMessage(getResources().getString(R.string.error_while_payment));
                            }
                        }
                    }

                    @Override
                    public void onError(final APayError error) {
                        // An SDK error is reported, turned into an error string by
                        // ResponseProcessor.getErrorInfo, stored with the generic payment message,
                        // and the activity finishes.
                        sendPaymentFailureGtmEvent(error.toString());
                        applyErrorHandling(ResponseProcessor.getErrorInfo(error,AmazonPayActivity.class.getName()),getResources().getString(R.string.error_while_payment));
                        setPreviousScreenName();
                        finish();
                    }
                });
    }

    /*
     * @Desc verify payment status of amazon pay paybalance chrage
     * @param encryptedRequest
     * */
    private void pollChargeStatusFor(final EncryptedRequest encryptedRequest) {
        // Single entry point for polling, used both by verification and by the delayed retry, so
        // they follow the same path.
        pollChargeStatus(encryptedRequest);
    }


    /*
     * @Desc method is use for success payment status
     * @param jsonObject
     * */
    private void returnPaymentSuccess(JSONObject jsonObject
    ) {
        callPayMentActivity(true, jsonObject);
    }

    /*
     * @Desc method is use for success/failure payment status
     * @param isSuccess, jsonObject
     * */
    private void callPayMentActivity(boolean isSuccess, JSONObject jsonObject
    ) {
        // Closes the progress dialog opened in amazonProcessCharge before the activity leaves.
        DialogUtil.dismissProgressDialog();
        if (isSuccess) {
            // On success the charge status JSON reaches the caller through
            // MyApplication.jsonConfig, with isForeground cleared. The result intent carries only
            // identifiers: the ordertransactionid saved in preferences (an empty string if none)
            // and bank_id, item_code and payment_method copied from the launch intent (null when
            // absent).
            MyApplication.getInstance().isForeground = false;
            MyApplication.getInstance().jsonConfig = jsonObject;
            final Intent returnIntent = new Intent();
            returnIntent.putExtra("ordertransactionid", PrefUtil.getString(this, "ordertransactionid", ""))
                    .putExtra("bank_id", getIntent().getStringExtra("bank_id"))
                    .putExtra("item_code", getIntent().getStringExtra("item_code"))
                    .putExtra("payment_method", getIntent().getStringExtra("payment_method"));
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            // On failure jsonConfig is cleared, and the error record is stored through
            // setErrorHandling, which sets result code 1.
            MyApplication.getInstance().isForeground = true;
            MyApplication.getInstance().jsonConfig = null;
            setErrorHandling("ERROR_AMAZON",getResources().getString(R.string.error_while_payment),false,true);

        }
        // finish only marks the activity to close, so setPreviousScreenName still runs after it.
        finish();
        setPreviousScreenName();
    }

    /*
     * @Desc this use for custom tab
     * */
    private CustomTabsIntent getCustomTabIntent() {
        // A custom tab with a black toolbar, used both for linking and for the charge step.
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.BLACK);
        final CustomTabsIntent intent = builder.build();
        return intent;
    }

    /*
     * @Desc this use to open custom tab
     * */
    private void linkUsingAuthIntent(CustomTabsIntent customIntent) {
        // AmazonPay.b receives this activity and the tab intent; the Intent it returns is started
        // for a result under REQUEST_CODE, so the outcome comes back to onActivityResult.
        startActivityForResult(AmazonPay.b(this, customIntent), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // resultCode is not checked; only whether APayAuthorizationResult.fromIntent yields a
            // result decides the path. With no result, the activity finishes without setting one,
            // which the caller receives as RESULT_CANCELED.
            final APayAuthorizationResult result = APayAuthorizationResult.fromIntent(data);
            if (result != null) {
                showConfirmationPopup();
            } else {
                DialogUtil.dismissProgressDialog();
                finish();
                setPreviousScreenName();
            }
        }
        // super runs for every request code, so FragmentActivity still dispatches results meant
        // for its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * @Desc to process amaazon pay charge
     * */
    public void  amazonProcessCharge(PaymentWebResponse paymentWebResponse) {
        // The progress dialog stays up until callPayMentActivity, showErrorMessage or another
        // dismiss call closes it.
        DialogUtil.showProgressDialog(this, false);
        Log.e("Sam", "response : " + paymentWebResponse.toString());
        Map map = null;
        try {
            // A decoding failure leaves map null, which takes the token error path below.
            map = Util.parseQueryString(paymentWebResponse.amazonPayload);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (map != null) {
            if (map.get("payload") != null) {

                // Completion target: it carries IS_COMPLETED true, which onNewIntent requires
                // before it verifies the charge, and the sandbox flag rides along with it.
                final Intent intent = new Intent(this, AmazonPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSandbox", mIsSandbox);
                bundle.putBoolean("IS_COMPLETED", true);
                bundle.putBoolean("IS_FROM_PAY", true);
                intent.putExtras(bundle);

                Log.e("Sam", "payload:" + (String) map.get("payload"));

                // Both immutable PendingIntents target this activity. Their distinct request
                // codes, 0 and 1, keep them from being matched as the same PendingIntent, and only
                // the first carries IS_COMPLETED, so an intent arriving through the second reaches
                // onNewIntent's error branch. They are passed to AmazonPay.e together with an
                // EncryptedRequest built from payload, key and iv.
                AmazonPay.e(this, getCustomTabIntent(), PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE),
                        PendingIntent.getActivity(this, 1, new Intent(this, AmazonPayActivity.class).putExtra("IS_FROM_PAY", true), PendingIntent.FLAG_IMMUTABLE), new EncryptedRequest((String) map.get("payload"), (String) map.get("key"), (String) map.get("iv"), mIsSandbox));

            }
        } else {
            showErrorMessage(getResources().getString(R.string.error_in_generate_token));
            sendPaymentFailureGtmEvent(null);
        }
    }


    /*
    * @Desc show confirmation popup
    * */
    private void showConfirmationPopup() {
        // No popup is shown here. The payment ids, ordertransactionid, server payload and
        // is_confirmation_popup true are returned as RESULT_OK for the caller to act on after
        // linking.
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("payment_id", paymentId);
        returnIntent.putExtra("ordertransactionid", getIntent().getStringExtra("ordertransactionid"));
        returnIntent.putExtra("secondary_payment_id", secondaryPaymentId);
        returnIntent.putExtra("payment_offer_id", offerId);
        returnIntent.putExtra("key_payload", mPaymentWebResponse);
        returnIntent.putExtra("is_confirmation_popup", true);

        setResult(Activity.RESULT_OK, returnIntent);

        finish();
        setPreviousScreenName();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // ResponseProcessor.processIntentForTextView turns the incoming intent into a response
        // object. The charge is verified only when IS_COMPLETED is true and that object is a
        // ProcessChargeResponse whose d() is non-null.
        super.onNewIntent(intent);

        isFromPaybalance = true;
        final Object response = ResponseProcessor.processIntentForTextView(intent, null, getLocalClassName());

        try {
            // getExtras() returns null for an intent without extras; the resulting exception falls
            // to the catch, which reports it and finishes with the token error.
            if (intent.getExtras().getBoolean("IS_COMPLETED", false)) {
                if (response != null) {
                    if (response instanceof ProcessChargeResponse && ((ProcessChargeResponse) response).d() != null) {
                        mProcessChargeResponse = (ProcessChargeResponse) response;
                        verifyProcessChargeResponse((ProcessChargeResponse) response);
                    } else {
                        sendPaymentFailureGtmEvent(response.toString());
                        setErrorHandling(response.toString(),getResources().getString(R.string.error_in_generate_token),false,true);
                        finish();
                    }
                }
            } else {
                sendPaymentFailureGtmEvent(null);
                setErrorHandling("ERROR_AMAZON",getResources().getString(R.string.error_in_generate_token),false,true);
                finish();
            }
        } catch (Exception e) {
            sendPaymentFailureGtmEvent(e.toString());
            setErrorHandling("ERROR_AMAZON",getResources().getString(R.string.error_in_generate_token),false,true);
            finish();
        }
        // Runs on every path, including those that have already called finish.
        setPreviousScreenName();
    }

    /*
    * @Desc send payment failure event
    * */
    private void sendPaymentFailureGtmEvent(String errorMsg) {
        try {
            // Reports a failed payment with the order figures read in getDataFromIntent and the
            // current cart items; errorMsg may be null. Exceptions are only printed, so an
            // analytics failure does not interrupt the payment flow.
            AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(mPromoCode, mDiscount, mDeliveryCharges, mTotal, errorMsg, AmazonPayActivity.this, false, "Amazon Pay Screen", NordaNoDataInitializer.source, CartORM.getCartItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
*  @Desc error handling of for wallet
*  @params
* */
    private void setErrorHandling(String error, String displayMessage, boolean isUserCancelled, boolean isOrderTransactionUsed) {

        // The error record is saved as JSON under pref_error_handling, isForeground is set true,
        // and result code 1 (Activity.RESULT_FIRST_USER) is set. Every call in this class passes
        // isUserCancelled false and isOrderTransactionUsed true.
        AmazonErrorHandling amazonErrorHandling = new AmazonErrorHandling();
        amazonErrorHandling.displayMessage = displayMessage;
        amazonErrorHandling.error = error;
        amazonErrorHandling.isUserCancelled = isUserCancelled;
        amazonErrorHandling.isOrderTransactionIdUsed = isOrderTransactionUsed;
        MyApplication.getInstance().isForeground = true;
        PrefUtil.putString(AmazonPayActivity.this, "pref_error_handling", new Gson().toJson(amazonErrorHandling));
        setResult(1);
        try {
            // Also reports the error string itself as the failure message, in addition to any
            // report the caller already made.
            sendPaymentFailureGtmEvent(error);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*
 * @Desc display error message
 * @param title
 * */
    private void showErrorMessage(String title) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so callbacks can call this from any thread.
        AmazonPayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissProgressDialog();
                applyErrorHandling("ERROR_AMAZON",title);
                finish();
                setPreviousScreenName();
            }
        });
    }


    /*
     * @Desc set error handling
     * @params String error, String displayMessage
     *
     * */
    protected void applyErrorHandling(String error, String displayMessage) {
        // Fixed flags: not cancelled by the user, and the order transaction id is treated as used.
        setErrorHandling(error, displayMessage, false, true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled, and super still runs for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AmplitudeGenericEventUtilsKt.logToolbarBackClicked("Amazon Pay Screen");
                setPreviousScreenName();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The back press is logged and the source reset after the default back handling has
        // started finishing the activity.
        super.onBackPressed();
        AmplitudeGenericEventUtilsKt.logDeviceBackPressed("Amazon Pay Screen");
        setPreviousScreenName();
    }

    @Override
    public void onResume() {
        // Both screen events are logged before super.onResume on every resume.
        AmplitudeGenericEventUtilsKt.logScreenViewed("Amazon Pay Screen");
        AmplitudeGenericEventUtilsKt.logScreenOpened("Amazon Pay Screen");
        super.onResume();
    }

    /*
    * @Desc restores the analytics source to the default screen name
    * */
    private void setPreviousScreenName() {
        // Called on each exit path in this class.
        NordaNoDataInitializer.setSource(NordaNoDataInitializer.defaultSource);
    }

    /*
     * @Desc To open confirmation page for the ordertransactionid
     * */
    public void openThankYouPage() {
        // Starts the confirmation screen with the launch intent's ordertransactionid and reports a
        // successful payment; this method does not finish the activity or set a result.
        startActivity(new Intent(this, OrderConfirmationActivity.class).putExtra("ordertransactionid", getIntent().getStringExtra("ordertransactionid")));
        try {
            AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(mPromoCode,mDiscount,mDeliveryCharges,mTotal,null,AmazonPayActivity.this,
                    true,"Amazon Pay Screen", NordaNoDataInitializer.source,CartORM.getCartItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showRemovePromoBottomSheetDialog(PaymentWebResponse.RemovePromoPayload removePromoPayload) {
        // Nothing is shown once the activity is finishing.
        if(!isFinishing()) {
            isBottomSheetShowing = true;
            View sheetView = getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            mBottomSheetDialog.setContentView(sheetView);
            // Not cancelable, so back presses and outside touches do not close it; only its two
            // buttons do.
            mBottomSheetDialog.setCancelable(false);

            TextView tvHeader = sheetView.findViewById(R.id.tv_header);
            TextView tvMessage = sheetView.findViewById(R.id.tv_message);
            RecyclerView rvAmountData = sheetView.findViewById(R.id.rv_amount_data);

            tvHeader.setText(removePromoPayload.header);
            tvMessage.setText(removePromoPayload.errorMsg);

            // The amount list is bound only when the break-up has entries; otherwise the
            // RecyclerView has no adapter and shows nothing.
            if (removePromoPayload.amtBreakUp != null && removePromoPayload.amtBreakUp.size() > 0) {
                rvAmountData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvAmountData.setAdapter(new PromoRemoveAmountListAdapter(this, removePromoPayload.amtBreakUp));
            }


            sheetView.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss abandons the payment: the activity finishes, and the caller receives
                    // RESULT_CANCELED unless a result was set earlier.
                    mBottomSheetDialog.dismiss();
                    resetBottomSheetShowing();
                    DialogUtil.dismissProgressDialog();
                    finish();
                    setPreviousScreenName();
                }
            });
            sheetView.findViewById(R.id.tv_pay_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pay now deletes the promo and, on success, places the order again.
                    mBottomSheetDialog.dismiss();
                    resetBottomSheetShowing();
                    hitPromoDeleteAPI(removePromoPayload);
                }
            });
            mBottomSheetDialog.show();
        }
    }

    private void resetBottomSheetShowing() {
        isBottomSheetShowing = false;
    }


    /*
     * @Desc To place order after delete
     * */
    public void placeOrder(boolean isLoading) {
        // Nothing happens when no network is available. isLoading is false after a promo deletion,
        // because hitPromoDeleteAPI has already shown a progress dialog.
        if(Util.isNetworkAvailable(this)) {
            if(isLoading) {
                DialogUtil.showProgressDialog(this,false);
            }
            // Places the order again with the stored ids. An error status shows displayMsg and
            // finishes; any other response goes back through processPaymentWebResponse, so a
            // PROCESS_PAYMENT action, for example, starts the charge. The dialog is dismissed
            // after every emission.
            viewModel.paymentRepository.placeOrder3(getIntent().getStringExtra("ordertransactionid"), paymentId,
                    offerId, secondaryPaymentId, isDominosWalletSelected).observe(this,
                    new Observer<PaymentWebResponse>() {
                        @Override
                        public void onChanged(PaymentWebResponse paymentWebResponse) {
                            if (paymentWebResponse           != null) {
                                try {
                                    if (!StringUtils.isNullOrEmpty(paymentWebResponse.status) && paymentWebResponse.status.equalsIgnoreCase("error")) {
                                        showErrorMessage(paymentWebResponse.displayMsg);
                                    } else {
                                        processPaymentWebResponse(paymentWebResponse);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            DialogUtil.dismissProgressDialog();
                        }
                    });
        }
    }

    /*
* @Desc delete promo code from server
* @params
* */
    public void hitPromoDeleteAPI(PaymentWebResponse.RemovePromoPayload removePromoPayload) {
        // Nothing happens when no network is available.
        if(Util.isNetworkAvailable(AmazonPayActivity.this)) {
            DialogUtil.showProgressDialog(AmazonPayActivity.this,false);
            try {
                viewModel.paymentRepository.deletePromoCode(getIntent().getStringExtra("ordertransactionid"), removePromoPayload.promoCode).observe(AmazonPayActivity.this,
                        new Observer<PaymentWebResponse>() {
                            @Override
                            public void onChanged(PaymentWebResponse paymentWebResponse) {
                                if (paymentWebResponse != null) {
                                    try {
                                        if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                                            // The saved deal id is cleared only when it equals the
                                            // upper-cased promo code; for example, promo save10
                                            // clears a stored SAVE10 but not a stored save10.
                                            if (!StringUtils.isNullOrEmpty(removePromoPayload.promoCode) && removePromoPayload.promoCode.toUpperCase().equals(PrefUtil.getString(AmazonPayActivity.this, "pref_selected_deal_id", ""))) {
                                                PrefUtil.remove(AmazonPayActivity.this, "pref_selected_deal_id");
                                            }
                                            // The new payment URL and the payload's netPrice, as
                                            // the final order amount, are stored before the
                                            // options are refreshed and the order is placed again.
                                            PrefUtil.putString(AmazonPayActivity.this, "pref_payment_url", paymentWebResponse.paymentUrl);
                                            PrefUtil.putString(AmazonPayActivity.this, "pref_final_order_amount", removePromoPayload.netPrice);

                                            getViewModel(AmazonPayActivity.this).paymentRepository.refreshPaymentOptions();

                                            ((AmazonPayActivity) AmazonPayActivity.this).placeOrder(false);

                                        } else {
                                            // On failure the first listed error wins; with no
                                            // errors but an error status, displayMsg is shown
                                            // instead.
                                            if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                                                DialogUtil.dismissProgressDialog();
                                                showErrorMessage(paymentWebResponse.errors.get(0).displayMsg);
                                            } else if (paymentWebResponse.status.equalsIgnoreCase("error")) {
                                                showErrorMessage(paymentWebResponse.displayMsg);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs after every emission, including the success path, where
                                // placeOrder(false) has only just started.
                                DialogUtil.dismissProgressDialog();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
    * @Desc view model getter
    * */
    public static AmazonPayViewModel getViewModel(AmazonPayActivity activity) {
        // Static accessor that lets code holding an activity reference reach its repository.
        return activity.viewModel;
    }
}
