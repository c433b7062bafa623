/*
 * Binds only the root view: bind stores what it receives without id lookups, so it cannot fail on
 * a missing child, and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowSaveCardSingleButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowSaveCardSingleButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSaveCardSingleButtonBinding bind(@NonNull View rootView) {
    return new RowSaveCardSingleButtonBinding(rootView);
  }
}
