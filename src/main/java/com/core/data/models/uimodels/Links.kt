/*
 * Holds one link's rel and href strings, each defaulting to null.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Links(
        val rel: String? = null,
        val href: String? = null) : Serializable
