/*
 * Optional warning subtitle, its split parts, an icon URL and a type, each defaulting to null.
 */
package com.core.data.models.uimodels.deliverymap

data class WarningInfo(
    val subTitle: String? = null,
    val iconImageURL: String? = null,
    val subTitleInParts: SubTitleInParts? = null,
    val type: String? = null
)
