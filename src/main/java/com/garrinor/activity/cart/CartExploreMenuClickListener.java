/*
 * Handles explore_menu_tv clicks: the debouncing parent admits one tap at a time and doClick
 * relays it to CartActivity.onViewClicked.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartExploreMenuClickListener extends DebouncingOnClickListener {
  public CartExploreMenuClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
