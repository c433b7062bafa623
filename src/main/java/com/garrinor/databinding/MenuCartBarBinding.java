/*
 * Maps a cart bar layout onto typed fields. bind looks up each required child by id and stops at
 * the first one it cannot find, throwing with that id's resource name; otherwise it builds the
 * binding from the views it found. The constructor and fields are public and there is no inflate
 * method, so callers inflate the layout themselves and pass its root, which must be a
 * RelativeLayout.
 */
package com.garrinor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

public final class MenuCartBarBinding implements ViewBinding {
  /**
   * Found under the root by the btn_go_to_cart id, so it is a child view and a different object
   * from rootView below.
   */
  @NonNull
  public final RelativeLayout cartButton;

  /**
   * The same view passed to bind, cast to RelativeLayout; getRoot returns it, and because the
   * field is public callers can also read it directly.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final CustomTextView cartCount;

  @NonNull
  public final CustomTextView taxesLabel;

  @NonNull
  public final CustomTextView oldPrice;

  @NonNull
  public final CustomTextView price;

  @NonNull
  public final CustomTextView quantityUpdated;

  @NonNull
  public final CustomTextView quantityText;

  /**
   * Stores the views as given, without checks; bind is the path that makes sure each one is
   * non-null.
   */
  public MenuCartBarBinding(@NonNull RelativeLayout cartButton,
      @NonNull RelativeLayout rootView, @NonNull ImageView cartIcon,
      @NonNull CustomTextView cartCount, @NonNull CustomTextView taxesLabel,
      @NonNull CustomTextView oldPrice, @NonNull CustomTextView price,
      @NonNull CustomTextView quantityUpdated, @NonNull CustomTextView quantityText) {
    this.cartButton = cartButton;
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.cartCount = cartCount;
    this.taxesLabel = taxesLabel;
    this.oldPrice = oldPrice;
    this.price = price;
    this.quantityUpdated = quantityUpdated;
    this.quantityText = quantityText;
  }

  @NonNull
  public static MenuCartBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block leaves id holding the lookup that failed; only the return inside the
    // block avoids the throw below.
    missingId: {
      id = R.id.btn_go_to_cart;
      RelativeLayout cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.img_cart;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      // price_layout and tv_go_to_cart are looked up only to confirm they exist; neither is kept,
      // but a layout without either one still makes bind throw.
      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_cart_count;
      CustomTextView cartCount = ViewBindings.findChildViewById(rootView, id);
      if (cartCount == null) {
        break missingId;
      }

      id = R.id.tv_go_to_cart;
      CustomTextView tvGoToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToCart == null) {
        break missingId;
      }

      id = R.id.tv_label_taxes;
      CustomTextView taxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxesLabel == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      CustomTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_qty_updated;
      CustomTextView quantityUpdated = ViewBindings.findChildViewById(rootView, id);
      if (quantityUpdated == null) {
        break missingId;
      }

      id = R.id.txt_qty;
      CustomTextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout fails with
      // ClassCastException, and only after every lookup has succeeded.
      return new MenuCartBarBinding(cartButton, (RelativeLayout) rootView, cartIcon, cartCount,
          taxesLabel, oldPrice, price, quantityUpdated, quantityText);
    }
    // Example: if img_cart is absent, id was last set to R.id.img_cart, so the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
