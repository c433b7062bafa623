/*
 * Base builder for nudge in-app views, holding the SDK instance, view creation metadata, campaign
 * payload and screen density. calculateContainerDimension finds the space a container may fill:
 * the device size minus the style's margins and the status bar. setPrimaryContainerDimensions uses
 * that size for full-screen containers. It then builds FrameLayout params whose gravity comes from
 * the InApp position and whose margins are pushed away from the system bars.
 */
package com.moengage.inapp.internal.engine.nudges

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.transformMarginToSpacing
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.model.enums.InAppPosition

/**
 * @suppress
 */
open class NudgeBuilder(
    val sdkInstance: SdkInstance,
    val viewCreationMeta: ViewCreationMeta,
    val payload: NativeCampaignPayload,
    val density: Float
) {

    /**
     * This method calculates the container dimension: the device dimensions minus
     * the container margins and the status bar height.
     */
    fun calculateContainerDimension(primaryContainerStyle: InAppStyle): ViewDimension {
        // The style's margin is turned into a pixel Spacing measured against the device
        // dimensions.
        val spacing = transformMarginToSpacing(
            sdkInstance, viewCreationMeta.deviceDimensions, primaryContainerStyle.margin
        )

        // Example: a 1080x2340 device with 20 px left and right margins, 30 px top and bottom
        // margins and a 60 px status bar gives 1080 - 40 = 1040 by 2340 - 60 - 60 = 2220.
        return ViewDimension(
            viewCreationMeta.deviceDimensions.width - (spacing.left + spacing.right),
            viewCreationMeta.deviceDimensions.height - (spacing.top + spacing.bottom)
                    - viewCreationMeta.statusBarHeight
        )
    }

    /**
     * This method sets the primary container layout dimension.
     * The margins are adjusted for the InApp position and the display size.
     */
    @Throws(CouldNotCreateViewException::class)
    fun setPrimaryContainerDimensions(
        layout: RelativeLayout,
        containerStyle: ContainerStyle,
        dimension: ViewDimension
    ) {
        sdkInstance.logger.log(
            message = {
                "InApp_8.4.0_NudgeBuilder setPrimaryContainerDimensions() : will set primary " +
                        "container dimensions for nudges."
            }
        )

        // A full-screen container gets the computed width and matches its parent's height. Any
        // other size keeps the given width and wraps its content.
        val layoutParams: FrameLayout.LayoutParams = if (containerStyle.displaySize == DisplaySize.FULLSCREEN) {
            val margin = calculateContainerDimension(containerStyle)
            sdkInstance.logger.log(
                message = { "InApp_8.4.0_NudgeBuilder setPrimaryContainerDimensions() : fullScreen dimension: $margin" }
            )
            // The caller's dimension object is overwritten here, so after the call the caller sees
            // the full-screen size.
            dimension.width = margin.width
            dimension.height = margin.height
            FrameLayout.LayoutParams(dimension.width, FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            FrameLayout.LayoutParams(dimension.width, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        val position = payload.position
        val margin = containerStyle.margin
        val spacing =
            transformMarginToSpacing(
                sdkInstance,
                viewCreationMeta.deviceDimensions,
                margin
            )
        sdkInstance.logger.log(
            message = { "InApp_8.4.0_NudgeBuilder transformMarginForInAppPosition() : Position: $position" }
        )
        sdkInstance.logger.log(
            message = {
                "InApp_8.4.0_NudgeBuilder transformMarginForInAppPosition() : viewCreationMeta: $viewCreationMeta"
            }
        )
        // Keep top nudges clear of the status bar and bottom nudges clear of the navigation bar
        val updatedSpacing = when (position) {
            // Example: a top spacing of 30 with a 60 px status bar becomes 90.
            InAppPosition.TOP -> Spacing(
                spacing.left, spacing.right,
                spacing.top + viewCreationMeta.statusBarHeight, spacing.bottom
            )
            // Only the bottom positions get the navigation bar added, and any position other than
            // TOP and the three bottom ones aborts view creation.
            InAppPosition.BOTTOM, InAppPosition.BOTTOM_LEFT, InAppPosition.BOTTOM_RIGHT -> Spacing(
                spacing.left, spacing.right,
                spacing.top, spacing.bottom + viewCreationMeta.navigationBarHeight
            )
            else -> throw CouldNotCreateViewException("Unsupported InApp position: $position")
        }
        // Gravity is set from the position first, so the full-screen branch below can OR
        // Gravity.TOP into it.
        setLayoutGravity(sdkInstance, layoutParams, payload.position)
        // Display sizes other than full-screen and minimised use the updated spacing without the
        // extra status bar offset.
        when (containerStyle.displaySize) {
            DisplaySize.FULLSCREEN -> {
                layoutParams.gravity = layoutParams.gravity or Gravity.TOP
                // The status bar height is added on top of the updated spacing. A TOP full-screen
                // nudge with a top spacing of 30 and a 60 px status bar ends up with 30 + 60 + 60
                // = 150, and a bottom one ends up with 90.
                layoutParams.setMargins(updatedSpacing.left, updatedSpacing.top + viewCreationMeta.statusBarHeight,
                    updatedSpacing.right, updatedSpacing.bottom)
            }
            DisplaySize.MINIMISED -> {
                layoutParams.setMargins(updatedSpacing.left, updatedSpacing.top + viewCreationMeta.statusBarHeight,
                    updatedSpacing.right, updatedSpacing.bottom)
            }
            else -> layoutParams.setMargins(
                updatedSpacing.left, updatedSpacing.top,
                updatedSpacing.right, updatedSpacing.bottom
            )
        }

        // These params only apply when the layout's parent is a FrameLayout, because they were
        // built as FrameLayout.LayoutParams.
        layout.layoutParams = layoutParams
        sdkInstance.logger.log(
            message = { "InApp_8.4.0_NudgeBuilder setPrimaryContainerDimensions() : " }
        )
    }
}
