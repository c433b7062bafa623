/*
 * Each run lowers maxQuantity and posts the new value to the UI thread. It then either reschedules
 * activity.timerRunnable on handler2 after 1000 ms or, at exactly zero, posts
 * CartTimerExpiredRunnable instead.
 */
package com.garrinor.activity.cart

class CartTimerRunnable(val activity: CartActivity) : Runnable {

    override fun run() {
        activity.maxQuantity--
        activity.runOnUiThread(CartTimerUiUpdate(this))
        if (activity.maxQuantity == 0) {
            activity.runOnUiThread(CartTimerExpiredRunnable(this))
        } else {
            activity.handler2.postDelayed(activity.timerRunnable, 1000)
        }
    }
}
