/*
 * WebViewClient for a web view on the home widgets screen. Page starts and SSL errors go to the
 * base class unchanged, while shouldOverrideUrlLoading parses the URL and then throws.
 */
package com.garrinor.activity.home;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomeWidgetsActivity$7 extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri.parse(url);
        throw null;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView view,
                                   final SslErrorHandler handler, SslError error) {
        // The base class alone decides whether the handler proceeds or cancels; this override adds
        // no handling of its own.
        super.onReceivedSslError(view, handler, error);
    }
}
