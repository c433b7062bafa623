/*
 * Set on rl_header_contact, which has no activity field; debounced clicks on it are relayed to
 * CartActivity.onViewClicked with the view.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartHeaderContactClickListener extends DebouncingOnClickListener {
  public CartHeaderContactClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
