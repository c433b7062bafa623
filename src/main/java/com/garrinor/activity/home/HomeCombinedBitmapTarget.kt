/*
 * Glide target that turns the loaded drawable into a bitmap, caches it as the third bitmap and
 * hands all three cached bitmaps to the snowflake view. The first two may still be null if their
 * loads have not finished.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrinor.customviews.snowflakeanimationview.SnowflakeView

class HomeCombinedBitmapTarget(val activity: HomeActivity, val snowflakeView: SnowflakeView) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val bmpX = HomeActivity.getBitmapFromDrawable(activity, resource)
        activity.cachedBitmap3 = bmpX
        val bmpP = activity.cachedBitmap1
        val bmpQ = activity.cachedBitmap2
        snowflakeView.setBitmaps(bmpP, bmpQ, bmpX)
            }
}
