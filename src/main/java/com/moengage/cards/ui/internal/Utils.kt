/*
 * Formats a timestamp with the pattern from sdkInstance.b.c.c in the default locale. If that
 * throws, the error is logged and the fixed pattern MMM dd, hh:mm a is used instead.
 */
package com.moengage.cards.ui.internal

import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun getTime(sdkInstance: SdkInstance, timeInMillis: Long): String {
    try {
        val dateFormatter = SimpleDateFormat(sdkInstance.b.c.c, Locale.getDefault())
        return dateFormatter.format(Date(timeInMillis))
    } catch (e: Exception) {
        Logger.Companion.a(1, e, null, { "CardsUI_2.2.0_Utils getTime()" }, 4)
    }
    val dateFormatter = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
    return dateFormatter.format(Date(timeInMillis))
}
