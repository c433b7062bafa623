/*
 * Wraps an already inflated view as a view binding that keeps no child references; bind stores the
 * given view, and getRoot returns that same view.
 */
package com.core.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNextGenProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogNextGenProgressBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNextGenProgressBinding bind(@NonNull View rootView) {
    return new DialogNextGenProgressBinding(rootView);
  }
}
