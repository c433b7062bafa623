/*
 * Binds the item_row_payment_offers_new layout, whose root is a CardView, into typed fields for an
 * ImageView and four TextViews. inflate builds the layout and hands the root to bind. bind finds
 * those five views by id in order and throws a NullPointerException naming the first one missing.
 * The cardView field is the root itself, not a separate child.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

public final class ItemRowPaymentOffersNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCouponCode;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvTnc;

  @NonNull
  public final TextView tvSelect;

  private ItemRowPaymentOffersNewBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull ImageView ivCouponCode, @NonNull TextView tvCouponTitle, @NonNull TextView tvCouponDesc, @NonNull TextView tvTnc, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCouponCode = ivCouponCode;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponDesc = tvCouponDesc;
    this.tvTnc = tvTnc;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here. The parent is used for layout params, while attaching is left
   * to addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemRowPaymentOffersNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_row_payment_offers_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPaymentOffersNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ImageView is checked first; if it is absent, the exception names iv_coupon_code before
      // any TextView is looked up.
      id = R.id.iv_coupon_code;
      ImageView ivCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      TextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // A root that is not a CardView throws a ClassCastException here, after all five lookups
      // have passed.
      return new ItemRowPaymentOffersNewBinding((CardView) rootView, (CardView) rootView, ivCouponCode, tvCouponTitle, tvCouponDesc, tvTnc, tvSelect);
    }
    // Turns the failing int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
