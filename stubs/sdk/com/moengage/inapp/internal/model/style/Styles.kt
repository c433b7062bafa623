/* Stand-in for the MoEngage SDK's in-app module (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.enums.DisplaySize

/** Margins in percent of the screen's width (left, right) and height (top, bottom). */
class Margin(val left: Double, val right: Double, val top: Double, val bottom: Double)

open class InAppStyle(val height: Double, val width: Double, val margin: Margin)

/** A container's style, with the size it is shown at. */
class ContainerStyle(height: Double, width: Double, margin: Margin, val displaySize: DisplaySize?) :
    InAppStyle(height, width, margin)
