/*
 * Stores the view given to bind as the root, performs no child lookups, and getRoot returns that
 * view, so bind has no missing-id failure.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowWalletDemoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowWalletDemoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWalletDemoBinding bind(@NonNull View rootView) {
    return new RowWalletDemoBinding(rootView);
  }
}
