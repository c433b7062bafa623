/*
 * Serializable holder for one optional skeleton string, which is null when absent.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Content(
    val skeleton: String? = null
): Serializable
