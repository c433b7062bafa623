/*
 * Binds nothing but the root: bind stores the view it receives, performs no id lookups, and
 * getRoot returns that view, so no missing-view exception arises.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowDeliveryInsturctionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowDeliveryInsturctionsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeliveryInsturctionsBinding bind(@NonNull View rootView) {
    return new RowDeliveryInsturctionsBinding(rootView);
  }
}
