/*
 * Wraps a view that has already been inflated, with no child views bound. bind forwards it to the
 * private constructor as is, and getRoot returns that identical view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdvanceOrderDateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AdvanceOrderDateTimeLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceOrderDateTimeLayoutBinding bind(@NonNull View rootView) {
    return new AdvanceOrderDateTimeLayoutBinding(rootView);
  }
}
