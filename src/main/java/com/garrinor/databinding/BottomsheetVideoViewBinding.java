/*
 * Holds an already inflated view as the root of a binding with no child fields. bind wraps it
 * directly, and getRoot returns the identical view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BottomsheetVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BottomsheetVideoViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetVideoViewBinding bind(@NonNull View rootView) {
    return new BottomsheetVideoViewBinding(rootView);
  }
}
