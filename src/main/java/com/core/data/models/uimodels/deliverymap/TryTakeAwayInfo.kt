/*
 * Optional icon URL, title and type for a takeaway prompt, all null by default.
 */
package com.core.data.models.uimodels.deliverymap

data class TryTakeAwayInfo(
    val iconImageURL: String? = null,
    val title: String? = null,
    val type: String? = null
)
