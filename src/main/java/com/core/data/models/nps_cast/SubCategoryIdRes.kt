/*
 * Five non-null strings used as a subcategory's id, all required at construction.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class SubCategoryIdRes(
    var type: String,
    var placeHolder: String,
    var productType: String,
    var deliveryType: String,
    var ratingType: String
) : Serializable
