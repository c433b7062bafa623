/*
 * Keeps the supplied view as the root only; nothing is looked up by id, so bind has no
 * missing-child exception and getRoot returns the view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PaytmLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PaytmLinkLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytmLinkLayoutBinding bind(@NonNull View rootView) {
    return new PaytmLinkLayoutBinding(rootView);
  }
}
