/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern, using a new formatter per call. An
 * invalid pattern throws IllegalArgumentException.
 */
package com.core.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    @JvmStatic
    fun formatDate(date: Long, format: String): String {
        val formatter = SimpleDateFormat(format)
        return formatter.format(Date(date))
    }
}
