/*
 * Glide target that turns the loaded drawable into a bitmap, caches it as the first bitmap and
 * starts the snowflake view with only that bitmap, passing null for the other two.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrinor.customviews.snowflakeanimationview.SnowflakeView

class HomeSnowflakeBitmapTarget(val activity: HomeActivity, val snowflakeView: SnowflakeView) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val bmp = HomeActivity.getBitmapFromDrawable(activity, resource)
        activity.cachedBitmap1 = bmp
        snowflakeView.setBitmaps(bmp, null, null)
            }
}
