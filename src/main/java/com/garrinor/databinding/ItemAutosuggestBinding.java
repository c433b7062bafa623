/*
 * Binds an existing view and keeps only that view. bind performs no id checks, and getRoot returns
 * the root it was given.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAutosuggestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemAutosuggestBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutosuggestBinding bind(@NonNull View rootView) {
    return new ItemAutosuggestBinding(rootView);
  }
}
