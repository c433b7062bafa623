/*
 * A text span that applies a given Typeface both when drawing and when measuring. When the paint's
 * previous style had bold or italic that the new typeface lacks, it simulates them with fake bold
 * and a -0.25 skew.
 */
package com.core.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Style-aware span.
 */
class CustomTypefaceSpan(newType: Typeface) : TypefaceSpan("") {
    private val typeface: Typeface = newType
    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    companion object {
        private fun applyTypeface(paint: Paint, typeface: Typeface) {
            val oldStyle: Int
            val old: Typeface? = paint.typeface
            oldStyle = old?.style ?: 0
            // These are the style bits set before but missing now. For example, an old BOLD_ITALIC
            // (3) over a plain typeface (0) gives 3, so both fake bold and skew apply.
            val fake = oldStyle and typeface.style.inv()
            if ((fake and Typeface.BOLD) != 0) {
                paint.isFakeBoldText = true
            }
            if ((fake and Typeface.ITALIC) != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
