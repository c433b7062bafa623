package com.garrinor.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * Built only through its constructor from views already found. The four references are stored
 * exactly as given.
 */
public final class NextGenViewShimmerLocationBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DilatingDotsProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public NextGenViewShimmerLocationBinding(@NonNull AppCompatButton button,
      @NonNull ConstraintLayout container, @NonNull DilatingDotsProgressBar progressBar,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.button = button;
    this.container = container;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
  }

}
