/*
 * Starts the bounce animation resource on a view, with its interpolator replaced by a
 * MyBounceInterpolator built from amplitude 0.2 and frequency 20.
 */
package com.garrinor.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrinor.R;

public class AnimationUtil {

    public static void startBounceAnimation(Context context, View view) {
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
        double amplitude = 0.2;
        double frequency = 20;
        MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude, frequency);
        // Setting the interpolator in code replaces any interpolator declared in the animation
        // resource.
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

}
