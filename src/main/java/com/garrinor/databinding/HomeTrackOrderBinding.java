/*
 * Wraps an already inflated view without binding any children. bind stores it as given, and
 * getRoot returns that same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeTrackOrderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeTrackOrderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTrackOrderBinding bind(@NonNull View rootView) {
    return new HomeTrackOrderBinding(rootView);
  }
}
