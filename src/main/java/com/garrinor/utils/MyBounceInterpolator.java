package com.garrinor.utils;

import android.view.animation.Interpolator;

/**
 * A damped bounce: the value overshoots and settles at 1, swinging by the amplitude at the given
 * frequency.
 */
class MyBounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
