/*
 * Holds a caller-supplied view as the root of a binding that finds no children. bind wraps it
 * directly, and getRoot returns the stored reference.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSavedCardBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentSavedCardBottomSheetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedCardBottomSheetBinding bind(@NonNull View rootView) {
    return new FragmentSavedCardBottomSheetBinding(rootView);
  }
}
