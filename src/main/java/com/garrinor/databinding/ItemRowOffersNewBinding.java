/*
 * Binds the item_row_offers_new layout, a ConstraintLayout row holding six TextViews for coupon
 * code, title, description, terms, apply action and error text. inflate builds the layout and
 * passes its root to bind. bind finds each TextView by id and throws a NullPointerException naming
 * the first one missing. The root is exposed both through getRoot and as clMain, and the two refer
 * to the same object.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

public final class ItemRowOffersNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both; changes made through
   * clMain apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvTnc;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvErrorCard;

  private ItemRowOffersNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain, @NonNull TextView tvCouponCode, @NonNull TextView tvCouponTitle, @NonNull TextView tvCouponDesc, @NonNull TextView tvTnc, @NonNull TextView tvApply, @NonNull TextView tvErrorCard) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponDesc = tvCouponDesc;
    this.tvTnc = tvTnc;
    this.tvApply = tvApply;
    this.tvErrorCard = tvErrorCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload is declared, so callers always use this form. Parent supplies layout
   * params, and attachToParent set to true needs a non-null parent for the addView below.
   */
  @NonNull
  public static ItemRowOffersNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_row_offers_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowOffersNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path reports the one not found. For example, if
    // the first four views exist and tv_apply does not, the exception names tv_apply.
    missingId: {
      id = R.id.tv_coupon_code;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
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

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_error_card;
      TextView tvErrorCard = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCard == null) {
        break missingId;
      }

      // The root is cast twice, once as rootView and once as clMain; clMain has no lookup of its
      // own, so it can never be the missing view.
      return new ItemRowOffersNewBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvCouponCode, tvCouponTitle, tvCouponDesc, tvTnc, tvApply, tvErrorCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
