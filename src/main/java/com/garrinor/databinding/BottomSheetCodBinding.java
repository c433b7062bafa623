/*
 * Wraps an already inflated view; there are no child lookups. bind keeps the view as given, and
 * getRoot hands that same view back.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetCodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BottomSheetCodBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCodBinding bind(@NonNull View rootView) {
    return new BottomSheetCodBinding(rootView);
  }
}
