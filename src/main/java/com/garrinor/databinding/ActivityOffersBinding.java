/*
 * Binds the offers screen: a toolbar, a coupon area with a code field, an apply text and an error
 * text, two titled lists for payment offers and all offers, and an included no-data layout. bind
 * looks up each id below the root in turn and stops at the first one missing. The no-data include
 * is bound through LayoutNoDataBinding. rootLayout is never looked up by id; bind passes the root
 * view for it too, so rootLayout and getRoot() refer to the same object.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

public final class ActivityOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the root for both. A change made
   * through either reference affects the one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * This is the appcompat Toolbar. The binding does not install it as the action bar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clCouponChild;

  /**
   * tvError is a separate TextView rather than an error state on this field, so the two are
   * updated independently.
   */
  @NonNull
  public final AppCompatEditText etCouponCode;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitlePaymentOffers;

  @NonNull
  public final TextView tvSubTitlePaymentOffers;

  @NonNull
  public final RecyclerView rvPaymentOffers;

  @NonNull
  public final TextView tvAllOfferTitle;

  @NonNull
  public final TextView tvAllOfferTitleSubTitle;

  @NonNull
  public final RecyclerView rvAllOffers;

  /**
   * This is the nested binding of the no-data include, giving access to that layout's own views.
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  /**
   * The constructor is private, so only bind builds instances, and it does so only after every
   * lookup below has succeeded.
   */
  private ActivityOffersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar, @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clCouponChild, @NonNull AppCompatEditText etCouponCode, @NonNull TextView tvApply, @NonNull TextView tvError, @NonNull TextView tvTitlePaymentOffers, @NonNull TextView tvSubTitlePaymentOffers, @NonNull RecyclerView rvPaymentOffers, @NonNull TextView tvAllOfferTitle, @NonNull TextView tvAllOfferTitleSubTitle, @NonNull RecyclerView rvAllOffers, @NonNull LayoutNoDataBinding noDataLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.clCoupon = clCoupon;
    this.clCouponChild = clCouponChild;
    this.etCouponCode = etCouponCode;
    this.tvApply = tvApply;
    this.tvError = tvError;
    this.tvTitlePaymentOffers = tvTitlePaymentOffers;
    this.tvSubTitlePaymentOffers = tvSubTitlePaymentOffers;
    this.rvPaymentOffers = rvPaymentOffers;
    this.tvAllOfferTitle = tvAllOfferTitle;
    this.tvAllOfferTitleSubTitle = tvAllOfferTitleSubTitle;
    this.rvAllOffers = rvAllOffers;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. attachToParent true then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the toolbar because rootLayout needs no lookup; the root view itself
      // fills that role.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.cl_coupon_child;
      ConstraintLayout clCouponChild = ViewBindings.findChildViewById(rootView, id);
      if (clCouponChild == null) {
        break missingId;
      }

      id = R.id.et_coupon_code;
      AppCompatEditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title_payment_offers;
      TextView tvTitlePaymentOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePaymentOffers == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_payment_offers;
      TextView tvSubTitlePaymentOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitlePaymentOffers == null) {
        break missingId;
      }

      id = R.id.rv_payment_offers;
      RecyclerView rvPaymentOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentOffers == null) {
        break missingId;
      }

      id = R.id.tv_all_offer_title;
      TextView tvAllOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOfferTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_offer_title_sub_title;
      TextView tvAllOfferTitleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOfferTitleSubTitle == null) {
        break missingId;
      }

      id = R.id.rv_all_offers;
      RecyclerView rvAllOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvAllOffers == null) {
        break missingId;
      }

      // The include is found as a plain View, because only its root is needed before its own
      // binding class takes over.
      id = R.id.no_data_layout;
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      // LayoutNoDataBinding.bind checks the include's own children and throws its own error if one
      // of them is missing.
      LayoutNoDataBinding noDataLayout = LayoutNoDataBinding.bind(noDataLayoutView);

      // rootView is passed twice and cast to LinearLayout each time. A root of another type throws
      // a ClassCastException at the first cast.
      return new ActivityOffersBinding((LinearLayout) rootView, (LinearLayout) rootView, toolbar, clCoupon, clCouponChild, etCouponCode, tvApply, tvError, tvTitlePaymentOffers, tvSubTitlePaymentOffers, rvPaymentOffers, tvAllOfferTitle, tvAllOfferTitleSubTitle, rvAllOffers, noDataLayout);
    }
    // id holds the last id tried, which is the missing one. Example: if tv_error is absent, the
    // message names tv_error even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
