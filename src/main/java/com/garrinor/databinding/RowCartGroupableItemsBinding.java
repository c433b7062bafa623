/*
 * Takes a view inflated elsewhere as the root; no child is looked up by id, so bind has no
 * missing-view error and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowCartGroupableItemsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowCartGroupableItemsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartGroupableItemsBinding bind(@NonNull View rootView) {
    return new RowCartGroupableItemsBinding(rootView);
  }
}
