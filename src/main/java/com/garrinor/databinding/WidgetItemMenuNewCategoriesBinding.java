/*
 * Wraps an inflated view as the root without finding any children by id, so bind has no
 * missing-view exception and getRoot returns the very view bind received.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetItemMenuNewCategoriesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WidgetItemMenuNewCategoriesBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemMenuNewCategoriesBinding bind(@NonNull View rootView) {
    return new WidgetItemMenuNewCategoriesBinding(rootView);
  }
}
