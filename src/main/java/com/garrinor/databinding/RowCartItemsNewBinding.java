/*
 * Stores the view handed to bind as the root, finds no children, and returns that view from
 * getRoot; bind has no missing-id error path.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowCartItemsNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowCartItemsNewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartItemsNewBinding bind(@NonNull View rootView) {
    return new RowCartItemsNewBinding(rootView);
  }
}
