/*
 * Glide target that turns the loaded drawable into a bitmap and caches it as the activity's first
 * bitmap, without passing it to any view.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeLeftBitmapFallbackTarget(val activity: HomeActivity) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmap1 = HomeActivity.getBitmapFromDrawable(activity, resource)
            }
}
