/*
 * Holds optional title, subtitle and button text, each defaulting to null.
 */
package com.core.data.models.uimodels.address

data class AddressEmptyScreen(
    val subTitle: String? = null,
    val title: String? = null,
    val ctaButtonText: String? = null
)
