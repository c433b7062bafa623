/*
 * Holds a view that the caller inflated as the root of a binding without children. bind stores it
 * unchanged, and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeProductFavLocalLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeProductFavLocalLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductFavLocalLayoutBinding bind(@NonNull View rootView) {
    return new HomeProductFavLocalLayoutBinding(rootView);
  }
}
