/*
 * Starts a reorder of the fixed order id on the cart activity when the view is clicked.
 */
package com.garrinor.activity.cart

import android.view.View

class CartReorderClickListener(
    private val activity: CartActivity,
    private val orderId: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.reorder(orderId)
    }
}
