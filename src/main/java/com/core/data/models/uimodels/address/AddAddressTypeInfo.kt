/*
 * Groups a base URL, section name and nullable list of nullable items.
 */
package com.core.data.models.uimodels.address

data class AddAddressTypeInfo(
    val baseURL: String? = null,
    val typeSectionName: String? = null,
    val typeArray: List<TypeArrayItem?>? = null
)
