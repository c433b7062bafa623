/*
 * Holds two reassignable optional strings; changing either alters equality and hashCode.
 */
package com.core.data.models.uimodels.address

data class AddressListActions(
    var edit: String? = null,
    var delete: String? = null
)
