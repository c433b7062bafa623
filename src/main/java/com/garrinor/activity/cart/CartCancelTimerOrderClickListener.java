/*
 * Sends debounced taps on tv_cancel_timer_order to CartActivity.onViewClicked, passing along the
 * tapped text view itself as the only argument.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartCancelTimerOrderClickListener extends DebouncingOnClickListener {
  public CartCancelTimerOrderClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
