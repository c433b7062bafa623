/*
 * Inflates or binds the order-confirmation layout, whose root is a RelativeLayout holding a
 * dilating-dots progress bar and two text views. inflate builds the tree and calls bind. bind
 * looks up iv_progress_animation, title and sub_title in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public final class ActivityOrderConfirmationBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    public final DilatingDotsProgressBar ivProgressAnimation;

    public final TextView title;

    public final TextView subTitle;

    /**
     * Public and unchecked, unlike bind; it stores whatever views it is given, including nulls.
     */
    public ActivityOrderConfirmationBinding(
            RelativeLayout rootView, DilatingDotsProgressBar ivProgressAnimation, TextView title,
            TextView subTitle
    ) {
        this.rootView = rootView;
        this.ivProgressAnimation = ivProgressAnimation;
        this.title = title;
        this.subTitle = subTitle;
    }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params at inflation; attaching is done separately, and it
    // fails with a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    // Breaking out leaves id on the lookup that failed; if sub_title is missing, the progress bar
    // and title are found first and the message names sub_title.
    missingId: {
      id = R.id.iv_progress_animation;
      DilatingDotsProgressBar ivProgressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressAnimation == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      // A root that is not a RelativeLayout makes this cast throw a ClassCastException.
      return new ActivityOrderConfirmationBinding((RelativeLayout) rootView, ivProgressAnimation, title, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
