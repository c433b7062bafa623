/*
 * Inflates or binds an address type item whose root is a ConstraintLayout, exposing its icon and
 * label. bind finds both children by id and throws naming the first one missing.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

public final class NextGenItemAddressTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root itself, so cvParent and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout cvParent;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final AppCompatTextView tvType;

  private NextGenItemAddressTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cvParent, @NonNull AppCompatImageView ivType, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.cvParent = cvParent;
    this.ivType = ivType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenItemAddressTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the item detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenItemAddressTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item's root, not the parent;
    // attaching is done separately and then needs a non-null parent.
    View root = inflater.inflate(R.layout.next_gen_item_address_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenItemAddressTypeBinding bind(@NonNull View rootView) {
    int id;
    // If iv_type is found but tv_type is not, id still holds R.id.tv_type when the block is left,
    // so that name goes into the message.
    missingId: {
      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }
      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new NextGenItemAddressTypeBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivType, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
