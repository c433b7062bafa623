/*
 * Carries four optional popup texts: title, subtitle, delete and cancel labels.
 */
package com.core.data.models.uimodels.address

data class AddressDeletePopup(
    val deleteButtonText: String? = null,
    val subTitle: String? = null,
    val title: String? = null,
    val cancelButtonText: String? = null
)
