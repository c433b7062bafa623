/*
 * Forwards debounced clicks on tv_change_new_payment to the target activity's onViewClicked,
 * handing over the same view that received the tap.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartChangeNewPaymentClickListener extends DebouncingOnClickListener {
  public CartChangeNewPaymentClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
