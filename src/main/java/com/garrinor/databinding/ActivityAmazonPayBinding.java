/*
 * Wraps a view the caller has already inflated. bind stores it unchanged, with no lookups or
 * checks, and getRoot returns that same view, the binding's only reference.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAmazonPayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityAmazonPayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmazonPayBinding bind(@NonNull View rootView) {
    return new ActivityAmazonPayBinding(rootView);
  }
}
