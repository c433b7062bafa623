package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for tv_new_place_order; a double tap within one debounce window places one call.
 */
class CartActivity_ViewBinding$20 extends DebouncingOnClickListener {
  public CartActivity_ViewBinding$20(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
