/*
 * Holds a caller-supplied view as the binding root with no children looked up. bind wraps it
 * directly, and getRoot returns that same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogDefaultWithCrossBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogDefaultWithCrossBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultWithCrossBinding bind(@NonNull View rootView) {
    return new DialogDefaultWithCrossBinding(rootView);
  }
}
