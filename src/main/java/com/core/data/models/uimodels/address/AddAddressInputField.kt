/*
 * Pairs optional placeholder text with a key; either may be null.
 */
package com.core.data.models.uimodels.address

data class AddAddressInputField(
    val placeholder: String? = null,
    val key: String? = null
)
