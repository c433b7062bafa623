/*
 * Holds one mutable device id for the whole process, null until assigned.
 */
package com.garrinor.utils

object DeviceIdUtil {
    var deviceId: String? = null
}
