/*
 * Used for tv_change_new_pickup, a view bound without any activity field; debounced taps on it
 * reach CartActivity.onViewClicked through doClick.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartChangeNewPickupClickListener extends DebouncingOnClickListener {
  public CartChangeNewPickupClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
