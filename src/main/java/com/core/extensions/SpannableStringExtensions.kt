/*
 * Colors the characters from start until end of the given SpannableString in place, with span
 * flags 0.
 */
package com.core.extensions

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

fun setForegroundColor(string: SpannableString, @ColorInt color: Int, start: Int, end: Int) {
    string.setSpan(ForegroundColorSpan(color), start, end, 0)
}
