/*
 * Binds one menu-list entry whose FrameLayout root holds twenty-three required children. Among
 * them are a ConstraintLayout body, title, content, price, size, add-on, bestseller and ordered
 * labels, quantity controls, and an upsell ConstraintLayout alongside an upsell RecyclerView.
 * inflate builds the tree and bind checks every ID in a fixed order, so each field of a returned
 * binding is non-null. A missing ID ends the call with a NullPointerException naming it, and no
 * binding is built.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemMenuWithSizeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; the cast in bind requires the layout's top element to be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addOnsLayout;

  /**
   * An ImageView, not a CheckBox, so it keeps no checked state of its own.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CustomTextView contentTxt;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final ImageView minusQtyBtn;

  @NonNull
  public final ImageView plusQtyBtn;

  @NonNull
  public final LinearLayout quantityLl;

  @NonNull
  public final CustomTextView quickAdd;

  /**
   * Found by the same search from rootView as the other views, not through viewUpsell.
   */
  @NonNull
  public final RecyclerView rvUpsellProducts;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CustomTextView titleTxt;

  @NonNull
  public final CustomTextView tvCustomizable;

  @NonNull
  public final CustomTextView tvQuantity;

  @NonNull
  public final CustomTextView txtAddOn;

  @NonNull
  public final CustomTextView txtBestseller;

  /**
   * Despite the txt prefix this is an ImageView; the assignment in bind casts to that class.
   */
  @NonNull
  public final ImageView txtBestsellerNotch;

  @NonNull
  public final CustomTextView txtOrdered;

  @NonNull
  public final CustomTextView txtPrice;

  @NonNull
  public final CustomTextView txtSize;

  /**
   * Also an ImageView, so the layout must declare that class under veg_btn or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView vegBtn;

  @NonNull
  public final ConstraintLayout viewUpsell;

  /**
   * Takes the root and all twenty-three children in field order; bind is its only caller.
   */
  private ItemMenuWithSizeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addOnsLayout, @NonNull ImageView checkBox, @NonNull ConstraintLayout clRoot, @NonNull CustomTextView contentTxt, @NonNull ImageView likeBtn, @NonNull ImageView minusQtyBtn, @NonNull ImageView plusQtyBtn, @NonNull LinearLayout quantityLl, @NonNull CustomTextView quickAdd, @NonNull RecyclerView rvUpsellProducts, @NonNull LinearLayout sizeLayout, @NonNull ImageView thumbnail, @NonNull CustomTextView titleTxt, @NonNull CustomTextView tvCustomizable, @NonNull CustomTextView tvQuantity, @NonNull CustomTextView txtAddOn, @NonNull CustomTextView txtBestseller, @NonNull ImageView txtBestsellerNotch, @NonNull CustomTextView txtOrdered, @NonNull CustomTextView txtPrice, @NonNull CustomTextView txtSize, @NonNull ImageView vegBtn, @NonNull ConstraintLayout viewUpsell) {
    this.rootView = rootView;
    this.addOnsLayout = addOnsLayout;
    this.checkBox = checkBox;
    this.clRoot = clRoot;
    this.contentTxt = contentTxt;
    this.likeBtn = likeBtn;
    this.minusQtyBtn = minusQtyBtn;
    this.plusQtyBtn = plusQtyBtn;
    this.quantityLl = quantityLl;
    this.quickAdd = quickAdd;
    this.rvUpsellProducts = rvUpsellProducts;
    this.sizeLayout = sizeLayout;
    this.thumbnail = thumbnail;
    this.titleTxt = titleTxt;
    this.tvCustomizable = tvCustomizable;
    this.tvQuantity = tvQuantity;
    this.txtAddOn = txtAddOn;
    this.txtBestseller = txtBestseller;
    this.txtBestsellerNotch = txtBestsellerNotch;
    this.txtOrdered = txtOrdered;
    this.txtPrice = txtPrice;
    this.txtSize = txtSize;
    this.vegBtn = vegBtn;
    this.viewUpsell = viewUpsell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuWithSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build params from, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuWithSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the value returned is this layout's root and can be passed to
    // bind.
    View root = inflater.inflate(R.layout.item_menu_with_size, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent for this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuWithSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow alphabetical ID order, which is also the constructor's parameter order
      // and sets which ID is reported first.
      id = R.id.add_ons_layout;
      LinearLayout addOnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLayout == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The search starts at rootView's children, so this is a ConstraintLayout inside the
      // FrameLayout root, not the root itself.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.content_txt;
      CustomTextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.minus_qty_btn;
      ImageView minusQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusQtyBtn == null) {
        break missingId;
      }

      id = R.id.plus_qty_btn;
      ImageView plusQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusQtyBtn == null) {
        break missingId;
      }

      id = R.id.quantity_ll;
      LinearLayout quantityLl = ViewBindings.findChildViewById(rootView, id);
      if (quantityLl == null) {
        break missingId;
      }

      id = R.id.quick_add;
      CustomTextView quickAdd = ViewBindings.findChildViewById(rootView, id);
      if (quickAdd == null) {
        break missingId;
      }

      // This list sits inside the row, and its views are not part of this binding; only the
      // RecyclerView itself is checked.
      id = R.id.rv_upsell_products;
      RecyclerView rvUpsellProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvUpsellProducts == null) {
        break missingId;
      }

      id = R.id.size_layout;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title_txt;
      CustomTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.tv_customizable;
      CustomTextView tvCustomizable = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizable == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      CustomTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.txt_add_on;
      CustomTextView txtAddOn = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOn == null) {
        break missingId;
      }

      id = R.id.txt_bestseller;
      CustomTextView txtBestseller = ViewBindings.findChildViewById(rootView, id);
      if (txtBestseller == null) {
        break missingId;
      }

      // The cast to ImageView happens on assignment, so a text view under this ID throws
      // ClassCastException rather than reaching the null check.
      id = R.id.txt_bestseller_notch;
      ImageView txtBestsellerNotch = ViewBindings.findChildViewById(rootView, id);
      if (txtBestsellerNotch == null) {
        break missingId;
      }

      id = R.id.txt_ordered;
      CustomTextView txtOrdered = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdered == null) {
        break missingId;
      }

      id = R.id.txt_price;
      CustomTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_size;
      CustomTextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.veg_btn;
      ImageView vegBtn = ViewBindings.findChildViewById(rootView, id);
      if (vegBtn == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all twenty-three lookups found a
      // view of the expected class.
      id = R.id.view_upsell;
      ConstraintLayout viewUpsell = ViewBindings.findChildViewById(rootView, id);
      if (viewUpsell == null) {
        break missingId;
      }

      // Each argument here has passed its null check, which is what makes the @NonNull fields
      // hold.
      return new ItemMenuWithSizeBinding((FrameLayout) rootView, addOnsLayout, checkBox, clRoot, contentTxt, likeBtn, minusQtyBtn, plusQtyBtn, quantityLl, quickAdd, rvUpsellProducts, sizeLayout, thumbnail, titleTxt, tvCustomizable, tvQuantity, txtAddOn, txtBestseller, txtBestsellerNotch, txtOrdered, txtPrice, txtSize, vegBtn, viewUpsell);
    }
    // If both quick_add and view_upsell are absent, the break at quick_add fires first, so the
    // message names quick_add and view_upsell is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
