/*
 * Holds the view it is given as its root and looks nothing up by id, so bind has no missing-view
 * failure and getRoot returns exactly that view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenItemLoginBenefitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenItemLoginBenefitBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenItemLoginBenefitBinding bind(@NonNull View rootView) {
    return new NextGenItemLoginBenefitBinding(rootView);
  }
}
