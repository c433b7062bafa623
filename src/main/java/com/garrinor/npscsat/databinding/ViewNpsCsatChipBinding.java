/*
 * Binding over a lone Chip root, built only through its private constructor, with no child views
 * bound.
 */
package com.garrinor.npscsat.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ViewNpsCsatChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ViewNpsCsatChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }
}
