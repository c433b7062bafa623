/*
 * Binds to a view that already exists and keeps nothing but that view. bind checks no ids, and
 * getRoot simply returns the root it was given.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMySavedCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMySavedCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySavedCardBinding bind(@NonNull View rootView) {
    return new ActivityMySavedCardBinding(rootView);
  }
}
