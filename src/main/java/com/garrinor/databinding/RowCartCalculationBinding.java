/*
 * Wraps the view given to bind as its root and finds no children by id, so bind has no failure
 * path and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowCartCalculationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowCartCalculationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartCalculationBinding bind(@NonNull View rootView) {
    return new RowCartCalculationBinding(rootView);
  }
}
