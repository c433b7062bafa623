/*
 * Keeps the passed view as its only member, looks up no children by id, and returns it from
 * getRoot, so bind has no missing-view error path.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowPromoRemoveAmountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowPromoRemoveAmountBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPromoRemoveAmountBinding bind(@NonNull View rootView) {
    return new RowPromoRemoveAmountBinding(rootView);
  }
}
