package com.brisaro.xlabs.utils

/**
 * Callers still build their message strings, including preference reads, before they are dropped.
 */
internal object LogManager {

    // Logging is disabled; messages are discarded.
    fun log(message: String) {
    }
}
