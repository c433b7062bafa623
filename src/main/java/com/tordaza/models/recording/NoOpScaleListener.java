/*
 * Scale gesture listener that ignores every callback and declines each scale event by returning
 * false.
 */
package com.tordaza.models.recording;

import android.view.ScaleGestureDetector;

final class NoOpScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector)
    {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector)
    {
        // Returning false tells ScaleGestureDetector not to keep recognizing this gesture.
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector)
    {
        //nothing
    }
}
