/*
 * When its animation ends, calls resetAdvanceOrderSelection on the activity held by the owning
 * CartDateSelectListener.
 */
package com.garrinor.activity.cart

import com.garrinor.utils.ViewAnimationUtils

class CartDateSelectAnimationListener(private val owner: CartDateSelectListener) : ViewAnimationUtils.OnAnimationEnd {

    override fun onAnimationEnd() {
        owner.activity.resetAdvanceOrderSelection()
    }
}
