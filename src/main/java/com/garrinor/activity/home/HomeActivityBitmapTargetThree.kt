/*
 * Glide target that writes the converted bitmap into cachedBitmapP; whichever P target delivers
 * its resource last decides the bitmap the P-based particle timers use.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeActivityBitmapTargetThree(val activity: HomeActivity): SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmapP = HomeActivity.getBitmapFromDrawable(activity, resource)
    }
}
