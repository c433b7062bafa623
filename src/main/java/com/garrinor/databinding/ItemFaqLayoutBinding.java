/*
 * Wraps an already inflated view as a ViewBinding without looking up any children; the private
 * constructor leaves bind as the only factory, and getRoot returns that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFaqLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemFaqLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqLayoutBinding bind(@NonNull View rootView) {
    return new ItemFaqLayoutBinding(rootView);
  }
}
