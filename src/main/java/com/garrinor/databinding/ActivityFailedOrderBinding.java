/*
 * Inflates or binds the failed-order layout and exposes its root ConstraintLayout plus six
 * required child views as public fields. Callers either use inflate, which builds the view tree
 * and hands it to bind, or call bind on a tree they already have. bind looks each id up in a fixed
 * order and throws a NullPointerException naming the first one not found, so a binding returned by
 * bind has every field set.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.customviews.languagecustom.CustomToolBar;

public final class ActivityFailedOrderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final CustomToolBar toolbar;

    public final CustomTextView titleText;

    public final CustomTextView messageText;

    public final CustomTextView tvHelp;

    public final CustomTextView tvEmail;

    /**
     * Public, so code can build a binding from views it already holds; unlike bind, it looks
     * nothing up and stores each argument as given.
     */
    public ActivityFailedOrderBinding(
            ConstraintLayout rootView, ConstraintLayout container, CustomToolBar toolbar,
            CustomTextView titleText, CustomTextView messageText, CustomTextView tvHelp,
            CustomTextView tvEmail
    ) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.tvHelp = tvHelp;
        this.tvEmail = tvEmail;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailedOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, even when asked; parent only supplies layout params, and
    // attaching happens below through addView. With attachToParent true and parent null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_failed_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailedOrderBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // and the code after the block reports that one; for example, if tv_help is absent, the first
    // four lookups succeed and the message names tv_help.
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
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.message_text;
      CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.tv_help;
      CustomTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }
      id = R.id.tv_email;
      CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }
      // Reached only when all six lookups succeed; the cast throws a ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityFailedOrderBinding((ConstraintLayout) rootView, container, toolbar, titleText, messageText, tvHelp, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
