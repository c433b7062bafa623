package com.garrinor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Only the close image is kept; the arguments are stored without null checks.
 */
public final class BottomsheetHelpBinding implements ViewBinding {

  public final ImageView closeImage;

  public BottomsheetHelpBinding(LinearLayout rootView, ImageView closeImage) {
    this.closeImage = closeImage;
  }
}
