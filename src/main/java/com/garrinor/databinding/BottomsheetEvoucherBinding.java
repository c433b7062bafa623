/*
 * Wraps an already inflated view with no child fields. bind stores the view as given, and getRoot
 * returns that same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BottomsheetEvoucherBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BottomsheetEvoucherBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEvoucherBinding bind(@NonNull View rootView) {
    return new BottomsheetEvoucherBinding(rootView);
  }
}
