/*
 * Handles taps on the fullscreen and minimise controls. An action of 0 animates the nudge to full
 * screen, and any other value animates it to minimised. In both cases it asks the builder for a
 * resize animator set, attaches the matching completion listener and starts the set. It then
 * records the new display size on the builder.
 */
package com.moengage.inapp.internal.engine.nudges

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.enums.DisplaySize

internal class DisplaySizeClickListener(
    private val nudgeBuilder: ResizeableNudgeBuilder,
    private val primaryContainer: RelativeLayout,
    private val mediaContainer: FrameLayout,
    private val mediaDimension: ViewDimension,
    private val mediaView: View,
    private val fullscreenController: ImageView,
    private val minimiseController: ImageView,
    private val action: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val animatorSet = nudgeBuilder.createResizeAnimation(
                    primaryContainer,
                    mediaContainer,
                    mediaDimension,
                    DisplaySize.FULLSCREEN,
                    mediaView
                )
                // The fullscreen listener also receives the media container, which the minimise
                // listener below does not.
                animatorSet.addListener(
                    FullscreenAnimationListener(nudgeBuilder, primaryContainer, mediaContainer, fullscreenController, minimiseController, animatorSet, mediaView)
                )
                animatorSet.start()
                // currentDisplaySize is updated right after start(), so it already holds the
                // target size while the animation is still running.
                nudgeBuilder.currentDisplaySize = DisplaySize.FULLSCREEN
            }
            else -> {
                val animatorSet = nudgeBuilder.createResizeAnimation(
                    primaryContainer,
                    mediaContainer,
                    mediaDimension,
                    DisplaySize.MINIMISED,
                    mediaView
                )
                // The listener gets both controller icons and the animator set itself, so it can
                // act on them when the animation ends.
                animatorSet.addListener(
                    MinimiseAnimationListener(nudgeBuilder, primaryContainer, fullscreenController, minimiseController, animatorSet, mediaView)

                )
                animatorSet.start()
                nudgeBuilder.currentDisplaySize = DisplaySize.MINIMISED
            }
        }
    }

}
