/*
 * Binds a repeat-customization bottom sheet whose LinearLayout root holds a close icon, a
 * combo-items RecyclerView and three CustomTextView labels. inflate creates the tree, and bind
 * resolves the five IDs in a fixed order. The private constructor only stores what bind found, so
 * no instance exists with a missing view.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BottomsheetRepeatCustomizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvComboItems;

  @NonNull
  public final CustomTextView tvAddNew;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvRepeatLast;

  private BottomsheetRepeatCustomizationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvComboItems, @NonNull CustomTextView tvAddNew, @NonNull CustomTextView tvPrice, @NonNull CustomTextView tvRepeatLast) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvComboItems = rvComboItems;
    this.tvAddNew = tvAddNew;
    this.tvPrice = tvPrice;
    this.tvRepeatLast = tvRepeatLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root instance that bind received, typed as LinearLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static BottomsheetRepeatCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetRepeatCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done separately so that
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.bottomsheet_repeat_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetRepeatCustomizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search runs beneath rootView only, so a view with the same ID elsewhere on screen
      // cannot satisfy it.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_combo_items;
      RecyclerView rvComboItems = ViewBindings.findChildViewById(rootView, id);
      if (rvComboItems == null) {
        break missingId;
      }

      id = R.id.tv_add_new;
      CustomTextView tvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNew == null) {
        break missingId;
      }

      // ItemComboEditQuantityBinding also looks up R.id.tv_price; each binding finds its own copy
      // because each search is limited to its own root.
      id = R.id.tv_price;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_repeat_last;
      CustomTextView tvRepeatLast = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatLast == null) {
        break missingId;
      }

      return new BottomsheetRepeatCustomizationBinding((LinearLayout) rootView, ivClose, rvComboItems, tvAddNew, tvPrice, tvRepeatLast);
    }
    // Converts the failing int ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
