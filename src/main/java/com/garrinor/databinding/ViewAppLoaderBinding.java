/*
 * Keeps a caller-inflated view as the root and binds no children by id, so bind has no
 * missing-view error and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewAppLoaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewAppLoaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppLoaderBinding bind(@NonNull View rootView) {
    return new ViewAppLoaderBinding(rootView);
  }
}
