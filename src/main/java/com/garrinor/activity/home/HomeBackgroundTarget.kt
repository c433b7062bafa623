/*
 * Glide target that sets the loaded drawable as the background of the home scroll view once the
 * image is ready.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeBackgroundTarget(val activity: HomeActivity) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.nsvHome.setBackground(resource)
    }
}
