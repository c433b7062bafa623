/* Stand-in for the MoEngage SDK's in-app module (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.inapp.internal.model

import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.model.enums.InAppPosition

/** A native in-app campaign: where it shows and its primary container. */
class NativeCampaignPayload(val position: InAppPosition, val primaryContainer: Container?)

/** A container of a campaign's layout and its style. */
class Container(val style: InAppStyle)

/** The screen an in-app is built for: its size and the system bars' heights, in pixels. */
class ViewCreationMeta(val deviceDimensions: ViewDimension, val statusBarHeight: Int, val navigationBarHeight: Int) {
    override fun toString() =
        "ViewCreationMeta(deviceDimensions=$deviceDimensions, statusBarHeight=$statusBarHeight, navigationBarHeight=$navigationBarHeight)"
}

/** Space around a view, in pixels. */
class Spacing(val left: Int, val right: Int, val top: Int, val bottom: Int)
