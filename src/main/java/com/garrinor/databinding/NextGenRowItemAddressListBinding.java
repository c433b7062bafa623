package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;

/**
 * Binding for one address-list row. rootLayout and containerLayout refer to the same root view.
 */
public final class NextGenRowItemAddressListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView tag;

  public NextGenRowItemAddressListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView moreIcon,
      @NonNull AppCompatImageView typeIcon, @NonNull TextView address, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull TextView tag) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.moreIcon = moreIcon;
    this.typeIcon = typeIcon;
    this.address = address;
    this.delete = delete;
    this.edit = edit;
    this.tag = tag;
  }

  /**
   * Inflates a new row and binds its six child views, throwing NullPointerException on the first
   * one missing.
   */
  @NonNull
  public static NextGenRowItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // attachToRoot is false, so parent only supplies layout params and the RecyclerView adds the
    // row itself.
    View rootView = inflater.inflate(R.layout.next_gen_row_item_address_list, parent, false);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On break, id still holds the lookup that returned null, which the message below names.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if all children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_more;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new NextGenRowItemAddressListBinding((ConstraintLayout) rootView, container, moreIcon,
          typeIcon, address, delete, edit, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
