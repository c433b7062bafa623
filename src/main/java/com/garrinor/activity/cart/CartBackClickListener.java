/*
 * Wired to iv_back by CartActivity_ViewBinding; doClick passes each debounced click on to
 * CartActivity.onViewClicked with the back icon.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartBackClickListener extends DebouncingOnClickListener {
  public CartBackClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
