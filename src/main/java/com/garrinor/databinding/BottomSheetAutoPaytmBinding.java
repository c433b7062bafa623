/*
 * Holds a caller-supplied view as the root of a binding that has no child fields. bind performs no
 * lookups, and getRoot returns the same instance.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetAutoPaytmBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BottomSheetAutoPaytmBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAutoPaytmBinding bind(@NonNull View rootView) {
    return new BottomSheetAutoPaytmBinding(rootView);
  }
}
