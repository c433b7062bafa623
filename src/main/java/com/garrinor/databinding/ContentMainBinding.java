/*
 * Binds an existing view tree without looking up children. bind keeps the view as given, and
 * getRoot returns that same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    return new ContentMainBinding(rootView);
  }
}
