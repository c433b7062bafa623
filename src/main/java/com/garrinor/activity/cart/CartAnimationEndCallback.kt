/*
 * Calls resetAdvanceOrderSelection on the cart activity when a ViewAnimationUtils animation
 * reports that it has ended.
 */
package com.garrinor.activity.cart

import com.garrinor.utils.ViewAnimationUtils

class CartAnimationEndCallback(private val activity: CartActivity) :
    ViewAnimationUtils.OnAnimationEnd {

    override fun onAnimationEnd() {
        activity.resetAdvanceOrderSelection()
    }
}
