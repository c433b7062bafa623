/*
 * Binds a size-choice bottom sheet whose LinearLayout root holds an add button, a close icon, a
 * bottom bar, a list and a CustomTextView title. inflate yields the tree, and bind looks up the
 * five IDs in order. It either builds the binding or throws NullPointerException naming the first
 * ID not found.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BottomsheetMenuSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Bound from R.id.title; like each field here it is final and set once by the constructor.
   */
  @NonNull
  public final CustomTextView title;

  private BottomsheetMenuSizeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddItem, @NonNull ImageView ivClose, @NonNull LinearLayout linBottom, @NonNull RecyclerView rvData, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.ivClose = ivClose;
    this.linBottom = linBottom;
    this.rvData = rvData;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetMenuSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller must add getRoot() to the
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetMenuSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_menu_size, parent, false);
    if (attachToParent) {
      // Added after inflation so that bind runs on the new root; passing true to inflate would
      // return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetMenuSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, which lets the error path report the failing
      // entry.
      id = R.id.btn_add_item;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new BottomsheetMenuSizeBinding((LinearLayout) rootView, btnAddItem, ivClose, linBottom, rvData, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
