/*
 * Holds one order's identifiers, status, amounts, timestamps and nested store, delivery-type and
 * item data as a Serializable data class; only price is nullable, defaulting to "0.0", and items
 * starts empty.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

/**
 * Java serialization of an instance also needs StoreRes, DeliveryOrderTypeRes and ItemsRes to be
 * Serializable.
 */
data class OrderDetailsRes(
    var id: String,
    var orderId: String,
    var deliveryPhoneNumber: String,
    var orderStatus: String,
    var orderCurrentState: String,
    var price: String ? = "0.0",
    var tax: Double,
    var charges: Double,
    var discount: Double,
    var netPrice: Int,
    var finalPrice: Double,
    var store: StoreRes,
    var deliveryTimeStamp: Long,
    var orderTimeStamp: Long,
    var numberOfItems: Int,
    var deliveryBoy: String,
    var deliveryOrderType: DeliveryOrderTypeRes,
    val items: ArrayList<ItemsRes> = ArrayList()
) : Serializable
