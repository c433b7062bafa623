/*
 * Keeps a caller-provided view as the root of a binding without child fields. bind performs no
 * checks, and getRoot returns the stored view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomRadioButtonHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CustomRadioButtonHomeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRadioButtonHomeBinding bind(@NonNull View rootView) {
    return new CustomRadioButtonHomeBinding(rootView);
  }
}
