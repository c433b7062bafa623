/*
 * Attached to the ll_apply_offer row; clicks that pass ButterKnife's shared debounce flag go to
 * CartActivity.onViewClicked with that row.
 */
package com.garrinor.activity.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CartApplyOfferClickListener extends DebouncingOnClickListener {
  public CartApplyOfferClickListener(CartActivity target) {
    super();
    this.activity = target;
  }

  public final CartActivity activity;

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
    }
}
