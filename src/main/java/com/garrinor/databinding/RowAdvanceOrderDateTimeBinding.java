/*
 * Binds only the root: the view passed to bind is stored and returned by getRoot, with no child
 * lookups, so a missing id cannot make bind throw.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowAdvanceOrderDateTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowAdvanceOrderDateTimeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAdvanceOrderDateTimeBinding bind(@NonNull View rootView) {
    return new RowAdvanceOrderDateTimeBinding(rootView);
  }
}
