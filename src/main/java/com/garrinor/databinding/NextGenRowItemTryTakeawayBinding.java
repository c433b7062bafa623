/*
 * Gives typed access to the views of the next_gen_row_item_try_takeaway layout: a label, name and
 * address texts, and a distance icon beside a distance text. The inflate overloads create the
 * layout and delegate to bind, which resolves five children by id in order and stops at the first
 * missing one. The resulting object only holds references; it sets no text or listeners.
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
import com.google.android.material.textview.MaterialTextView;

public final class NextGenRowItemTryTakeawayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView tvLabelTryTakeaway;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final AppCompatImageView ivDistanceIcon;

  @NonNull
  public final MaterialTextView tvDistance;

  private NextGenRowItemTryTakeawayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root, @NonNull MaterialTextView tvLabelTryTakeaway, @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvAddress, @NonNull AppCompatImageView ivDistanceIcon, @NonNull MaterialTextView tvDistance) {
    this.rootView = rootView;
    this.root = root;
    this.tvLabelTryTakeaway = tvLabelTryTakeaway;
    this.tvName = tvName;
    this.tvAddress = tvAddress;
    this.ivDistanceIcon = ivDistanceIcon;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenRowItemTryTakeawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no layout
    // params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenRowItemTryTakeawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; when it is true, the addView call
    // below dereferences parent.
    View root = inflater.inflate(R.layout.next_gen_row_item_try_takeaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenRowItemTryTakeawayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the block exits at the first null. A layout missing both
      // tv_name and tv_distance therefore reports only tv_name.
      id = R.id.tv_label_try_takeaway;
      MaterialTextView tvLabelTryTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTryTakeaway == null) {
        break missingId;
      }
      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.iv_distance_icon;
      AppCompatImageView ivDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceIcon == null) {
        break missingId;
      }
      id = R.id.tv_distance;
      MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // rootView is passed for both rootView and root, so binding.root and getRoot() return the
      // same ConstraintLayout.
      return new NextGenRowItemTryTakeawayBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvLabelTryTakeaway, tvName, tvAddress, ivDistanceIcon, tvDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
