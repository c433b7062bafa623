/*
 * Inflates or binds the location row. bind looks up eight required children by id in order, three
 * of them Space views, and stops at the first one not found to throw with its resource name.
 * Otherwise it builds the binding around a ConstraintLayout root, which is also exposed as the
 * root field.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.textview.MaterialTextView;

public final class NextGenRowItemLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled with the root view by bind rather than found by id, so root and getRoot are one object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivPin;

  /**
   * Space fields are required like the others; a layout that drops space_12, space_16 or
   * space_bottom_12 makes bind throw even though those views draw nothing.
   */
  @NonNull
  public final Space space12;

  @NonNull
  public final Space space16;

  @NonNull
  public final Space spaceBottom12;

  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView addressSubtitle;

  @NonNull
  public final MaterialTextView change;

  @NonNull
  public final MaterialTextView labelYourLocation;

  private NextGenRowItemLocationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root, @NonNull AppCompatImageView ivPin, @NonNull Space space12, @NonNull Space space16, @NonNull Space spaceBottom12, @NonNull MaterialTextView address, @NonNull MaterialTextView addressSubtitle, @NonNull MaterialTextView change, @NonNull MaterialTextView labelYourLocation) {
    this.rootView = rootView;
    this.root = root;
    this.ivPin = ivPin;
    this.space12 = space12;
    this.space16 = space16;
    this.spaceBottom12 = spaceBottom12;
    this.address = address;
    this.addressSubtitle = addressSubtitle;
    this.change = change;
    this.labelYourLocation = labelYourLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenRowItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenRowItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the row's own root for bind; attachToParent true
    // adds the row to parent afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.next_gen_row_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenRowItemLocationBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups, each followed by a break on null. For example, with tv_change missing, id
    // equals R.id.tv_change at the break and tv_label_your_location is not searched.
    missingId: {
      id = R.id.iv_pin;
      AppCompatImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }
      id = R.id.space_12;
      Space space12 = ViewBindings.findChildViewById(rootView, id);
      if (space12 == null) {
        break missingId;
      }
      id = R.id.space_16;
      Space space16 = ViewBindings.findChildViewById(rootView, id);
      if (space16 == null) {
        break missingId;
      }
      id = R.id.space_bottom_12;
      Space spaceBottom12 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom12 == null) {
        break missingId;
      }
      id = R.id.tv_address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      id = R.id.tv_address_subtitle;
      MaterialTextView addressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }
      id = R.id.tv_change;
      MaterialTextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }
      id = R.id.tv_label_your_location;
      MaterialTextView labelYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelYourLocation == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for root; a root that is not a
      // ConstraintLayout throws ClassCastException only after every lookup has passed.
      return new NextGenRowItemLocationBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivPin, space12, space16, spaceBottom12, address, addressSubtitle, change, labelYourLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
