/*
 * Finds the toolbar and the WebView by id and assigns them to the activity's fields.
 */
package com.garrinor.activity.payment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class PaymentWebViewActivity_ViewBinding implements Unbinder {
  @UiThread
  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target) {
    // With no source view, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target, View source) {
    // findRequiredView throws when an id is missing, and castView fails when the view has a
    // different type.
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.paymentWebView = Utils.castView(Utils.findRequiredView(source, R.id.payment_web_view, "field 'paymentWebView'"), R.id.payment_web_view, "field 'paymentWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // No bindings are kept here to clear
  }
}
