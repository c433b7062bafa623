/*
 * Glide target that converts the loaded drawable to a bitmap and assigns it to cachedBitmapQ,
 * replacing any earlier value, so follow-up timers B and C pick up whichever Q bitmap was written
 * last.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeActivityBitmapTargetQ(val activity: HomeActivity): SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmapQ = HomeActivity.getBitmapFromDrawable(activity, resource)

        HomeActivity.runOnMainThread(Runnable {
        })
    }
}
