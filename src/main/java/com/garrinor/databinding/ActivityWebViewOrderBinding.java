/*
 * Wraps a given view with no child lookups. bind passes the view to the private constructor
 * unchanged, and getRoot returns the same reference whenever the root is needed.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class ActivityWebViewOrderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityWebViewOrderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewOrderBinding bind(@NonNull View rootView) {
    return new ActivityWebViewOrderBinding(rootView);
  }
}
