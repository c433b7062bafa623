/*
 * Wraps a view inflated elsewhere. bind performs no checks or lookups, and getRoot returns the
 * exact view that bind received.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class HomeBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeBannerLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerLayoutBinding bind(@NonNull View rootView) {
    return new HomeBannerLayoutBinding(rootView);
  }
}
