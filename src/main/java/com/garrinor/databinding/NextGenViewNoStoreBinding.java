/*
 * Gives typed access to the views of the next_gen_view_no_store layout. inflate creates the layout
 * and hands it to bind, which checks four children in order and throws on the first missing id.
 * The ConstraintLayout root is exposed both as noStoreLayout and through getRoot. Field names do
 * not follow the ids: iv_no_store, tv_no_store_title, tv_no_store_message and btn_no_store_action
 * fill iconImage, titleText, messageText and actionButton.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Empty state of the takeaway / dine-in screen when no restaurant is near; the root is noStoreLayout.
 */
public final class NextGenViewNoStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noStoreLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialButton actionButton;

  private NextGenViewNoStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout noStoreLayout, @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView titleText, @NonNull MaterialTextView messageText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.noStoreLayout = noStoreLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenViewNoStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenViewNoStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens before bind runs. If bind then throws, the inflated root has already been
    // added to parent.
    View root = inflater.inflate(R.layout.next_gen_view_no_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenViewNoStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored in id before its lookup so the message after the block can name it. For
      // example, a missing tv_no_store_message leaves id at that value.
      id = R.id.iv_no_store;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.tv_no_store_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_no_store_message;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.btn_no_store_action;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // rootView is cast twice to fill both rootView and noStoreLayout; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new NextGenViewNoStoreBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, iconImage, titleText, messageText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
