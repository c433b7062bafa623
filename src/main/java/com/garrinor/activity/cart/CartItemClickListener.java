/*
 * Click handler for a cart item. It calls the activity's updateCart with the position, item list
 * and two flags that were fixed when the listener was created, and it always passes false as the
 * fourth argument.
 */
package com.garrinor.activity.cart;

import android.view.View;

import java.util.ArrayList;

public final class CartItemClickListener implements View.OnClickListener {
	public final CartActivity activity;

	public final int position;

	public final ArrayList items;

	public final boolean checkAvailability;

	public final boolean keepPosition;

	/**
	 * The list is kept by reference, so later changes to that same list are seen at click time.
	 */
	public CartItemClickListener(CartActivity cartActivity, int position, ArrayList items, boolean checkAvailability, boolean keepPosition) {
		this.activity = cartActivity;
		this.position = position;
		this.items = items;
		this.checkAvailability = checkAvailability;
		this.keepPosition = keepPosition;
	}

	@Override
	public final void onClick(View view) {
		CartActivity cartActivity = this.activity;
		int position = this.position;
		ArrayList items = this.items;
		boolean checkAvailability = this.checkAvailability;
		boolean keepPosition = this.keepPosition;
		int defaultValue = CartActivity.DEFAULT_VALUE;
		cartActivity.updateCart(position, items, checkAvailability, false, keepPosition);
	}
}
