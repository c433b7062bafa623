/*
 * Stores the view it receives as the root and finds no children, so bind does not fail on missing
 * ids and getRoot gives the same view back.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenResendOtpViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenResendOtpViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenResendOtpViewBinding bind(@NonNull View rootView) {
    return new NextGenResendOtpViewBinding(rootView);
  }
}
