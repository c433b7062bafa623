/*
 * Binds an existing view tree without looking up any children. bind keeps the given view as the
 * root, and getRoot returns it exactly as it was received.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityCartBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    return new ActivityCartBinding(rootView);
  }
}
