/*
 * ButterKnife view binding for UPIPaymentActivity: it looks up six views by id in a root view and
 * assigns them to the activity's fields so that later code, such as the payment observers, can use
 * them.
 */
package com.garrinor.activity.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class UPIPaymentActivity_ViewBinding implements Unbinder {
  @UiThread
  public UPIPaymentActivity_ViewBinding(UPIPaymentActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must have
    // run before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UPIPaymentActivity_ViewBinding(UPIPaymentActivity target, View source) {
    // findRequiredView throws when an id is missing, and castView throws when the view is not the
    // expected class; the quoted text names the field in that error.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbProgress = Utils.castView(Utils.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'"), R.id.pb_progress, "field 'pbProgress'", DilatingDotsProgressBar.class);
    target.tvOpenApp = Utils.castView(Utils.findRequiredView(source, R.id.tv_open_app, "field 'tvOpenApp'"), R.id.tv_open_app, "field 'tvOpenApp'", TextView.class);
    target.tvComplete = Utils.castView(Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'"), R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvOnceYou = Utils.castView(Utils.findRequiredView(source, R.id.tv_once_you, "field 'tvOnceYou'"), R.id.tv_once_you, "field 'tvOnceYou'", TextView.class);
    target.tvTimer = Utils.castView(Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'"), R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
