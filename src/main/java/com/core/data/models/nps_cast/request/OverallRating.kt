/*
 * Wraps one optional, mutable integer rating that stays null until set.
 */
package com.core.data.models.nps_cast.request

data class OverallRating(
    var rating: Int? = null
)
