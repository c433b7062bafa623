/*
 * Inflates or binds the unconfirmed-order layout and exposes the root ConstraintLayout, a nested
 * container, a custom toolbar and two text views. inflate builds the tree and calls bind. bind
 * looks up container, toolbar, title_text and message_text in that order and throws a
 * NullPointerException naming the first missing id, so a binding returned by bind has every field
 * set.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomToolBar;

public final class ActivityUnConfirmedOrderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final CustomToolBar toolbar;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * Public and unchecked; only bind guarantees that the fields are non-null.
     */
    public ActivityUnConfirmedOrderBinding(
            ConstraintLayout rootView, ConstraintLayout container, CustomToolBar toolbar,
            TextView titleText, TextView messageText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnConfirmedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnConfirmedOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_un_confirmed_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnConfirmedOrderBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    // A failed lookup breaks out with id still set to that view; for example, a missing
    // message_text is reported after the first three lookups succeed.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityUnConfirmedOrderBinding((ConstraintLayout) rootView, container, toolbar, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
