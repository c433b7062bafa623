/*
 * Serializable template: type, optional titles, Int-keyed ratings, properties and nested
 * subcategories.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class TemplateRes(
        var type: String,
        var title: String?,
        var subTitle: String?,
        var defaultExpandValue: Int? = null,
        var ratings: Map<Int, RatingsRes>,
        val subCategories: ArrayList<SubCategoryRes>? = arrayListOf(),
        var properties: RatingsRes
): Serializable
