/*
 * Serializable footer entry pairing an optional html string with an optional integer order.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class FooterContentItem(
    val html: String? = null,
    val order: Int? = null
):Serializable
