/*
 * Wraps an already inflated view with no child lookups. bind stores the view unchanged, and
 * getRoot returns that same view to callers.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDummyBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemDummyBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDummyBottomBinding bind(@NonNull View rootView) {
    return new ItemDummyBottomBinding(rootView);
  }
}
