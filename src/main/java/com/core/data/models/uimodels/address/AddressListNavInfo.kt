/*
 * Navigation texts for the address list, all nullable and defaulting to null.
 */
package com.core.data.models.uimodels.address

data class AddressListNavInfo(
    val selectAddressNavText: String? = null,
    val addAdressCTAText: String? = null,
    val topNavTitile: String? = null
)
