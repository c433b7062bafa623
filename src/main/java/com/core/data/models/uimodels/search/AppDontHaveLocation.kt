/*
 * Holds an optional image, button text and message, all null by default, and is nested inside
 * SearchHeaderInfo.
 */
package com.core.data.models.uimodels.search

data class AppDontHaveLocation(
    val image: String? = null,
    val buttonText: String? = null,
    val text: String? = null
)
