package com.brisaro.xlabs.utils

internal object StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    fun isBlank(value: String?): Boolean = value == null || value.isBlank()
}
