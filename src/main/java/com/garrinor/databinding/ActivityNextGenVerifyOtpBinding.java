package com.garrinor.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * The root of this layout is a ScrollView rather than a ConstraintLayout, as the constructor
 * signature shows.
 */
public final class ActivityNextGenVerifyOtpBinding implements ViewBinding {

  public final AppCompatButton verifyButton;

  public final ImageView backImage;

  public final LinearLayoutCompat otpContainer;

  public final MaterialTextView messageText;

  /**
   * The four view arguments after rootView are stored as given, with no null checks.
   */
  public ActivityNextGenVerifyOtpBinding(
      ScrollView rootView, AppCompatButton verifyButton, ImageView backImage,
      LinearLayoutCompat otpContainer, MaterialTextView messageText
  ) {
    this.verifyButton = verifyButton;
    this.backImage = backImage;
    this.otpContainer = otpContainer;
    this.messageText = messageText;
  }
}
