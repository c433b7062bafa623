/*
 * dpToPx scales dp by the screen density and rounds to the nearest pixel; for example, 16 dp at
 * density 2.625 gives 42 px.
 */
package com.brirolor

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

object Utils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            context.resources.displayMetrics
        )
            .roundToInt()
}
