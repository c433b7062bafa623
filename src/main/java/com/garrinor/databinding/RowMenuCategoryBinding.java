/*
 * Wraps the caller's inflated view as the root with no child lookups; bind has no missing-view
 * failure and getRoot returns the stored view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowMenuCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowMenuCategoryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuCategoryBinding bind(@NonNull View rootView) {
    return new RowMenuCategoryBinding(rootView);
  }
}
