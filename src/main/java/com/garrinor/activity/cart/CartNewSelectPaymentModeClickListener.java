/*
 * Attached to tv_new_select_payment_mode; clicks admitted by the debouncing base class go straight
 * to CartActivity.onViewClicked with that view.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartNewSelectPaymentModeClickListener extends DebouncingOnClickListener {
  public CartNewSelectPaymentModeClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
