/*
 * Binding over a CardView root with no bound children; getRoot returns the view given to the
 * private constructor.
 */
package com.garrinor.npscsat.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewPreOrderShimmerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ViewPreOrderShimmerBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
