/*
 * Holds an already inflated view as the root of a binding without child fields. bind wraps the
 * view directly, and getRoot returns it unchanged.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityUpiPaymentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityUpiPaymentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpiPaymentBinding bind(@NonNull View rootView) {
    return new ActivityUpiPaymentBinding(rootView);
  }
}
