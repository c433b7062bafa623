/*
 * Groups a brand question with two tag lists; every field is mutable and defaults to null.
 */
package com.core.data.models.nps_cast.request

data class BrandItem(
    var question: String? = null,
    var ratedTags: List<String>? = null,
    var tags: List<String>? = null
)
