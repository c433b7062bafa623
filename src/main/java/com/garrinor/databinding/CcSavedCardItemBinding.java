/*
 * Stores a given view as a binding root with no lookups. bind creates the wrapper directly, and
 * getRoot returns the view unchanged.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CcSavedCardItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CcSavedCardItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CcSavedCardItemBinding bind(@NonNull View rootView) {
    return new CcSavedCardItemBinding(rootView);
  }
}
