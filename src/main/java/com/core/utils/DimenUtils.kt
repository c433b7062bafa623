/*
 * Screen measures read from display metrics. For example, with a scaledDensity of 2, pxToSp turns
 * 30 pixels into 15 sp.
 */
package com.core.utils

import android.app.Activity
import android.content.res.Resources

object DimenUtils {

    @JvmStatic
    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    /** Pixels to scaled pixels, for TextView.setTextSize. */
    @JvmStatic
    fun pxToSp(px: Float): Float = px / Resources.getSystem().displayMetrics.scaledDensity
}
