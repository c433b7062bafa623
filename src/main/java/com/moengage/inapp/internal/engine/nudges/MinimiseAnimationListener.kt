package com.moengage.inapp.internal.engine.nudges

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * When the media has shrunk back: only the fullscreen button stays.
 */
internal class MinimiseAnimationListener(
    private val nudgeBuilder: ResizeableNudgeBuilder,
    private val primaryContainer: RelativeLayout,
    private val fullscreenController: ImageView,
    private val minimiseController: ImageView,
    private val animatorSet: AnimatorSet,
    private val mediaView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        minimiseController.visibility = View.GONE
        fullscreenController.visibility = View.VISIBLE
        animatorSet.removeAllListeners()
        nudgeBuilder.sdkInstance.logger.log { "InApp_8.4.0_MinimiseAnimationListener onAnimationEnd() : minimised" }
    }
}
