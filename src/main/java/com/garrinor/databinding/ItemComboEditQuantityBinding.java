/*
 * Binds one combo-edit row whose LinearLayout root holds add-to-cart and remove labels, a
 * not-available panel, food-type, minus and plus icons, a quantity container and four text labels.
 * inflate produces the tree, and bind looks up twelve IDs in a fixed order. It either builds the
 * binding from all of them or throws NullPointerException naming the first one missing, so a
 * returned binding never has a null field.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemComboEditQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CustomTextView despite the btn prefix; the lookup casts to that class, so the layout must
   * declare one under btn_add_to_cart.
   */
  @NonNull
  public final CustomTextView btnAddToCart;

  @NonNull
  public final CustomTextView btnRemoveItem;

  /**
   * The panel and the tvNotAvailable label are bound separately, so each can be changed on its
   * own.
   */
  @NonNull
  public final LinearLayout itemNotAvailableLayout;

  @NonNull
  public final ImageView ivFoodType;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  /**
   * ivMinus, ivPlus and tvQuantity are bound as their own fields, so none of them has to be
   * reached through this container.
   */
  @NonNull
  public final LinearLayout llQuantity;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvNotAvailable;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvQuantity;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemComboEditQuantityBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnAddToCart, @NonNull CustomTextView btnRemoveItem, @NonNull LinearLayout itemNotAvailableLayout, @NonNull ImageView ivFoodType, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull LinearLayout llQuantity, @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvNotAvailable, @NonNull CustomTextView tvPrice, @NonNull CustomTextView tvQuantity, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnRemoveItem = btnRemoveItem;
    this.itemNotAvailableLayout = itemNotAvailableLayout;
    this.ivFoodType = ivFoodType;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.llQuantity = llQuantity;
    this.tvDescription = tvDescription;
    this.tvNotAvailable = tvNotAvailable;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComboEditQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComboEditQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching still lets the inflater build the root's layout params
    // from that container.
    View root = inflater.inflate(R.layout.item_combo_edit_quantity, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComboEditQuantityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of twelve checks; this order decides which ID the exception names when several
      // are missing.
      id = R.id.btn_add_to_cart;
      CustomTextView btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_remove_item;
      CustomTextView btnRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveItem == null) {
        break missingId;
      }

      id = R.id.item_not_available_layout;
      LinearLayout itemNotAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemNotAvailableLayout == null) {
        break missingId;
      }

      id = R.id.iv_food_type;
      ImageView ivFoodType = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodType == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ll_quantity;
      LinearLayout llQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llQuantity == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_not_available;
      CustomTextView tvNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      // Resolved within this row's own root, so the same ID in other layouts does not interfere.
      id = R.id.tv_price;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      CustomTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root and the twelve views go to the constructor in the order of its parameters.
      return new ItemComboEditQuantityBinding((LinearLayout) rootView, btnAddToCart, btnRemoveItem, itemNotAvailableLayout, ivFoodType, ivMinus, ivPlus, llQuantity, tvDescription, tvNotAvailable, tvPrice, tvQuantity, tvTitle);
    }
    // getResourceName gives the package:type/entry form; for example, a missing tv_quantity yields
    // a name ending in id/tv_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
