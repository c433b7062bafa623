/*
 * Holds a rating for one product, 0 by default; only ratedTags and rating can be reassigned after
 * construction.
 */
package com.core.data.models.nps_cast.request

data class FoodItem(var ratedTags: List<String>? = null, val tags: List<String>? = null, val productId: String? = null, val productName: String? = null, val menuCode: String? = null, var rating : Int = 0)
