/*
 * Binds an already inflated view only as the root, with no child lookups and no inflate method, so
 * the caller inflates the layout and bind has no missing-view failure.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenInputOtpViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenInputOtpViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenInputOtpViewBinding bind(@NonNull View rootView) {
    return new NextGenInputOtpViewBinding(rootView);
  }
}
