/*
 * Holds only the root passed to bind; with no child lookups, bind cannot fail on a missing id, and
 * getRoot returns the view it was given.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewWidgetHomeNpsCsatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewWidgetHomeNpsCsatBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetHomeNpsCsatBinding bind(@NonNull View rootView) {
    return new ViewWidgetHomeNpsCsatBinding(rootView);
  }
}
