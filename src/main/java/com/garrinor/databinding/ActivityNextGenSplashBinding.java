package com.garrinor.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds three image views as final fields, assigned once in the constructor.
 */
public final class ActivityNextGenSplashBinding implements ViewBinding {

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  /**
   * The image arguments are stored as given, with no null checks.
   */
  public ActivityNextGenSplashBinding(
      ConstraintLayout rootView, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage
  ) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }
}
