/*
 * Holds optional image strings; baseURL and threeDotImage can be reassigned after construction.
 */
package com.core.data.models.uimodels.address

data class AddressIconURL(
    var baseURL: String? = null,
    val other: String? = null,
    val office: String? = null,
    val home: String? = null,
    var threeDotImage: String? = null
)
