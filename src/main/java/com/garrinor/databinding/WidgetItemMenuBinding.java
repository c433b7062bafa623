/*
 * Stores the view handed to bind as its root with no child lookups, so there is no missing-view
 * failure and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetItemMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WidgetItemMenuBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemMenuBinding bind(@NonNull View rootView) {
    return new WidgetItemMenuBinding(rootView);
  }
}
