package com.core.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * Uppercases the first character only if it is lowercase. An empty string is returned unchanged.
 */
fun String.capitalize(): String {
    var s = this
    return if (s.isNotEmpty()) {
        s = s.replaceFirst(
            s[0].toString(),
            if (Character.isLowerCase(s[0])) s[0].toString().uppercase(Locale.ROOT) else s[0].toString()
        )
        s
    } else s
}

// True when "Others : " occurs in text and this string is longer than text plus that offset
fun String.hasTruncatedOthers(text: String): Boolean {
    val index1 = text.indexOf("Others : ", 0)
    return (index1 != -1 && index1 + text.length < this.length)
}

inline fun <reified T> String.fromJson(): T {
    // The reified type keeps generic arguments, so List<T> targets parse with their element type.
    val type = object : TypeToken<T>() {}.type
    return Gson().fromJson(this, type)
}
