/*
 * Glide target that converts the loaded drawable with HomeActivity.getBitmapFromDrawable and
 * stores the result in cachedBitmapP, the bitmap the firework timers and follow-up timer A build
 * their particle systems from.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeActivityBitmapTargetOne(val activity: HomeActivity): SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmapP = HomeActivity.getBitmapFromDrawable(activity, resource)
    }
}
