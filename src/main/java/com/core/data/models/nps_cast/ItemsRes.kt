/*
 * Mutable, Java-serializable record of one item's product, pricing figures, food type and ratings
 * keyed by Int.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class ItemsRes(
    var itemId: String,
    var product: ProductRes?,
    var productType: String,
    var quantity: String,
    var taxPercentage: Double,
    var totalDiscount: Double,
    var foodType: String,
    var ratings: Map<Int, RatingsRes>



) : Serializable
