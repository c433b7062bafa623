/*
 * Binds `WebviewActivity`'s toolbar and `WebView` fields from a view tree. The one-argument
 * constructor uses the activity window's decor view as that tree.
 */
package com.garrinor.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class WebviewActivity_ViewBinding implements Unbinder {

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, (target).getWindow().getDecorView());
  }

    /*-------------------------------------------------------------------
                               Constructor
     -------------------------------------------------------------------*/

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    // `findRequiredView` throws if the id is missing, and `castView` throws if the view is not the
    // given class. The quoted field name appears in those error messages.
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"),
        R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'mWebView'"),
        R.id.webview, "field 'mWebView'", WebView.class);
  }

  /**
   * The fields set in the constructor are never cleared, so the activity keeps its view references
   * after `unbind`.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
