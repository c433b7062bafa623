/*
 * Glide target that stores the loaded drawable, converted to a bitmap, in the activity's first
 * cached bitmap slot and updates no view.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeLeftBitmapTarget(val activity: HomeActivity) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmap1 = HomeActivity.getBitmapFromDrawable(activity, resource)
            }
}
