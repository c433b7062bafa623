/*
 * Keeps the view given to bind as its root, looks up no children, and returns that view from
 * getRoot, so a missing id cannot fail it.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowContactLessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowContactLessBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactLessBinding bind(@NonNull View rootView) {
    return new RowContactLessBinding(rootView);
  }
}
