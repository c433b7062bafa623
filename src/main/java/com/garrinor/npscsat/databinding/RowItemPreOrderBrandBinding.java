package com.garrinor.npscsat.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowItemPreOrderBrandBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvBrands;

  /**
   * Does no checks, so callers must pass non-null views. rootView must be the layout root, because
   * getRoot returns it.
   */
  public RowItemPreOrderBrandBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvBrands) {
    this.rootView = rootView;
    this.rvBrands = rvBrands;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
