/*
 * Set on tv_remove_offer, which has no field in CartActivity; debounced clicks are passed on to
 * onViewClicked with the view.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartRemoveOfferClickListener extends DebouncingOnClickListener {
  public CartRemoveOfferClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
