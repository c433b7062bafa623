/*
 * Binding that holds only a ChipGroup root and returns it from getRoot; its private constructor is
 * the only way to build it, and it binds no child views.
 */
package com.garrinor.npscsat.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class RowItemNpsCsatRecommendationScaleBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  private RowItemNpsCsatRecommendationScaleBinding(@NonNull ChipGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }
}
