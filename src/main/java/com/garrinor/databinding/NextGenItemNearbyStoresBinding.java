/*
 * Binds the next_gen_item_nearby_stores layout, a ConstraintLayout row, into typed fields for
 * store name, address, status icon and text, an arrow icon, distance and a select button. inflate
 * builds the layout and hands its root to bind. bind finds seven views by id in order and throws a
 * NullPointerException naming the first one missing. clParent is not looked up but set to the
 * root, so clParent and getRoot return the same object.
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

public final class NextGenItemNearbyStoresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Identical to rootView, because bind passes the cast root for both, so click or visibility
   * changes on clParent affect the whole row.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MaterialTextView tvDistance;

  @NonNull
  public final MaterialButton btnSelect;

  /**
   * Private, so only bind creates instances, after every child argument has been checked for null.
   */
  private NextGenItemNearbyStoresBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent, @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvAddress, @NonNull AppCompatImageView ivStatus, @NonNull MaterialTextView tvStatus, @NonNull AppCompatImageView ivArrow, @NonNull MaterialTextView tvDistance, @NonNull MaterialButton btnSelect) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.tvName = tvName;
    this.tvAddress = tvAddress;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.ivArrow = ivArrow;
    this.tvDistance = tvDistance;
    this.btnSelect = btnSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the row detached with no parent layout params.
   */
  @NonNull
  public static NextGenItemNearbyStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params, attachment happens only through addView, and a true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static NextGenItemNearbyStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_item_nearby_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenItemNearbyStoresBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the failing id. For example, if
    // iv_arrow is missing, the first four views pass and the exception names iv_arrow.
    missingId: {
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
      // Looked up as AppCompatImageView; a view with this id of another class throws a
      // ClassCastException rather than being reported as missing.
      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }
      id = R.id.tv_status;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }
      id = R.id.tv_distance;
      MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }
      id = R.id.btn_select;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // The root is cast twice, for rootView and clParent; a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new NextGenItemNearbyStoresBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvName, tvAddress, ivStatus, tvStatus, ivArrow, tvDistance, btnSelect);
    }
    // Reached only via break, so id always holds the lookup that returned null, and it is turned
    // into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
