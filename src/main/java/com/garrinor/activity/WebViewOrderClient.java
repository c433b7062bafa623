/*
 * WebViewClient for WebViewOrderActivity. SSL errors open an AlertDialog on the activity with
 * WebViewOrderSslCancelClickListener behind both buttons, and request interception is left to
 * WebViewClient's default.
 */
package com.garrinor.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

class WebViewOrderClient extends WebViewClient
{
   
   public final WebViewOrderActivity activity;
   
   public WebViewOrderClient(WebViewOrderActivity webViewOrderActivity)
   {
      activity = webViewOrderActivity;
   }
   
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url)
   {
      // Returning true tells WebView the app has taken the URL, and nothing here loads it, so any
      // navigation routed through this callback does not happen.
      return true;
   }
   
   // Tells the user about the certificate error; the load is cancelled either way
   @Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // The activity is the dialog's context, so the dialog is shown over the order screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Security Exception");
        builder.setMessage("There is Security exception with this link. The page cannot be loaded.");
        builder.setPositiveButton("Okay", new WebViewOrderSslCancelClickListener(handler));
        builder.setNegativeButton("Cancel", new WebViewOrderSslCancelClickListener(handler));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
   
   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        return super.shouldInterceptRequest(view, request);
    }
}
