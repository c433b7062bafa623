/*
 * Holds an inflated view as the root of a binding with no child fields. bind passes the view
 * straight to the private constructor, and getRoot hands back the same object untouched.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBaseDrawerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityBaseDrawerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseDrawerBinding bind(@NonNull View rootView) {
    return new ActivityBaseDrawerBinding(rootView);
  }
}
