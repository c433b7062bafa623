package com.garrinor.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class WebViewOrderActivity$1$2 implements DialogInterface.OnClickListener
{
   public final SslErrorHandler handler;
   
   public WebViewOrderActivity$1$2(SslErrorHandler sslErrorHandler)
   {
      handler = sslErrorHandler;
   }
   
   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      handler.cancel();
   }
}
