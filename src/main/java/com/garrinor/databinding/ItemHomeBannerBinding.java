/*
 * Minimal binding that keeps only the root: bind accepts any View without casting or searching it,
 * and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemHomeBannerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    return new ItemHomeBannerBinding(rootView);
  }
}
