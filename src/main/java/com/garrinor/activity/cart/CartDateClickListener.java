/*
 * Listener on rl_date; after ButterKnife's debounce check, doClick passes the clicked row to
 * CartActivity.onViewClicked without other work.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartDateClickListener extends DebouncingOnClickListener {
  public CartDateClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
