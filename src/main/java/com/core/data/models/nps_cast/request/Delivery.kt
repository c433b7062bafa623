/*
 * Delivery rating defaults to 0 when not given, while both tag lists default to null.
 */
package com.core.data.models.nps_cast.request

data class Delivery(
    val rating: Int = 0,
    val ratedTags: List<String>? = null,
    val tags: List<String>? = null,
)
