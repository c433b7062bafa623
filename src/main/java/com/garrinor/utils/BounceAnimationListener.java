/*
 * Package-private Animation.AnimationListener for the utils package; onAnimationRepeat ignores
 * repeats, so only the start and end callbacks have a body.
 */
package com.garrinor.utils;

import android.view.animation.Animation;

class BounceAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        throw null;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        throw null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
