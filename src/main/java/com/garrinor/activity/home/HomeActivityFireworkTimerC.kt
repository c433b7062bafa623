/*
 * Countdown of 1500 ms with a 1000 ms tick interval that explodes particles drawn from
 * cachedBitmapP out of the fl_animation frame, with angles held at 50 to 100. A tick builds a
 * ParticleSystem with count 20, but only when its remaining time divides evenly by 1000. onFinish
 * builds one with count 200, and both run their explosion for the constructor's duration.
 */
package com.garrinor.activity.home

import android.os.CountDownTimer
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.garrinor.R
import com.garrinor.customviews.fireworks.ParticleSystem

class HomeActivityFireworkTimerC(val activity: HomeActivity, val duration: Long): CountDownTimer(1500, 1000){
    override fun onTick(millisUntilFinished: Long) {

        //handle 1/sec decrement
        if (millisUntilFinished % 1000L == 0L) {
            val emitters = 20
            val p1 = ParticleSystem(activity, emitters, activity.cachedBitmapP, 1000L)

            val emitter = activity.findViewById<FrameLayout>(R.id.fl_animation)!!
            p1.reset()
            p1.fadeOut()
            p1.setAngleRange(50f, 100f)
            p1.setRandomSize()
            p1.setInterpolator(200, AccelerateInterpolator())
            p1.explode(emitter, duration.toInt())
        }
    }

    override fun onFinish() {
        val emitters = 200
        val p1 = ParticleSystem(activity, emitters, activity.cachedBitmapP, 1000L)

        val emitter = activity.findViewById<FrameLayout>(R.id.fl_animation)!!
        p1.reset()
        p1.fadeOut()
        p1.setAngleRange(50f, 100f)
        p1.setRandomSize()
        p1.setInterpolator(200, AccelerateInterpolator())
        p1.explode(emitter, duration)
    }
}
