/*
 * Wraps an inflated view as the root only; no children are found by id, so bind has no
 * missing-view failure and getRoot just returns the stored view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenItemShimmerSearchResultsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenItemShimmerSearchResultsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenItemShimmerSearchResultsBinding bind(@NonNull View rootView) {
    return new NextGenItemShimmerSearchResultsBinding(rootView);
  }
}
