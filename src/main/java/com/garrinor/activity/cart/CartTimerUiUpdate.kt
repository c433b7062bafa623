/*
 * Shows the current maxQuantity as text in the timer view.
 */
package com.garrinor.activity.cart

class CartTimerUiUpdate(private val parent: CartTimerRunnable) : Runnable {

    override fun run() {
        parent.activity.tvTimer!!.text = "" + parent.activity.maxQuantity
    }
}
