/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.logger

import android.util.Log
import com.moengage.core.LogLevel

/**
 * The SDK log, written to logcat: level 1 (LogLevel.ERROR) as errors, the rest as debug lines.
 * b and Companion.a are the forms some callers use, with two unused trailing arguments.
 */
class Logger(private val tag: String) {

    fun log(logLevel: Int = 0, throwable: Throwable? = null, message: () -> String) =
        write(tag, logLevel, throwable, message)

    fun log(logLevel: LogLevel, throwable: Throwable? = null, message: () -> String) =
        write(tag, logLevel.value, throwable, message)

    fun debug(message: () -> String) = write(tag, 0, null, message)

    companion object {
        private const val DEFAULT_TAG = "MoEngage"

        fun print(logLevel: Int = 0, throwable: Throwable? = null, message: () -> String) =
            write(DEFAULT_TAG, logLevel, throwable, message)

        fun print(logLevel: LogLevel, throwable: Throwable? = null, message: () -> String) =
            write(DEFAULT_TAG, logLevel.value, throwable, message)

        fun a(logLevel: Int, throwable: Throwable?, unused: Any?, message: () -> String, mask: Int) =
            print(logLevel, throwable, message)

        @JvmStatic
        fun b(logger: Logger, logLevel: Int, throwable: Throwable?, unused: Any?, message: () -> String, mask: Int) =
            logger.log(logLevel, throwable, message)

        private fun write(tag: String, logLevel: Int, throwable: Throwable?, message: () -> String) {
            if (logLevel == LogLevel.ERROR.value) Log.e(tag, message(), throwable) else Log.d(tag, message(), throwable)
        }
    }
}
