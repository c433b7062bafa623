/*
 * Glide target that converts the loaded drawable into cachedBitmapX, shows it in the activity's
 * left and right image views and starts opposite horizontal animations on them. The follow-up
 * timers hide these same two views when they finish.
 */
package com.garrinor.activity.home

import android.graphics.drawable.Drawable
import android.view.animation.AnimationUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrinor.MyApplication
import com.garrinor.R

class HomeActivityRocketTarget(val activity: HomeActivity): SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.cachedBitmapX = HomeActivity.getBitmapFromDrawable(activity, resource)
        // left and right must be set before this callback runs, because the !! throws otherwise.
        activity.left!!.setImageBitmap(activity.cachedBitmapX)
        activity.right!!.setImageBitmap(activity.cachedBitmapX)
        // Each view gets its own Animation instance, loaded from a separate resource with the
        // application instance as context.
        val rocket_left_right = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.left_to_right_rocket)
        activity.left!!.startAnimation(rocket_left_right)
        val rocket_right_left = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.right_to_left_rocket)
        activity.right!!.startAnimation(rocket_right_left)
        HomeActivity.runOnMainThread(Runnable {
            val bitmapPText = activity.cachedBitmapP.toString()
            val bitmapQText = activity.cachedBitmapQ.toString()
            val bitmapXText = activity.cachedBitmapX.toString()
        })
    }
}
