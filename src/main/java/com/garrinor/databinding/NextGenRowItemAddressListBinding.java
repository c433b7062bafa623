/*
 * Inflates or binds an address list row with a ConstraintLayout root. bind finds six required
 * children by id in order, throws naming the first one missing, and otherwise builds the binding.
 * Three ConstraintLayout references all point at that one root.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

public final class NextGenRowItemAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root view itself, and does the same for containerLayout below; neither
   * is looked up by id, so both equal getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivType;

  /**
   * Typed as plain TextView, so any TextView subclass carrying tv_address binds here; delete, edit
   * and tag follow the same rule.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView tag;

  private NextGenRowItemAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivType, @NonNull TextView address, @NonNull TextView delete, @NonNull TextView edit, @NonNull TextView tag) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.ivMore = ivMore;
    this.ivType = ivType;
    this.address = address;
    this.delete = delete;
    this.edit = edit;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenRowItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached, for callers that attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenRowItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root for bind. parent, if given,
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.next_gen_row_item_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenRowItemAddressListBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the message: every view must exist, but the one reported is the first
    // missing, for example tv_delete if iv_more, iv_type and tv_address are present.
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }
      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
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

      return new NextGenRowItemAddressListBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, (ConstraintLayout) rootView, ivMore, ivType, address, delete, edit, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
