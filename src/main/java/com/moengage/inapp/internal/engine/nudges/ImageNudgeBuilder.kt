/*
 * Builds the resizable media section of an image nudge. createView wraps the supplied ImageView in
 * a FrameLayout. It then reads the primary container's display size from the payload into the
 * shared currentDisplaySize. The image's current size and an overlay layer go to
 * attachDisplaySizeControllers, which puts the resize controls on that layer. The overlay fills
 * the container and starts as GONE. showMediaController shows it once at creation and again on
 * every tap of the container.
 */
package com.moengage.inapp.internal.engine.nudges

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ContainerStyle

/**
 * @suppress
 */
class ImageNudgeBuilder(
    context: Context,
    sdkInstance: SdkInstance,
    viewCreationMeta: ViewCreationMeta,
    payload: NativeCampaignPayload,
    density: Float,
    private val imageView: ImageView
) : ResizeableNudgeBuilder(density, context, sdkInstance, payload, viewCreationMeta) {

    private val logTag = "InApp_8.4.0_ImageNudgeBuilder"

    override fun createView(
        parentOrientation: Orientation, containerRelativeLayout: RelativeLayout,
        containerDimension: ViewDimension
    ): FrameLayout {
        sdkInstance.logger.log(message = { "$logTag createView() : will create image view" })
        val mediaContainer = FrameLayout(context)
        mediaContainer.addView(imageView)

        // Fails with CouldNotCreateViewException when the payload has no primary container. The
        // cast also throws if the container's style is not a ContainerStyle.
        val containerStyle =
            (payload.primaryContainer
                ?: throw CouldNotCreateViewException("Primary container is not defined.")).style as ContainerStyle

        // This must be set before attachDisplaySizeControllers, which receives it as the starting
        // size. A missing display size stops view creation.
        currentDisplaySize = containerStyle.displaySize
            ?: throw CouldNotCreateViewException("'displaySize' is not defined for primary container.")

        // The image view must already have layout params, because its width and height are read
        // from them. These can be the MATCH_PARENT or WRAP_CONTENT constants rather than pixel
        // values.
        val imageDimension = ViewDimension(imageView.layoutParams.width, imageView.layoutParams.height)
        sdkInstance.logger.log(message = { "$logTag getImageController(): Will create the image/gif controller" })
        // Overlay that holds the display size controllers, hidden until shown
        val imageOverlayLayer = FrameLayout(context)
        attachDisplaySizeControllers(
            containerRelativeLayout,
            mediaContainer,
            imageDimension,
            currentDisplaySize,
            imageOverlayLayer,
            imageView
        )
        // -1 is MATCH_PARENT, so the overlay covers the whole media container and is anchored to
        // its bottom edge.
        val overlayLayoutParams = FrameLayout.LayoutParams(-1, -1).apply {
            gravity = Gravity.BOTTOM
        }
        imageOverlayLayer.layoutParams = overlayLayoutParams
        imageOverlayLayer.visibility = View.GONE
        sdkInstance.logger.log(message = { "$logTag getImageController(): Will create the image/gif controller" })
        mediaContainer.addView(imageOverlayLayer)
        mediaContainer.setOnClickListener {
            showMediaController(imageOverlayLayer, true)
        }
        // The controller is shown right away as well as on later taps, so the controls are visible
        // as soon as the view appears.
        showMediaController(imageOverlayLayer, true)
        // LinearLayout params mean the container expects a LinearLayout parent. The 0.9 weight
        // decides its share of the parent's free space along that parent's orientation.
        val layoutParams = LinearLayout.LayoutParams(-1, -1).apply {
            weight = 0.9f
        }
        mediaContainer.layoutParams = layoutParams
        sdkInstance.logger.log(message = { "$logTag createView() : completed" })
        return mediaContainer
    }
}
