package com.garrinor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * Holds the terms text view and its ConstraintLayout root, stored as given.
 */
public final class RowItemOfferTermsConditionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView termsText;

  public RowItemOfferTermsConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView termsText) {
    this.rootView = rootView;
    this.termsText = termsText;
  }
}
