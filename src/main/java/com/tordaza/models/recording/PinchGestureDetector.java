/*
 * Scale detector that remembers the latest touch event received while a pinch is in progress, and
 * passes every non-null event on to the standard detector.
 */
package com.tordaza.models.recording;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PinchGestureDetector extends ScaleGestureDetector
{
    /**
     * Stays null until an event arrives mid-pinch; each later one replaces it.
     */
    public MotionEvent lastEvent;

    public PinchGestureDetector(Context context, OnScaleGestureListener onScaleGestureListener)
    {
            super(context, onScaleGestureListener);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        if (event == null)
            return false;
        else
        {
            if (super.isInProgress())
            {
                event.getPointerCount();
                event.getDownTime();
                lastEvent = event;
            }

            return super.onTouchEvent(event);
        }
    }
}
