/*
 * Exposes no child views; bind, the only way to build one since the constructor is private, stores
 * the given view, and getRoot returns it unchanged as a View.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutShowCurbsideSelectedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutShowCurbsideSelectedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowCurbsideSelectedBinding bind(@NonNull View rootView) {
    return new LayoutShowCurbsideSelectedBinding(rootView);
  }
}
