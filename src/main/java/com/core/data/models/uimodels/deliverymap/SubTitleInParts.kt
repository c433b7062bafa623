/*
 * Five optional text parts, each null by default; positional arguments follow declaration order,
 * starting with text3, not numeric order.
 */
package com.core.data.models.uimodels.deliverymap

data class SubTitleInParts(
    val text3: String? = null,
    val text4: String? = null,
    val text1: String? = null,
    val text2: String? = null,
    val text5: String? = null
)
