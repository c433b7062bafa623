/*
 * Pairs an optional image and text, both null when omitted, and is nested inside SearchHeaderInfo.
 */
package com.core.data.models.uimodels.search

data class AppHasLocation(
    val image: String? = null,
    val text: String? = null
)
