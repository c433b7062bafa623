package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garrinor.R;

/**
 * Binding for the location row. Every field, including the three Space views, is required.
 */
public final class NextGenRowItemLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView pinIcon;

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

  public NextGenRowItemLocationBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView pinIcon, @NonNull Space space12, @NonNull Space space16,
      @NonNull Space spaceBottom12, @NonNull MaterialTextView address,
      @NonNull MaterialTextView addressSubtitle, @NonNull MaterialTextView change,
      @NonNull MaterialTextView labelYourLocation) {
    this.root = root;
    this.pinIcon = pinIcon;
    this.space12 = space12;
    this.space16 = space16;
    this.spaceBottom12 = spaceBottom12;
    this.address = address;
    this.addressSubtitle = addressSubtitle;
    this.change = change;
    this.labelYourLocation = labelYourLocation;
  }

  /**
   * Inflates the row detached from parent and binds eight children in order. The first missing id
   * aborts with NullPointerException.
   */
  @NonNull
  public static NextGenRowItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. RecyclerView attaches rows itself.
    View rootView = inflater.inflate(R.layout.next_gen_row_item_location, parent, false);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On break, id still holds the id whose lookup returned null.
    missingId: {
      id = R.id.iv_pin;
      AppCompatImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      // Spacer views are checked like the rest, so removing one from the layout makes inflate
      // throw.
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

      // The root cast runs after all lookups, so a missing child is reported before a wrong root
      // type.
      return new NextGenRowItemLocationBinding((ConstraintLayout) rootView, pinIcon, space12,
          space16, spaceBottom12, address, addressSubtitle, change, labelYourLocation);
    }
    // The message carries the full resource name, for example package:id/tv_change.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
