/*
 * Wraps an already inflated view as a view binding that keeps no child references; bind stores the
 * given view, and getRoot returns that same view.
 */
package com.core.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNextGenInfoMsgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogNextGenInfoMsgBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNextGenInfoMsgBinding bind(@NonNull View rootView) {
    return new DialogNextGenInfoMsgBinding(rootView);
  }
}
