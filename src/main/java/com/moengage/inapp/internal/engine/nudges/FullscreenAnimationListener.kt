package com.moengage.inapp.internal.engine.nudges

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * When the media has grown to fullscreen: only the minimise button stays.
 */
internal class FullscreenAnimationListener(
    private val nudgeBuilder: ResizeableNudgeBuilder,
    private val primaryContainer: RelativeLayout,
    private val mediaContainer: FrameLayout,
    private val fullscreenController: ImageView,
    private val minimiseController: ImageView,
    private val animatorSet: AnimatorSet,
    private val mediaView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fullscreenController.visibility = View.GONE
        minimiseController.visibility = View.VISIBLE
        animatorSet.removeAllListeners()
        nudgeBuilder.sdkInstance.logger.log { "InApp_8.4.0_FullscreenAnimationListener onAnimationEnd() : fullscreen" }
    }
}
