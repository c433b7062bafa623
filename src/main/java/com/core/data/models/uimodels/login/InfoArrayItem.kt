/*
 * Holds one info entry's image, title1 and title2, each nullable.
 */
package com.core.data.models.uimodels.login

data class InfoArrayItem(
    val image: String? = null,
    val title1: String? = null,
    val title2: String? = null
)
