/*
 * Wraps a view that has already been inflated. bind does no lookups, and getRoot returns the view
 * it was handed.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogOfferBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogOfferBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferBinding bind(@NonNull View rootView) {
    return new DialogOfferBinding(rootView);
  }
}
