/*
 * Binds a bottom sheet whose ConstraintLayout root holds an add button, a close icon, a
 * main-product card, a size card, two lists and two CustomTextView labels. inflate produces the
 * tree, and bind checks ten required IDs in turn. When one is absent, bind throws
 * NullPointerException with that ID's resource name. The main product is exposed through a nested
 * ItemComboOptionProductBinding built from the view at cl_main_product, so that included layout's
 * children are reached through it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BottomsheetComboCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddItem;

  /**
   * Holds the binding of the view found under cl_main_product, not the view itself.
   */
  @NonNull
  public final ItemComboOptionProductBinding clMainProduct;

  @NonNull
  public final CardView cvMainProduct;

  @NonNull
  public final CardView cvSize;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RecyclerView rvComboOptions;

  @NonNull
  public final RecyclerView rvSizes;

  @NonNull
  public final CustomTextView tvChangeSize;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private BottomsheetComboCustomizationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddItem, @NonNull ItemComboOptionProductBinding clMainProduct, @NonNull CardView cvMainProduct, @NonNull CardView cvSize, @NonNull ImageView ivClose, @NonNull LinearLayout linBottom, @NonNull RecyclerView rvComboOptions, @NonNull RecyclerView rvSizes, @NonNull CustomTextView tvChangeSize, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.clMainProduct = clMainProduct;
    this.cvMainProduct = cvMainProduct;
    this.cvSize = cvSize;
    this.ivClose = ivClose;
    this.linBottom = linBottom;
    this.rvComboOptions = rvComboOptions;
    this.rvSizes = rvSizes;
    this.tvChangeSize = tvChangeSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetComboCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetComboCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.bottomsheet_combo_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetComboCustomizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_item;
      // findChildViewById is generic, so the cast to Button happens on assignment; a view of
      // another class under btn_add_item throws ClassCastException before the null check.
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.cl_main_product;
      View clMainProductView = ViewBindings.findChildViewById(rootView, id);
      if (clMainProductView == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null; anything it
      // throws propagates out of this method.
      ItemComboOptionProductBinding clMainProduct = ItemComboOptionProductBinding.bind(clMainProductView);

      id = R.id.cv_main_product;
      CardView cvMainProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvMainProduct == null) {
        break missingId;
      }

      id = R.id.cv_size;
      CardView cvSize = ViewBindings.findChildViewById(rootView, id);
      if (cvSize == null) {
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

      id = R.id.rv_combo_options;
      RecyclerView rvComboOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvComboOptions == null) {
        break missingId;
      }

      id = R.id.rv_sizes;
      RecyclerView rvSizes = ViewBindings.findChildViewById(rootView, id);
      if (rvSizes == null) {
        break missingId;
      }

      id = R.id.tv_change_size;
      CustomTextView tvChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout for this cast to succeed.
      return new BottomsheetComboCustomizationBinding((ConstraintLayout) rootView, btnAddItem, clMainProduct, cvMainProduct, cvSize, ivClose, linBottom, rvComboOptions, rvSizes, tvChangeSize, tvTitle);
    }
    // With ten lookups only the first absent ID is named. For example, if cv_size and tv_title are
    // both missing, the break fires at cv_size and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
