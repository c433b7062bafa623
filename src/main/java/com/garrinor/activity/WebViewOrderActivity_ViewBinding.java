/*
 * Binds WebViewOrderActivity's WebView, confirm label and back frame from a root view and attaches
 * click listeners to the confirm and back views. ButterKnife's Utils throws when a required view
 * is missing or has the wrong type.
 */
package com.garrinor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class WebViewOrderActivity_ViewBinding implements Unbinder
{
   
   /**
    * Uses the window's decor view as the root, so the activity's content must already be set when
    * this runs.
    */
   @UiThread
   public WebViewOrderActivity_ViewBinding(WebViewOrderActivity target)
   {
      this(target, target.getWindow().getDecorView());
   }
   
   @UiThread
   public WebViewOrderActivity_ViewBinding(WebViewOrderActivity target, View source)
   {
      target.webView = (WebView) Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
      View view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
      target.tvConfirmOrder = (TextView)Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
      view.setOnClickListener(new WebViewOrderConfirmClickListener(target));
      View view2 = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
      target.flBack = (FrameLayout)Utils.castView(view2, R.id.fl_back, "field 'flBack'", FrameLayout.class);
      view2.setOnClickListener(new WebViewOrderBackClickListener(target));
   }

   /**
    * Leaves the target fields and click listeners in place, so the views stay referenced after
    * unbind.
    */
   @Override
   public void unbind()
   {
      // Nothing to release.
   }
}
