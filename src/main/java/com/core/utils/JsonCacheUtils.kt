package com.core.utils

import com.google.gson.Gson

object JsonCacheUtils {

    /** Parses cached JSON text into [T]; null when the text does not parse. */
    inline fun <reified T> parseJsonBody(json: String): T? =
        try {
            Gson().fromJson(json, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
