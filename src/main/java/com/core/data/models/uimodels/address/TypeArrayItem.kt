/*
 * Selectable option with separate selected and unselected images; isSelected is mutable and starts
 * false.
 */
package com.core.data.models.uimodels.address

data class TypeArrayItem(
    val selectedImage: String? = null,
    val text: String? = null,
    val unselectedImage: String? = null,
    val key: String? = null,
    var isSelected: Boolean = false
)
