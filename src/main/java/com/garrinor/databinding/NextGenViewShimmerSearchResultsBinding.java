/*
 * Holds the given view as the root with no child lookups, so bind cannot fail for a missing id and
 * getRoot returns that same view unchanged.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenViewShimmerSearchResultsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenViewShimmerSearchResultsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenViewShimmerSearchResultsBinding bind(@NonNull View rootView) {
    return new NextGenViewShimmerSearchResultsBinding(rootView);
  }
}
