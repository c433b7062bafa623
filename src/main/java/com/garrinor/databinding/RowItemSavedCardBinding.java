/*
 * Stores the view given to bind as its root and binds no children, so there is no missing-id
 * failure and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowItemSavedCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowItemSavedCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSavedCardBinding bind(@NonNull View rootView) {
    return new RowItemSavedCardBinding(rootView);
  }
}
