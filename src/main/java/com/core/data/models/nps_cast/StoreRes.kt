/*
 * Serializable store record: order id, address line, name, phone number and id.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class StoreRes(
        var orderId: String,
        var addressLine: String,
        var name: String,
        var phoneNumber: String,
        var id: String
): Serializable
