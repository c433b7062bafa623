/*
 * Keeps a given view as the root of a binding with no child fields. bind does no checks, and
 * getRoot returns the stored view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeTitleLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitleLayoutBinding bind(@NonNull View rootView) {
    return new HomeTitleLayoutBinding(rootView);
  }
}
