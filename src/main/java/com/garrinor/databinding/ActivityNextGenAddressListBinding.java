/*
 * Gives typed, non-null access to the views of the address-list layout, whose root is a
 * ConstraintLayout. bind checks five IDs in order and throws on the first missing one. Two of them
 * are includes, the toolbar and the no-data view, and each is wrapped in its own binding as soon
 * as it is found.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityNextGenAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included toolbar's binding, not a view; its widgets are reached through it.
   */
  @NonNull
  public final NextGenToolbarBinding toolbar;

  @NonNull
  public final MaterialButton btnAddNewAddress;

  @NonNull
  public final View viewSeperatorBelowAddNewAdd;

  @NonNull
  public final RecyclerView rvAddressList;

  /**
   * Binding of the included no-data layout, wrapped the same way as the toolbar.
   */
  @NonNull
  public final NextGenViewNoDataBinding viewNoData;

  private ActivityNextGenAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull NextGenToolbarBinding toolbar, @NonNull MaterialButton btnAddNewAddress, @NonNull View viewSeperatorBelowAddNewAdd, @NonNull RecyclerView rvAddressList, @NonNull NextGenViewNoDataBinding viewNoData) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnAddNewAddress = btnAddNewAddress;
    this.viewSeperatorBelowAddNewAdd = viewSeperatorBelowAddNewAdd;
    this.rvAddressList = rvAddressList;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextGenAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_next_gen_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextGenAddressListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Looked up as a plain View because it is handed straight to NextGenToolbarBinding.bind
      // rather than stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built immediately, so any exception from the toolbar's own binding comes before the button
      // lookup.
      NextGenToolbarBinding binding_toolbar = NextGenToolbarBinding.bind(toolbar);
      id = R.id.btn_add_new_address;
      MaterialButton btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }
      id = R.id.view_seperator_below_add_new_add;
      View viewSeperatorBelowAddNewAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewSeperatorBelowAddNewAdd == null) {
        break missingId;
      }
      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }
      id = R.id.view_no_data;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // Wrapped last, after all of this layout's own IDs have been confirmed.
      NextGenViewNoDataBinding binding_viewNoData = NextGenViewNoDataBinding.bind(viewNoData);

      // Casts the root, so the layout's top-level view must be a ConstraintLayout.
      return new ActivityNextGenAddressListBinding((ConstraintLayout) rootView, binding_toolbar, btnAddNewAddress, viewSeperatorBelowAddNewAdd, rvAddressList, binding_viewNoData);
    }
    // id still holds the failed lookup's ID, turned here into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
