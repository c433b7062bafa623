/*
 * Shows the page named by the extra_data intent extra in a WebView with JavaScript and DOM storage
 * on and caching off, adding login headers when the user is logged in. The confirm label opens
 * MenuActivity and closes this screen, and the back frame just closes it. onResume and
 * onBackPressed derive the analytics source name from the extra_title extra using the same rules.
 * ButterKnife binds the views in onCreate before any of them are used.
 */
package com.garrinor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.network.NextGenNetworkHelper;
import com.core.preferances.PrefUtil;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.garrinor.R;
import com.garrinor.activity.menu.MenuActivity;

import java.util.HashMap;

public class WebViewOrderActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.fl_back)
    FrameLayout flBack;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_order);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every use of webView below depends on it.
        ButterKnife.bind(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The cache-mode call is guarded, so a failure there is logged and the page still loads.
        try {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.setWebViewClient(new WebViewOrderClient(this));

        tvConfirmOrder.setText(getString(R.string.text_order_now));

        // Logged-in loads send the client type plus the stored auth token, user id and mobile as
        // headers; a missing preference is sent as an empty value.
        boolean isLogIn = getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean("is_login", false);
        if (isLogIn) {
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("client_type", NextGenNetworkHelper.getClientType());
            headerMap.put("authToken", PrefUtil.getString(this, "auth_token", ""));
            headerMap.put("userId", PrefUtil.getString(this, "user_id", ""));
            headerMap.put("mobile", PrefUtil.getString(this, "pref_user_mobile", ""));
            webView.loadUrl(getIntent().getStringExtra("extra_data"), headerMap);
        } else {
            webView.loadUrl(getIntent().getStringExtra("extra_data"));
        }
    }

    /**
     * Confirm starts the menu screen and then finishes, so going back from the menu does not
     * return here.
     */
    @OnClick({R.id.tv_confirm_order, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_confirm_order:
                Intent menuIntent = new Intent(this, MenuActivity.class);
                startActivity(menuIntent);
                finish();
                break;
        }
    }

    /**
     * Rules, checked in order: a title containing IRCTC or irctc gives the IRCTC terms name; a
     * missing title, or one containing "term" in any case, gives the generic terms name; otherwise
     * the lower-cased title with spaces turned into underscores is used, so "Store Locator"
     * becomes "store_locator". Here the field is assigned directly, while onBackPressed applies
     * the same rules through setSource.
     */
    @Override
    public final void onResume() {
        try {
            if (getIntent().getStringExtra("extra_title") != null && (getIntent().getStringExtra("extra_title").contains("IRCTC") || getIntent().getStringExtra("extra_title").contains("irctc"))) {
                NordaNoDataInitializer.defaultSource = "Irctc Order Terms & Condition Screen";
            } else {
                if (getIntent().getStringExtra("extra_title") == null || getIntent().getStringExtra("extra_title").toLowerCase().contains("term")) {
                    NordaNoDataInitializer.defaultSource = "Terms & Condition Screen";
                } else {
                    NordaNoDataInitializer.defaultSource = getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_");
                }
            }
            AmplitudeGenericEventUtilsKt.trackScreenView(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * The source is set before super.onBackPressed so it is already in place when this screen
     * closes.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (getIntent().getStringExtra("extra_title") != null && (getIntent().getStringExtra("extra_title").contains("IRCTC") || getIntent().getStringExtra("extra_title").contains("irctc"))) {
                NordaNoDataInitializer.setSource("Irctc Order Terms & Condition Screen");
            } else {
                if (getIntent().getStringExtra("extra_title") == null || getIntent().getStringExtra("extra_title").toLowerCase().contains("term")) {
                    NordaNoDataInitializer.setSource("Terms & Condition Screen");
                } else {
                    NordaNoDataInitializer.setSource(getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * The toolbar home button closes the screen, and the event is still passed on to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
