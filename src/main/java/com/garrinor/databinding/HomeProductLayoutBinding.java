/*
 * Wraps an existing view with no child lookups. bind passes it straight to the private
 * constructor, and getRoot returns it unchanged.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeProductLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeProductLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductLayoutBinding bind(@NonNull View rootView) {
    return new HomeProductLayoutBinding(rootView);
  }
}
