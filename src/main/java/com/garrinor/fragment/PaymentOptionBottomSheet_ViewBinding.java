/*
 * Connects the fl_container FrameLayout of the payment-options layout to
 * PaymentOptionBottomSheet.flContainer, and fails at bind time if that id is missing or is not a
 * FrameLayout.
 */
package com.garrinor.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrinor.R;

public class PaymentOptionBottomSheet_ViewBinding implements Unbinder {
  @UiThread
  public PaymentOptionBottomSheet_ViewBinding(PaymentOptionBottomSheet target, View source) {
    target.flContainer = Utils.castView(Utils.findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  public void unbind() {
  }
}
