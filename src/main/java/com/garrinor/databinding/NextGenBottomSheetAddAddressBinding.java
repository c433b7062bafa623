/*
 * Inflates or binds the add-address sheet layout. Either inflate method inflates it and passes the
 * root to bind, which looks up three required children in order and throws naming the first
 * missing id. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

/**
 * Holds the close icon, the field list and the save button of the add-address sheet.
 */
public final class NextGenBottomSheetAddAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCross;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final AppCompatButton btnSaveDetails;

  private NextGenBottomSheetAddAddressBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCross, @NonNull RecyclerView rvData, @NonNull AppCompatButton btnSaveDetails) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.rvData = rvData;
    this.btnSaveDetails = btnSaveDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenBottomSheetAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenBottomSheetAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root, which
    // bind needs. The parent still supplies layout params, and attaching, when asked for, is done
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.next_gen_bottom_sheet_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenBottomSheetAddAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failing lookup: with iv_cross found but rv_data missing, the
    // exception names rv_data and btn_save_details is never searched.
    missingId: {
      id = R.id.iv_cross;
      AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }
      id = R.id.btn_save_details;
      AppCompatButton btnSaveDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDetails == null) {
        break missingId;
      }

      return new NextGenBottomSheetAddAddressBinding((ConstraintLayout) rootView, ivCross, rvData, btnSaveDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
