/*
 * Binds the item_upsell_product layout, whose root is a FrameLayout, into eleven typed fields: a
 * CardView, four ImageViews, a LinearLayout and five CustomTextViews. A binding comes from either
 * inflate overload, which builds the layout and passes its root to bind, or from bind called on an
 * existing view. bind looks up each view by id in a fixed order and constructs the binding only
 * when all eleven are present. Otherwise it throws a NullPointerException carrying the resource
 * name of the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemUpsellProductBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; the CardView is a descendant found by id, not the root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the offer rows, where the card is the root itself, this CardView has its own id and
   * must exist below the root, or bind fails.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivVegNonveg;

  /**
   * A LinearLayout is required here, and the four quantity-related views are bound separately
   * under their own ids.
   */
  @NonNull
  public final LinearLayout llQuantity;

  @NonNull
  public final CustomTextView tvAdd;

  @NonNull
  public final CustomTextView tvCustomizable;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvQuantity;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemUpsellProductBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull ImageView ivMinus, @NonNull ImageView ivPic, @NonNull ImageView ivPlus, @NonNull ImageView ivVegNonveg, @NonNull LinearLayout llQuantity, @NonNull CustomTextView tvAdd, @NonNull CustomTextView tvCustomizable, @NonNull CustomTextView tvPrice, @NonNull CustomTextView tvQuantity, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivMinus = ivMinus;
    this.ivPic = ivPic;
    this.ivPlus = ivPlus;
    this.ivVegNonveg = ivVegNonveg;
    this.llQuantity = llQuantity;
    this.tvAdd = tvAdd;
    this.tvCustomizable = tvCustomizable;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the XML's root layout params are dropped and the
   * caller must add the view to a container.
   */
  @NonNull
  public static ItemUpsellProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent lends layout params to the inflated root; addView attaches only when attachToParent is
   * true, and in that case parent must not be null.
   */
  @NonNull
  public static ItemUpsellProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upsell_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpsellProductBinding bind(@NonNull View rootView) {
    int id;
    // break leaves this block with id still set to the failed lookup. For example, if iv_pic is
    // missing, card_view and iv_minus pass, then the exception names iv_pic.
    missingId: {
      // Found with the same generic lookup as the other views, so a view with this id that is not
      // a CardView throws a ClassCastException rather than being reported as missing.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_veg_nonveg;
      ImageView ivVegNonveg = ViewBindings.findChildViewById(rootView, id);
      if (ivVegNonveg == null) {
        break missingId;
      }

      id = R.id.ll_quantity;
      LinearLayout llQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llQuantity == null) {
        break missingId;
      }

      id = R.id.tv_add;
      CustomTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_customizable;
      CustomTextView tvCustomizable = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizable == null) {
        break missingId;
      }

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

      // Casts the root to FrameLayout only after every child has been found; a root of any other
      // class fails here.
      return new ItemUpsellProductBinding((FrameLayout) rootView, cardView, ivMinus, ivPic, ivPlus, ivVegNonveg, llQuantity, tvAdd, tvCustomizable, tvPrice, tvQuantity, tvTitle);
    }
    // The error path is reached only by break, so id is always one that was set just before a
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
