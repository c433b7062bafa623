/*
 * Draws a drawable resource into a bitmap of its intrinsic size and wraps it as a Google Maps
 * bitmap descriptor, for use as a marker icon.
 */
package com.garrinor.utils.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object BitmapUtils {

    fun getBitmapDescriptor(context: Context, id: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(context, id)
        // Bounds must cover the bitmap created below; without them the drawable has no area to
        // draw into.
        vectorDrawable?.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        // ARGB_8888 keeps the areas around the icon transparent on the map.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable?.intrinsicWidth ?: 0,
            vectorDrawable?.intrinsicHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable?.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
