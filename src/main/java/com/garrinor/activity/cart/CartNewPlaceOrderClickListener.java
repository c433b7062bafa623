/*
 * Forwards debounced taps on tv_new_place_order to CartActivity.onViewClicked; a second tap before
 * the base class resets its flag is dropped.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartNewPlaceOrderClickListener extends DebouncingOnClickListener {
  public CartNewPlaceOrderClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
