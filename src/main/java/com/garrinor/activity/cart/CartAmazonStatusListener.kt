/*
 * Copies the wallet's linked state from a status update onto the cart activity, then refreshes the
 * wallet payment icon.
 */
package com.garrinor.activity.cart

import com.garrinor.interfaces.OnStatusUpdateListener

internal class CartAmazonStatusListener(
    val cartActivity: CartActivity
) : OnStatusUpdateListener {
    override fun onStatusChanged(isLinked: Boolean) {
        cartActivity.isAmazonLinked = isLinked
        cartActivity.updateWalletPaymentIcon()
    }
}
