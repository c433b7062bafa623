/*
 * Listener for rl_advance_time that hands each debounced click, together with the tapped view, to
 * the CartActivity it was built with.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartAdvanceTimeClickListener extends DebouncingOnClickListener {
  public CartAdvanceTimeClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
