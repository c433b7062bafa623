/*
 * Carries one product's menu, price and per-order and per-day limit data, and implements
 * Serializable so instances can go through Java serialization.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

/**
 * Every property is a non-null var with no default, so all fifteen values must be given when
 * building one.
 */
data class ProductRes(
        var id: String,
        var name: String,
        var description: String,
        var baked: Boolean,
        var imageUrl: String,
        var foodType: String,
        var menuCode: String,
        var menuOpt: String,
        var menuCat: String,
        var price: Double,
        var menuCustom: String,
        var sizeCode: String,
        var fmcg: Boolean,
        var limitPerOrder: String,
        var limitPerDay: String):Serializable
