/*
 * Base click listener that runs the subclass's onDebouncedClick only when the same view was not
 * clicked in the previous 1000 ms. Times are kept per view in a WeakHashMap.
 */
package com.garrinor.interfaces;

import android.os.SystemClock;
import android.view.View;

import java.util.WeakHashMap;

public abstract class DebouncedOnClickListener implements View.OnClickListener {

    public final long debounceMillis;
    public final WeakHashMap lastClickTimes;

    public DebouncedOnClickListener() {
        this.debounceMillis = 1000;
        this.lastClickTimes = new WeakHashMap<>();
    }

    @Override
    final public void onClick(View view) {
        Long lastClickTime = (Long) lastClickTimes.get(view);
        Long currentClickTime = SystemClock.uptimeMillis();
        // The time is stored before the check, so suppressed clicks restart the window too: clicks
        // at 0, 600 and 1700 ms fire at 0 and at 1700 (1700-600=1100).
        lastClickTimes.put(view, currentClickTime);
        if (lastClickTime == null || Math.abs(currentClickTime - lastClickTime) > debounceMillis)
            onDebouncedClick();
    }

    public abstract void onDebouncedClick();
}
