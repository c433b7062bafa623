/*
 * Holds a view inflated by the caller as the root of a binding without child fields. bind passes
 * it through unchanged, and getRoot returns the same instance.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class FragmentAmazonPayBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentAmazonPayBottomSheetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmazonPayBottomSheetBinding bind(@NonNull View rootView) {
    return new FragmentAmazonPayBottomSheetBinding(rootView);
  }
}
