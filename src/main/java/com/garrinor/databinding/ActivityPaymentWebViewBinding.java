/*
 * Wraps a view that was inflated elsewhere, with no child lookups. bind stores the view unchanged,
 * and getRoot returns that same view to the caller.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPaymentWebViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityPaymentWebViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentWebViewBinding bind(@NonNull View rootView) {
    return new ActivityPaymentWebViewBinding(rootView);
  }
}
