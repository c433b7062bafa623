package com.garrinor.utils;

import android.view.View;

/**
 * Press feedback for list items: apply dims and shrinks the view a little while it is touched,
 * applyForRelative puts it back when the touch ends.
 */
public final class TouchEffect {
    private TouchEffect() {
    }

    public static void apply(View view) {
        if (view == null) return;
        view.setAlpha(0.7f);
        view.setScaleX(0.96f);
        view.setScaleY(0.96f);
    }

    public static void applyForRelative(View view) {
        if (view == null) return;
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
