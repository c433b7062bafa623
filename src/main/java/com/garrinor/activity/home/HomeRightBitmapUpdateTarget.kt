/*
 * Glide target that caches the loaded drawable as the second bitmap. It then posts a runnable to
 * the main thread, which hands the first two cached bitmaps to the snowflake view, so the view is
 * updated on that thread.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrinor.customviews.snowflakeanimationview.SnowflakeView

class HomeRightBitmapUpdateTarget(val activity: HomeActivity, val snowflakeView: SnowflakeView) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmap2 = HomeActivity.getBitmapFromDrawable(activity, resource)
        HomeActivity.runOnMainThread(HomeRightBitmapUpdateRunnable(this))
            }
}
