/*
 * Keeps an externally inflated view as the root of a binding with no child fields. bind wraps it
 * directly, and getRoot returns that same view.
 */
package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPopUpCampaignBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogPopUpCampaignBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopUpCampaignBinding bind(@NonNull View rootView) {
    return new DialogPopUpCampaignBinding(rootView);
  }
}
