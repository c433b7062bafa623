/*
 * Inflates or binds the location-finder layout and holds its root ConstraintLayout, two text views
 * and a pin image. inflate builds the tree and passes it to bind. bind looks up the three ids in
 * order and creates the binding only when all three are found; otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

public final class ActivityNextGenLocationFinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayAddress;

  @NonNull
  public final TextView footerAddress;

  @NonNull
  public final ImageView ivLocationPin;

  /**
   * Private, so instances come only through bind or inflate, both of which have found every view
   * before this runs.
   */
  private ActivityNextGenLocationFinderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView displayAddress, @NonNull TextView footerAddress, @NonNull ImageView ivLocationPin) {
    this.rootView = rootView;
    this.displayAddress = displayAddress;
    this.footerAddress = footerAddress;
    this.ivLocationPin = ivLocationPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextGenLocationFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenLocationFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; when attachToParent is true it is added
    // afterwards, and a null parent at that point throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_next_gen_location_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextGenLocationFinderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed: if footer_address is absent,
    // display_address was found, id holds footer_address, and that resource name goes into the
    // exception message.
    missingId: {
      id = R.id.display_address;
      TextView displayAddress = ViewBindings.findChildViewById(rootView, id);
      if (displayAddress == null) {
        break missingId;
      }
      id = R.id.footer_address;
      TextView footerAddress = ViewBindings.findChildViewById(rootView, id);
      if (footerAddress == null) {
        break missingId;
      }
      id = R.id.iv_location_pin;
      ImageView ivLocationPin = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationPin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityNextGenLocationFinderBinding((ConstraintLayout) rootView, displayAddress, footerAddress, ivLocationPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
