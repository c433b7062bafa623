/*
 * Exposes no child views; bind, the only way to build one since the constructor is private, stores
 * the given view and getRoot returns it unchanged.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomeTrackOrderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutHomeTrackOrderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTrackOrderBinding bind(@NonNull View rootView) {
    return new LayoutHomeTrackOrderBinding(rootView);
  }
}
