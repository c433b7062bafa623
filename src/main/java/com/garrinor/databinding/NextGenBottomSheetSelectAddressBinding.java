/*
 * Binds the next_gen_bottom_sheet_select_address layout, a ConstraintLayout, into typed fields for
 * a title, a close icon, a list, a button container and a button. inflate builds the layout and
 * passes its root to bind. bind looks up the five views by id in order and constructs the binding
 * only if all of them exist. Otherwise it throws a NullPointerException naming the first id not
 * found.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class NextGenBottomSheetSelectAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvTitleSelectAddress;

  @NonNull
  public final AppCompatImageView ivCross;

  /**
   * The binding only finds the RecyclerView; no adapter or layout manager is set here, so the list
   * shows nothing until one is set.
   */
  @NonNull
  public final RecyclerView rvAddressList;

  /**
   * The FrameLayout and the button inside it are bound as two separate lookups, so both ids must
   * be present.
   */
  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final MaterialButton btnAddNewAddress;

  private NextGenBottomSheetSelectAddressBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvTitleSelectAddress, @NonNull AppCompatImageView ivCross, @NonNull RecyclerView rvAddressList, @NonNull FrameLayout flButton, @NonNull MaterialButton btnAddNewAddress) {
    this.rootView = rootView;
    this.tvTitleSelectAddress = tvTitleSelectAddress;
    this.ivCross = ivCross;
    this.rvAddressList = rvAddressList;
    this.flButton = flButton;
    this.btnAddNewAddress = btnAddNewAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's XML layout params are not applied and the
   * sheet's view stays detached until it is placed.
   */
  @NonNull
  public static NextGenBottomSheetSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but never lets the inflater attach; the addView
   * below does it, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static NextGenBottomSheetSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_bottom_sheet_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenBottomSheetSelectAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break id names the failure. For example,
    // with rv_address_list absent, the title and cross icon pass, and the exception names
    // rv_address_list.
    missingId: {
      id = R.id.tv_title_select_address;
      MaterialTextView tvTitleSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectAddress == null) {
        break missingId;
      }
      id = R.id.iv_cross;
      AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }
      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }
      id = R.id.fl_button;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }
      id = R.id.btn_add_new_address;
      MaterialButton btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws a ClassCastException at this
      // cast, after all the lookups have passed.
      return new NextGenBottomSheetSelectAddressBinding((ConstraintLayout) rootView, tvTitleSelectAddress, ivCross, rvAddressList, flButton, btnAddNewAddress);
    }
    // Converts the failing id to its package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
