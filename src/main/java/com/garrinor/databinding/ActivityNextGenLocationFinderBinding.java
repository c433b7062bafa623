package com.garrinor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds three views as final fields, assigned once in the constructor.
 */
public final class ActivityNextGenLocationFinderBinding implements ViewBinding {

  public final TextView primaryText;

  public final TextView secondaryText;

  public final ImageView icon;

  /**
   * The arguments after rootView are stored without null checks.
   */
  public ActivityNextGenLocationFinderBinding(
      ConstraintLayout rootView, TextView primaryText, TextView secondaryText, ImageView icon
  ) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.icon = icon;
  }
}
