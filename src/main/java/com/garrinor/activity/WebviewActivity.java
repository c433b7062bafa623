/*
 * Shows a page named by the launching intent in a `WebView` under a toolbar titled from the
 * intent, and sets analytics screen names from that title. `onCreate` binds the views, enables
 * JavaScript and DOM storage, and installs a client that sends deeplink URLs to the activity and
 * cancels loads that hit SSL errors. It then loads the URL, mapped through
 * `Util.translateViaSecondaryMap`, adding session headers when the user is logged in. `onResume`,
 * `onBackPressed` and the toolbar home button each set a source name for `NordaNoDataInitializer`
 * from the same title checks.
 */
package com.garrinor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.network.NextGenNetworkHelper;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.garrinor.R;
import com.garrinor.utils.Util;

import java.util.HashMap;

public class WebviewActivity extends BaseActivity {

    /**
     * Filled by `ButterKnife.bind` in `onCreate` and null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    public final void onBackPressed() {
        try {
            // A title containing the tag in upper or lower case marks the page as the order-terms
            // flow. Any other title, or no title, reports the generic terms source.
            if (getIntent().getStringExtra("extra_title") != null && (getIntent().getStringExtra("extra_title").contains("IRCTC")|| getIntent().getStringExtra("extra_title").contains("irctc"))){
                NordaNoDataInitializer.setSource("Irctc Order Terms & Condition Screen");
            }else {
                NordaNoDataInitializer.setSource("Terms & Condition Screen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first `onResume`, which overwrites it based on the title.
        NordaNoDataInitializer.defaultSource = "Terms & Condition Screen";
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        setupToolbar(mToolbar);

        // An empty or absent title falls back to the details string.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("extra_title"))) {
            mToolbar.setTitle(getIntent().getStringExtra("extra_title"));
        } else mToolbar.setTitle(getResources().getString(R.string.details));
        mToolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wrapped so that a failure to set the cache mode still lets the page load.
        try {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebviewActivity.this);
                builder.setTitle("Security Exception");
                builder.setMessage("There is Security exception with this link.");

                builder.setPositiveButton("Okay", (dialog, which) -> {
                    handler.cancel();
                });
                builder.setOnCancelListener(dialog -> handler.cancel());

                builder.setNegativeButton("Cancel", (dialog, which) -> {
                    handler.cancel();
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is on the whole URL text, so the query parameter is read again and
                // must be non-empty before `handleDeepLinkAction` runs. A URL ending in
                // `?deeplinkaction=` does nothing and is not loaded.
                if (url.contains("deeplinkaction")) {
                    Uri uri = Uri.parse(url);
                    try {
                        String deeplinkAction = uri.getQueryParameter("deeplinkaction");
                        if (!StringUtils.isEmpty(deeplinkAction)) {
                            WebviewActivity.this.handleDeepLinkAction(uri, deeplinkAction);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else view.loadUrl(url);
                // Returns true on every path, so the `WebView` never navigates by itself. Ordinary
                // links are loaded explicitly by the `loadUrl` call above.
                return true;
            }
        });
        SharedPreferences preferences = getSharedPreferences("dominos_preference", Context.MODE_PRIVATE);
        // Logged-in users get the client type, auth token, user id and mobile number as headers on
        // this initial load only, and missing values are sent as empty strings. Links followed
        // through `shouldOverrideUrlLoading` are loaded without these headers.
        if (preferences.getBoolean("is_login", false)) {
            HashMap<String, String> extralHeader = new HashMap<>();
            extralHeader.put("client_type", NextGenNetworkHelper.getClientType());
            extralHeader.put("authToken", PrefUtil.getString(this, "auth_token", ""));
            extralHeader.put("userId", PrefUtil.getString(this,  "user_id", ""));
            extralHeader.put("mobile",  PrefUtil.getString(this,  "pref_user_mobile", ""));
            mWebView.loadUrl(Util.translateViaSecondaryMap(this, getIntent().getStringExtra("extra_data")), extralHeader);
        } else {
            mWebView.loadUrl(Util.translateViaSecondaryMap(this, getIntent().getStringExtra("extra_data")));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Sets the same source as the back button, then finishes. The call still falls through to
        // `super`.
        if (item.getItemId() == android.R.id.home) {
            try {
                if (getIntent().getStringExtra("extra_title") != null && (getIntent().getStringExtra("extra_title").contains("IRCTC")|| getIntent().getStringExtra("extra_title").contains("irctc"))){
                    NordaNoDataInitializer.setSource("Irctc Order Terms & Condition Screen");
                }else {
                    NordaNoDataInitializer.setSource("Terms & Condition Screen");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onResume() {
        try {
            if (getIntent().getStringExtra("extra_title") != null && (getIntent().getStringExtra("extra_title").contains("IRCTC")|| getIntent().getStringExtra("extra_title").contains("irctc"))){
                NordaNoDataInitializer.defaultSource = "Irctc Order Terms & Condition Screen";
            }else {
                // A title containing "term" in any case maps to the terms screen name. Other
                // titles are lowercased with spaces replaced by underscores, so "Privacy Policy"
                // becomes "privacy_policy".
                if (getIntent().getStringExtra("extra_title") == null || getIntent().getStringExtra("extra_title").toLowerCase().contains("term")){
                    NordaNoDataInitializer.defaultSource = "Terms & Condition Screen";
                }else {
                    NordaNoDataInitializer.defaultSource =getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ","_");
                }
            }
            // Runs after `defaultSource` is set. Any exception from the naming or the log is
            // caught, so `super.onResume` still runs.
            AmplitudeGenericEventUtilsKt.logScreenView(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onResume();
    }
}
