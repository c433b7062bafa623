/*
 * Carries one product's display and ordering fields as a mutable data class that Java
 * serialization can write.
 */
package com.core.data.models.nps_cast

import com.core.data.models.menu.Option
import java.io.Serializable

/**
 * Only tags, options and customizationId have defaults, so every other field, nullable or not,
 * must be passed.
 */
data class PropertiesRes (
    var title: String,
    var subTitle: String,
    var sizeCode: String?,
    var menuCode: String,
    var productId: String,
    var ratingType: String,
    var imageUrl: String,
    var foodType: String,
    var productType: String?,
    var quantity: Int?,
    var tags: ArrayList<String> = ArrayList(),
    var options: List<Option>? = null,
    var customizationId: String? = null,
) : Serializable
