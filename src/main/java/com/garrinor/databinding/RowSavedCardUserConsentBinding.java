/*
 * Wraps an already inflated view as the root; bind searches for no children, so it cannot report a
 * missing id, and getRoot returns the same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowSavedCardUserConsentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowSavedCardUserConsentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSavedCardUserConsentBinding bind(@NonNull View rootView) {
    return new RowSavedCardUserConsentBinding(rootView);
  }
}
