/*
 * Wraps an existing view with no child lookups. bind stores it unchanged, and getRoot returns the
 * stored view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FabRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FabRowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FabRowBinding bind(@NonNull View rootView) {
    return new FabRowBinding(rootView);
  }
}
