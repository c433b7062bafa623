/*
 * Holds an optional arrow icon string plus a baseUrl that stays reassignable after construction.
 */
package com.core.data.models.uimodels.takewaydinein

data class Icons(
        val arrowIcon:String? = null,
        var baseUrl:String? = null
)
