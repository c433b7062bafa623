/*
 * Wraps an already inflated view with no child fields. bind stores the view as given, and getRoot
 * returns that same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentPaymentOptionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOptionBinding bind(@NonNull View rootView) {
    return new FragmentPaymentOptionBinding(rootView);
  }
}
