/*
 * Glide target that turns the loaded drawable into a bitmap through
 * HomeActivity.getBitmapFromDrawable and stores it in the activity's cachedBitmapQ, the field
 * follow-up timers B and C draw particles from.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeActivityBitmapTargetFour(val activity: HomeActivity): SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmapQ = HomeActivity.getBitmapFromDrawable(activity, resource)
    }
}
