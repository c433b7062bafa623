/*
 * Clears the animation from the given LinearLayout once it ends; the start and repeat callbacks do
 * nothing.
 */
package com.garrinor.activity.cart

import android.view.animation.Animation
import android.widget.LinearLayout

class CartAnimationEndClearer(private val view: LinearLayout) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
