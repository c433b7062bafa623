/*
 * Holds a single root view and nothing else: bind wraps whatever view it is given with no cast or
 * lookup, and getRoot hands the same view back.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecentSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemRecentSearchBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchBinding bind(@NonNull View rootView) {
    return new ItemRecentSearchBinding(rootView);
  }
}
