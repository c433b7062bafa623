/*
 * Bound to advance_root_layout; the base class debounces taps and doClick forwards the clicked
 * layout unchanged to CartActivity.onViewClicked.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartAdvanceRootClickListener extends DebouncingOnClickListener {
  public CartAdvanceRootClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
