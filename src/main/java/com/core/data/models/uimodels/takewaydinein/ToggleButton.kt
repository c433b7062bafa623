/*
 * Groups this package's own List and Map models, each null by default.
 */
package com.core.data.models.uimodels.takewaydinein

data class ToggleButton(
        val list:List? = null,
        val map:Map? = null
)
