/*
 * Keeps an externally inflated view as the binding root. bind does no id checks, and getRoot
 * returns the view exactly as bind received it.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityWebviewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    return new ActivityWebviewBinding(rootView);
  }
}
