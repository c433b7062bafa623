/*
 * Glide target that turns the loaded drawable into a bitmap and keeps it in the activity's second
 * cached slot, without redrawing anything.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeRightBitmapTarget(val activity: HomeActivity) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmap2 = HomeActivity.getBitmapFromDrawable(activity, resource)
    }
}
