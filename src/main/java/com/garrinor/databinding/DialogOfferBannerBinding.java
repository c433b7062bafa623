/*
 * Binds an existing view without finding any child views. bind stores the view as given, and
 * getRoot returns it unchanged.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogOfferBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogOfferBannerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferBannerBinding bind(@NonNull View rootView) {
    return new DialogOfferBannerBinding(rootView);
  }
}
