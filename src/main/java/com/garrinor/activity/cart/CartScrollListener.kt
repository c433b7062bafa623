/*
 * Rechecks whether the contact-less and delivery instruction sections are visible, only on upward
 * scrolls: oldScrollY 400 to scrollY 350 triggers it, while downward or horizontal moves do
 * nothing.
 */
package com.garrinor.activity.cart

import androidx.core.widget.NestedScrollView

class CartScrollListener(private val activity: CartActivity) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (oldScrollY > scrollY) {
            activity.checkContactLessVisible()
            activity.checkDeliveryInstructionsVisible()
        }
    }
}
