/*
 * Stores an already inflated view as a binding root with no child fields. bind wraps it, and
 * getRoot returns the same instance.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeProductFavLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeProductFavLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductFavLayoutBinding bind(@NonNull View rootView) {
    return new HomeProductFavLayoutBinding(rootView);
  }
}
