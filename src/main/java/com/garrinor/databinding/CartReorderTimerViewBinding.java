/*
 * Wraps a view inflated elsewhere and binds no children. bind passes it to the private constructor
 * unchanged, and getRoot returns that same stored view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CartReorderTimerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CartReorderTimerViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartReorderTimerViewBinding bind(@NonNull View rootView) {
    return new CartReorderTimerViewBinding(rootView);
  }
}
