/*
 * Wraps an inflated view as the root and exposes no children; bind performs no id lookups, so it
 * has no missing-view exception, and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PaymentOptionsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PaymentOptionsBottomsheetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsBottomsheetBinding bind(@NonNull View rootView) {
    return new PaymentOptionsBottomsheetBinding(rootView);
  }
}
