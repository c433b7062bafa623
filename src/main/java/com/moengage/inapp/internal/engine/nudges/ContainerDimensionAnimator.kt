/*
 * Animates the size of a nudge's media area. On each animation frame it blends an initial and a
 * target dimension by the animation's progress. It writes the result into the layout params of the
 * media container, its direct parent and the primary container. In full-screen mode all three take
 * the animated height. Otherwise the parent and the primary container wrap their content, so only
 * their width follows the animation. Progress and the computed sizes are logged through the
 * builder's SDK instance.
 */
package com.moengage.inapp.internal.engine.nudges

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.enums.DisplaySize

/**
 * Interpolates the media and primary container sizes between the initial and target dimensions.
 */
internal class ContainerDimensionAnimator(
    private val nudgeBuilder: ResizeableNudgeBuilder,
    private val primaryContainerLayout: RelativeLayout,
    private val mediaContainer: FrameLayout,
    private val initialContainerDimension: ViewDimension,
    private val targetContainerDimension: ViewDimension,
    private val displaySize: DisplaySize
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated fraction is the interpolated progress of the animation, normally 0 at the
        // start and 1 at the end.
        val animatedValue = animation.animatedFraction
        nudgeBuilder.sdkInstance.logger.log(
            message = {
                "updateContainerAnimatedDimension() : Will update container dimension. animatedFraction: $animatedValue, displaySize: $displaySize"
            }
        )
        // Linear blend: with an initial width of 300, a target of 900 and a fraction of 0.5, this
        // gives 300 + 600 * 0.5 = 600. toInt truncates any fraction of a pixel.
        val animatedWidth =
            (initialContainerDimension.width + (targetContainerDimension.width - initialContainerDimension.width) * animatedValue).toInt()
        val animatedHeight =
            (initialContainerDimension.height + (targetContainerDimension.height - initialContainerDimension.height) * animatedValue).toInt()
        nudgeBuilder.sdkInstance.logger.log(
            message = {
                "updateContainerAnimatedDimension() : animatedWidth: $animatedWidth animatedHeight: $animatedHeight"
            }
        )
        val imageLayoutParams = mediaContainer.layoutParams
        imageLayoutParams.width = animatedWidth
        imageLayoutParams.height = animatedHeight
        // The params are assigned back because setting layoutParams requests a new layout, while
        // only changing the fields would not.
        mediaContainer.layoutParams = imageLayoutParams

        // The media container must be attached to a parent View at this point, because the cast
        // fails on a null parent.
        with(mediaContainer.parent as View) {
            val params = layoutParams
            params.width = animatedWidth
            if (displaySize == DisplaySize.FULLSCREEN) {
                params.height = animatedHeight
            } else {
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            }
            layoutParams = params
        }

        // The primary container gets the same width rule as the parent so that the outer frame and
        // the media stay the same width during the animation.
        val params = primaryContainerLayout.layoutParams
        params.width = animatedWidth
        if (displaySize == DisplaySize.FULLSCREEN) {
            params.height = animatedHeight
        } else {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }
        primaryContainerLayout.layoutParams = params

        nudgeBuilder.sdkInstance.logger.log(
            message = {
                "updateContainerAnimatedDimension() : Container dimension updated. animatedFraction: $animatedValue, displaySize: $displaySize"
            }
        )
    }
}
