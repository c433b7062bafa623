/*
 * Holds two nullable strings, one for takeaway and one for dine-in.
 */
package com.core.data.models.uimodels.takewaydinein

data class NavInfo(
        val takeaway:String? = null,
        val dineIn:String? = null
)
