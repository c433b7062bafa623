/*
 * Wraps an already inflated view with no child lookups. bind stores it unchanged, and getRoot
 * hands the same view back to callers.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogDefaultBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultBinding bind(@NonNull View rootView) {
    return new DialogDefaultBinding(rootView);
  }
}
