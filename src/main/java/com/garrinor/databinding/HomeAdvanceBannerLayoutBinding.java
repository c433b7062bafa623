/*
 * Binds an existing view without child lookups. bind keeps the view unchanged, and getRoot returns
 * it as the root of the binding.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeAdvanceBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeAdvanceBannerLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdvanceBannerLayoutBinding bind(@NonNull View rootView) {
    return new HomeAdvanceBannerLayoutBinding(rootView);
  }
}
