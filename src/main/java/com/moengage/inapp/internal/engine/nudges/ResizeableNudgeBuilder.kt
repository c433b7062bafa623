package com.moengage.inapp.internal.engine.nudges

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation

/**
 * A nudge whose media can switch between minimised and fullscreen: it adds the two size
 * buttons over the media and animates the containers between the sizes.
 */
abstract class ResizeableNudgeBuilder(
    density: Float,
    val context: Context,
    sdkInstance: SdkInstance,
    payload: NativeCampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : NudgeBuilder(sdkInstance, viewCreationMeta, payload, density) {

    /** The size the media is shown at now. */
    lateinit var currentDisplaySize: DisplaySize

    @Throws(CouldNotCreateViewException::class)
    abstract fun createView(
        parentOrientation: Orientation,
        containerRelativeLayout: RelativeLayout,
        containerDimension: ViewDimension
    ): FrameLayout

    /**
     * Adds the fullscreen and minimise buttons to controllerLayer; the one that leads away from
     * displaySize is visible.
     */
    fun attachDisplaySizeControllers(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        controllerLayer: FrameLayout,
        mediaView: View
    ) {
        val fullscreenController = ImageView(context).apply { setImageResource(android.R.drawable.arrow_up_float) }
        val minimiseController = ImageView(context).apply { setImageResource(android.R.drawable.arrow_down_float) }
        fullscreenController.setOnClickListener(
            DisplaySizeClickListener(this, primaryContainer, mediaContainer, mediaDimension, mediaView, fullscreenController, minimiseController, 0)
        )
        minimiseController.setOnClickListener(
            DisplaySizeClickListener(this, primaryContainer, mediaContainer, mediaDimension, mediaView, fullscreenController, minimiseController, 1)
        )
        fullscreenController.visibility = if (displaySize == DisplaySize.MINIMISED) View.VISIBLE else View.GONE
        minimiseController.visibility = if (displaySize == DisplaySize.FULLSCREEN) View.VISIBLE else View.GONE
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM)
        controllerLayer.addView(fullscreenController, params)
        controllerLayer.addView(minimiseController, FrameLayout.LayoutParams(params))
    }

    /** Shows the size buttons; with autoHide they are hidden again after 1.5 s. */
    fun showMediaController(controllerLayer: View, autoHide: Boolean) {
        controllerLayer.visibility = View.VISIBLE
        if (autoHide) {
            controllerLayer.postDelayed({ controllerLayer.visibility = View.GONE }, 1500L)
        }
    }

    /**
     * Animates the containers from the media's present size to displaySize: the whole screen
     * less the margins for FULLSCREEN, mediaDimension for MINIMISED.
     */
    fun createResizeAnimation(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        mediaView: View
    ): AnimatorSet {
        val initialDimension = ViewDimension(mediaContainer.width, mediaContainer.height)
        val targetDimension = if (displaySize == DisplaySize.FULLSCREEN) {
            calculateContainerDimension(
                (payload.primaryContainer ?: throw CouldNotCreateViewException("Primary container is not defined.")).style
            )
        } else {
            mediaDimension
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300L
        animator.addUpdateListener(
            ContainerDimensionAnimator(this, primaryContainer, mediaContainer, initialDimension, targetDimension, displaySize)
        )
        return AnimatorSet().apply { play(animator) }
    }
}
