/*
 * Dialog button listener that calls cancel on the SslErrorHandler it was built with, so WebView
 * abandons the page whose certificate failed; WebViewOrderClient puts it on both buttons.
 */
package com.garrinor.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class WebViewOrderSslCancelClickListener implements DialogInterface.OnClickListener
{
   public final SslErrorHandler handler;
   
   public WebViewOrderSslCancelClickListener(SslErrorHandler sslErrorHandler)
   {
      handler = sslErrorHandler;
   }
   
   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      handler.cancel();
   }
}
