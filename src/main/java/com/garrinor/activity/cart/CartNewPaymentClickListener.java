/*
 * Listener on the rl_new_payment row; doClick hands every debounced tap on it to
 * CartActivity.onViewClicked along with the row.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartNewPaymentClickListener extends DebouncingOnClickListener {
  public CartNewPaymentClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
