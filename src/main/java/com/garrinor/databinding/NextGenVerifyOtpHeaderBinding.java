/*
 * Takes an inflated view as its root and binds no children by id, so bind has nothing to report
 * missing and getRoot returns the view passed in.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenVerifyOtpHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenVerifyOtpHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenVerifyOtpHeaderBinding bind(@NonNull View rootView) {
    return new NextGenVerifyOtpHeaderBinding(rootView);
  }
}
