/*
 * Wraps an already inflated view with no child lookups. bind forwards the view to the private
 * constructor, and getRoot returns the stored reference unchanged to whoever needs the root.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityHomeWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityHomeWidgetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeWidgetBinding bind(@NonNull View rootView) {
    return new ActivityHomeWidgetBinding(rootView);
  }
}
