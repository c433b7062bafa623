/*
 * Serializable record of one delivery order type: its codes and display name.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class DeliveryOrderTypeRes(
        var deliveryTypeCode: String,
        var oloCode: String,
        var posCode: String,
        var name: String
): Serializable
