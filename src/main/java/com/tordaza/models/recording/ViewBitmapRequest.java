/*
 * Bundles a view with its target dimensions, sample size and scale, plus decode options whose
 * inBitmap is the bitmap passed in.
 */
package com.tordaza.models.recording;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public final class ViewBitmapRequest {
    public final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public final View view;
    public final int width;
    public final int height;
    public final int sampleSize;
    public final float scale;

    public ViewBitmapRequest(View view, Bitmap inBitmap, int width, int height, int sampleSize, float scale) {
        this.view = view;
        // Set as inBitmap so BitmapFactory can reuse this bitmap's memory when decoding with these
        // options.
        this.decodeOptions.inBitmap = inBitmap;

        this.width = width;
        this.height = height;
        this.sampleSize = sampleSize;
        this.scale = scale;
    }
}
