/*
 * Runs a payment inside an in-app WebView and turns the page the gateway finally reaches into an
 * order result. onCreate binds the views and shows a progress dialog, which the WebViewClient
 * dismisses when a page finishes. It then starts one of four loads, chosen from intent extras.
 * Every navigation passes through shouldOverrideUrlLoading: a URL that contains the completion URL
 * and the text action goes to handlePaymentUrl, which either opens the order confirmation screen
 * or returns RESULT_CANCELED with an error message, and then finishes the activity. The promo,
 * discount, delivery and total extras are kept in fields so that handlePaymentUrl can attach them
 * to the payment-result analytics event.
 */
package com.garrinor.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.database.CartORM;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper;
import com.payu.india.Model.PayuConfig;
import com.garrinor.R;
import com.garrinor.activity.BaseActivity;
import com.garrinor.dialogs.AppAnimatedProgressDialog;

public class PaymentWebViewActivity extends BaseActivity {

    public final static int resultCode = 0;

    @BindView(R.id.payment_web_view)
    WebView paymentWebView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public AppAnimatedProgressDialog progressDialog;

    public String paymentCompleteUrl;
    /**
     * True until the first onResume logs a screen view. onStop sets it back, so a return after the
     * screen was hidden counts as a new view, while every resume still logs a resume event.
     */
    public boolean firstResume = true;

    public String promoCode;
    public String discount;
    public String deliveryCharges;
    public String total;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);
        // defaultSource is a static field, and each create of this screen overwrites it.
        NordaNoDataInitializer.defaultSource = "WebView Payment Screen";
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(getResources().getString(R.string.make_payment));
        mToolbar.setTitleTextColor(getColor(R.color.dom_white));
        mToolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow);
        setupToolbar(mToolbar);
        progressDialog = new AppAnimatedProgressDialog(this);
        // Shown before any load starts. Only onPageFinished dismisses it, so a load that never
        // finishes leaves it on screen.
        progressDialog.show();
        // May be null or empty. In that case no URL ever matches in shouldOverrideUrlLoading, and
        // every navigation just loads inside the WebView.
        paymentCompleteUrl = getIntent().getStringExtra("paymentCompleteUrl");

        WebSettings webSettings = paymentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE ignores cached copies and always loads pages from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        paymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // A page whose certificate failed validation is never loaded
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    // All three checks must pass. Example: with paymentCompleteUrl set to P, the
                    // URL P?action=THANKYOU goes to handlePaymentUrl and succeeds.
                    // P?action=FAIL&msg=Declined fails with the message Declined. P alone has no
                    // action, so it is loaded in the view.
                    if (!StringUtils.isEmpty(paymentCompleteUrl) && url.contains(paymentCompleteUrl) && url.contains("action")) {
                        handlePaymentUrl(PaymentWebViewActivity.this, url);
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning true tells the WebView not to navigate by itself. The page changes
                // only through the loadUrl call above, so an exception there leaves the current
                // page as it is.
                return true;
            }
        });

        // PayU gets its form data posted; the other flows load a URL or inline HTML
        try {
            if (getIntent().getBooleanExtra("is_from_payu", false)) {
                String payuPostURL;
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    PayuConfig payuConfig = extras.getParcelable("payuConfig");
                    if (payuConfig != null) {
                        // An environment value of 0 selects the first endpoint, and any other
                        // value selects the test endpoint.
                        if (payuConfig.getEnvironment() == 0)
                            payuPostURL = "https://secure.payu.in/_payment";
                        else
                            payuPostURL = "https://test.payu.in/_payment";

                        // getData holds the form fields, and postUrl sends these UTF-8 bytes as
                        // the POST body. If the bundle holds no payuConfig, nothing loads and the
                        // progress dialog stays up.
                        byte[] payuPostParams = payuConfig.getData().getBytes("UTF-8");
                        paymentWebView.postUrl(payuPostURL, payuPostParams);
                    }
                }
            } else if (getIntent().getBooleanExtra("KEY_LOAD_TRANSACTION_URL", false)) {
                paymentWebView.loadUrl(getIntent().getStringExtra("processTransactionURL"));
            } else if (!StringUtils.isEmpty(getIntent().getStringExtra("initiate_html"))) {
                // loadData renders the HTML string directly, with no base URL.
                paymentWebView.loadData(getIntent().getStringExtra("initiate_html"), "text/html", "UTF-8");
            } else {
                // Fallback when no other extra applies: extra_data is read as a URL.
                paymentWebView.loadUrl(getIntent().getStringExtra("extra_data"));
            }
        } catch (Exception e) {
            // An exception in any branch is only printed, and the screen stays open with nothing
            // loaded.
            e.printStackTrace();
        }

        // These extras are optional. A missing one leaves its field null, and that null is passed
        // to the analytics call.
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
    }

    /**
     * Static, so it reads the activity's fields through the parameter. Only the exact text
     * action=THANKYOU counts as success, and every other matched URL is treated as a failure.
     */
    public static void handlePaymentUrl(PaymentWebViewActivity activity, String url) {
        if (url.contains("action=THANKYOU")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A failure while building or sending the analytics event is printed and
                        // does not stop the navigation below.
                        AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(activity.promoCode, activity.discount, activity.deliveryCharges, activity.total, null,
                                activity, true, "WebView Payment Screen", NordaNoDataInitializer.source, CartORM.getCartItems());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NordaNoDataInitializer.setSource("WebView Payment Screen");
                    activity.startActivity(new Intent(activity, OrderConfirmationActivity.class).
                            putExtra("ordertransactionid", activity.getIntent().getStringExtra("ordertransactionid")));

                    // finish removes the payment page from the back stack, so pressing back from
                    // the confirmation screen does not return to it.
                    activity.finish();
                }
            });
        } else {
            String msg;
            // contains is a plain substring test. If msg appears in the URL but not as a query
            // parameter, getQueryParameter returns null and the result carries a null
            // errorMessage.
            if (url.contains("msg")) {
                Uri uri = Uri.parse(url);
                msg = uri.getQueryParameter("msg");
            } else {
                msg = activity.getResources().getString(R.string.text_something_went_wrong);
            }
            final String queryParameter = msg;

            try {
                // Unlike the success branch, the failure event is sent on the calling thread
                // before the UI work is posted.
                AmpEcommerceEventsHelper.INSTANCE.trackPaymentResult(activity.promoCode, activity.discount, activity.deliveryCharges,
                        activity.total, queryParameter, activity, false, "WebView Payment Screen",
                        NordaNoDataInitializer.source, CartORM.getCartItems());
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("errorMessage", queryParameter);

                    NordaNoDataInitializer.setSource("WebView Payment Screen");
                    // The caller receives RESULT_CANCELED, with the errorMessage extra in the
                    // result intent.
                    activity.setResult(Activity.RESULT_CANCELED, intent);
                    activity.finish();
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first and finishes the activity, and the event is logged
        // afterwards.
        AmplitudeGenericEventUtilsKt.trackBackPress("WebView Payment Screen");
        NordaNoDataInitializer.setSource("WebView Payment Screen");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Home finishes the screen, then falls through to super, whose return value is
                // passed back.
                this.finish();
                AmplitudeGenericEventUtilsKt.trackToolbarBackClick("WebView Payment Screen");
                NordaNoDataInitializer.setSource("WebView Payment Screen");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        try {
            AmplitudeGenericEventUtilsKt.trackScreenResume("WebView Payment Screen");
            if (firstResume) {
                AmplitudeGenericEventUtilsKt.trackScreenView("WebView Payment Screen");
                firstResume = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        firstResume = true;
    }

}
