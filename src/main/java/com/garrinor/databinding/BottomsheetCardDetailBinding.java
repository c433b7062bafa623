/*
 * Stores a caller-supplied view as the binding root without finding any children. bind wraps it
 * directly, and getRoot returns the stored reference.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BottomsheetCardDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BottomsheetCardDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCardDetailBinding bind(@NonNull View rootView) {
    return new BottomsheetCardDetailBinding(rootView);
  }
}
