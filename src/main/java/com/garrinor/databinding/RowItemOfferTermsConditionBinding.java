/*
 * Inflates or binds a terms row whose root must be a ConstraintLayout, finding its single text
 * view by id and throwing with that id's resource name when it is absent. The constructor and the
 * root field are public, and only the three-argument inflate exists.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;

import com.garrinor.customviews.languagecustom.CustomTextView;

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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemOfferTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; when attachToParent is true
    // the row is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_item_offer_terms_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemOfferTermsConditionBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block; the null check throws directly.
    int id = R.id.terms_text;
    CustomTextView termsText = ViewBindings.findChildViewById(rootView, id);
    if (termsText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RowItemOfferTermsConditionBinding((ConstraintLayout) rootView, termsText);
  }
}
