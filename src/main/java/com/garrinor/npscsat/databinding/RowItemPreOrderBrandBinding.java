/*
 * Binding for a brand row whose root is a MaterialCardView holding one RecyclerView; bind finds
 * the list by ID and wraps both.
 */
package com.garrinor.npscsat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garrinor.npscsat.R;

public final class RowItemPreOrderBrandBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvBrands;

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

  @NonNull
  public static RowItemPreOrderBrandBinding bind(@NonNull View rootView) {
    // Only rv_brands is required; if it is absent the message carries its resource name, and a
    // root of any type other than MaterialCardView fails the cast at the return.
    int id = R.id.rv_brands;
    RecyclerView rvBrands = ViewBindings.findChildViewById(rootView, id);
    if (rvBrands == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RowItemPreOrderBrandBinding((MaterialCardView) rootView, rvBrands);
  }
}
