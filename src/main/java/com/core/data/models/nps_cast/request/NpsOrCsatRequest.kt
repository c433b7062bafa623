/*
 * Combines overall, per-food, delivery and comment parts with order, user and source identifiers;
 * every field is nullable and defaults to null, so any part can be left out.
 */
package com.core.data.models.nps_cast.request

data class NpsOrCsatRequest(
    val overall: Overall? = null, val food: List<FoodItem>? = null, val delivery: Delivery? = null,
    val comments: Comments? = null, val orderType: String? = null, val orderId: String? = null,
    val mobile: String? = null, val source: String? = null, val type: String? = null, val userId: String? = null
)
