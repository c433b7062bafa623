package com.garrinor.utils

import android.view.View

/**
 * Closes a panel with an animation: the container slides down out of sight, then the root holding
 * it is hidden and the listener told.
 */
object ViewAnimationUtils {

    /** Told when the animation has finished. */
    interface OnAnimationEnd {
        fun onAnimationEnd()
    }

    @JvmStatic
    fun animate(container: View?, root: View?, listener: OnAnimationEnd?) {
        // A container that is not laid out has nothing to slide, so the panel closes at once.
        if (container == null || container.height == 0) {
            root?.visibility = View.GONE
            listener?.onAnimationEnd()
            return
        }
        container.animate().translationY(container.height.toFloat()).setDuration(300).withEndAction {
            root?.visibility = View.GONE
            container.translationY = 0f
            listener?.onAnimationEnd()
        }.start()
    }
}
