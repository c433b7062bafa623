/*
 * Pairs an HTML fragment with an optional order number, both defaulting to null.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class HeaderContentItem(
        val html: String? = null,
        val order: Int? = null) : Serializable
