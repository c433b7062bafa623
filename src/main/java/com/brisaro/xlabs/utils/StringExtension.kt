/*
 * Gives false for null, otherwise the negation of StringUtils.isBlank.
 */
package com.brisaro.xlabs.utils

internal fun String?.isNotNullOrBlank(): Boolean {
    return this != null && !StringUtils.isBlank(this)
}
