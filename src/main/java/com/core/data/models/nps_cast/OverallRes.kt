/*
 * Wraps a single integer rating in a Serializable data class.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class OverallRes(
    var rating: Int
): Serializable
