/*
 * Binds an existing view without looking up children. bind stores the view unchanged, and getRoot
 * returns it as the root of the binding.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppBarMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    return new AppBarMainBinding(rootView);
  }
}
