/*
 * Holds two optional button label strings, each null unless supplied.
 */
package com.core.data.models.uimodels.address

data class AddAddressBottomCtaInfo(
    val enterCTAText: String? = null,
    val saveCTAText: String? = null
)
