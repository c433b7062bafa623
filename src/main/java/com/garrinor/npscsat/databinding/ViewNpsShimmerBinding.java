/*
 * Binding over a ConstraintLayout root with no bound children; getRoot returns the view passed to
 * the private constructor.
 */
package com.garrinor.npscsat.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewNpsShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewNpsShimmerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
