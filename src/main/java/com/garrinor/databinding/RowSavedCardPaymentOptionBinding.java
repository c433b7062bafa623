/*
 * Holds the view passed to bind as its root and exposes no child views; with no id lookups there
 * is no missing-view exception, and getRoot returns it.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowSavedCardPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowSavedCardPaymentOptionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSavedCardPaymentOptionBinding bind(@NonNull View rootView) {
    return new RowSavedCardPaymentOptionBinding(rootView);
  }
}
