/*
 * Second-stage countdown of 1750 ms with a 1000 ms tick interval that twinkles particles drawn
 * from cachedBitmapP out of fl_animation. Ticks at exact multiples of 1000 ms and the finish each
 * build a ParticleSystem with count 100 and burst 50 with a 90 to 180 angle range. On finish it
 * also hides the activity's left and right views and then starts followUpTimer, so the timer
 * passed to the constructor is the next link in the chain.
 */
package com.garrinor.activity.home

import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.garrinor.R
import com.garrinor.customviews.fireworks.ParticleSystem

class HomeActivityFollowUpTimerA(val activity: HomeActivity,
                                 val followUpTimer: CountDownTimer): CountDownTimer(1750,1000){
    override fun onTick(millisUntilFinished: Long) {

        //handle 1/sec decrement
        if (millisUntilFinished % 1000L == 0L) {
            val emitters = 100
            val p1 = ParticleSystem(activity, emitters, activity.cachedBitmapP, 1500)

            val emitter = activity.findViewById<FrameLayout>(R.id.fl_animation)!!
            p1.reset()
            p1.twinkle()
            p1.setAngleRange(90f, 180f)

            p1.setInterpolator(300, AccelerateInterpolator())
            p1.burst(emitter, 50)
        }
    }

    override fun onFinish() {
        val emitters = 100
        val p1 = ParticleSystem(activity, emitters, activity.cachedBitmapP, 1500)

        val emitter = activity.findViewById<FrameLayout>(R.id.fl_animation)!!
        p1.reset()
        p1.twinkle()
        p1.setAngleRange(90f, 180f)

        p1.setInterpolator(300, AccelerateInterpolator())
        p1.burst(emitter, 50)

        // left and right must be non-null here, or the !! throws before followUpTimer is started.
        activity.left!!.visibility = View.GONE
        activity.right!!.visibility = View.GONE

        followUpTimer.start()
    }
}
