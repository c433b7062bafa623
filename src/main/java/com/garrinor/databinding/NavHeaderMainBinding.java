/*
 * Wraps a given view as the binding's root with no child lookups, so bind cannot fail on a missing
 * id and getRoot hands back that same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NavHeaderMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    return new NavHeaderMainBinding(rootView);
  }
}
