/*
 * Subcategory: required id, plus nullable Int-keyed ratings and properties.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class SubCategoryRes(
    var id: SubCategoryIdRes,
    var ratings: Map<Int, RatingsRes>?,
    var properties: PropertiesRes?
) : Serializable
