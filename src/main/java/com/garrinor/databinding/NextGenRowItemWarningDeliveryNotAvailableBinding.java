/*
 * Inflates or binds a warning card whose root must be a MaterialCardView, exposing an info icon
 * and two message lines. bind finds the three children by id in order and throws naming the first
 * id it cannot find.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class NextGenRowItemWarningDeliveryNotAvailableBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * bind gives this the root itself rather than finding it by id, so root and getRoot return the
   * same card.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  @NonNull
  public final MaterialTextView tvMsgOne;

  @NonNull
  public final MaterialTextView tvMsgTwo;

  private NextGenRowItemWarningDeliveryNotAvailableBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView root, @NonNull AppCompatImageView ivInfoIcon, @NonNull MaterialTextView tvMsgOne, @NonNull MaterialTextView tvMsgTwo) {
    this.rootView = rootView;
    this.root = root;
    this.ivInfoIcon = ivInfoIcon;
    this.tvMsgOne = tvMsgOne;
    this.tvMsgTwo = tvMsgTwo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenRowItemWarningDeliveryNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenRowItemWarningDeliveryNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card rather than the parent; attaching,
    // when requested, happens here by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.next_gen_row_item_warning_delivery_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenRowItemWarningDeliveryNotAvailableBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup: with iv_info_icon and tv_msg_one present but tv_msg_two
    // absent, the message names tv_msg_two.
    missingId: {
      id = R.id.iv_info_icon;
      AppCompatImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }
      id = R.id.tv_msg_one;
      MaterialTextView tvMsgOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgOne == null) {
        break missingId;
      }
      id = R.id.tv_msg_two;
      MaterialTextView tvMsgTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTwo == null) {
        break missingId;
      }

      // A root of another type passes all lookups and then fails here with ClassCastException.
      return new NextGenRowItemWarningDeliveryNotAvailableBinding((MaterialCardView) rootView, (MaterialCardView) rootView, ivInfoIcon, tvMsgOne, tvMsgTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
