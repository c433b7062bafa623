/*
 * Gathers the fields of one pre-order submission into mutable, nullable properties, with the
 * overall score nested as an OverallRating.
 */
package com.core.data.models.nps_cast.request

data class PreOrderSubmitRequest(
    var orderType: String? = null,
    var comments: Comment? = null,
    var mobile: String? = null,
    var overall: OverallRating? = null,
    var source: String? = null,
    var type: String? = null,
    var userId: String? = null,
    var brand: MutableList<BrandItem?>? = null
)
