/*
 * Stores a caller-inflated view as the root with no child fields, so bind does no id lookups and
 * getRoot returns exactly the view that bind received.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PaytmWalletBottomsheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PaytmWalletBottomsheetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytmWalletBottomsheetBinding bind(@NonNull View rootView) {
    return new PaytmWalletBottomsheetBinding(rootView);
  }
}
