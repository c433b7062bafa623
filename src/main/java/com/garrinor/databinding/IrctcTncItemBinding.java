/*
 * Holds a caller-supplied view as the binding root, with no lookups. bind wraps it directly, and
 * getRoot returns the view unchanged.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IrctcTncItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IrctcTncItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IrctcTncItemBinding bind(@NonNull View rootView) {
    return new IrctcTncItemBinding(rootView);
  }
}
