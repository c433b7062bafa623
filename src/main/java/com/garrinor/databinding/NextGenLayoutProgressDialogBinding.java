/*
 * Keeps the passed view as its root and binds no child views, so the caller inflates the layout
 * itself and bind cannot report a missing id.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenLayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenLayoutProgressDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenLayoutProgressDialogBinding bind(@NonNull View rootView) {
    return new NextGenLayoutProgressDialogBinding(rootView);
  }
}
