/*
 * Optional image URLs for the address list; only addressIconURL can be reassigned after
 * construction.
 */
package com.core.data.models.uimodels.address

data class AddressListIcons(
    val baseURL: String? = null,
    val emptyBigImageUrl: String? = null,
    var addressIconURL: AddressIconURL? = null
)
