/*
 * Holds the root view passed to bind and nothing else; with no id lookups, bind has no
 * missing-view failure, and getRoot returns that same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowCartUpsellItemsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowCartUpsellItemsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartUpsellItemsBinding bind(@NonNull View rootView) {
    return new RowCartUpsellItemsBinding(rootView);
  }
}
