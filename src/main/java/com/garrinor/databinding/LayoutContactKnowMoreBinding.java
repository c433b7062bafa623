/*
 * Minimal binding that keeps only the root: bind accepts any View without casting or searching it,
 * and getRoot returns that view as a plain View.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutContactKnowMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutContactKnowMoreBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactKnowMoreBinding bind(@NonNull View rootView) {
    return new LayoutContactKnowMoreBinding(rootView);
  }
}
