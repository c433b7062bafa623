/*
 * Dialog button listener that calls proceed on the SslErrorHandler it was built with, telling
 * WebView to go on loading the page despite the certificate error.
 */
package com.garrinor.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class WebViewOrderSslProceedClickListener implements DialogInterface.OnClickListener
{
   public final SslErrorHandler handler;
   
   public WebViewOrderSslProceedClickListener(SslErrorHandler sslErrorHandler)
   {
      handler = sslErrorHandler;
   }
   
   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      handler.proceed();
   }
}
