/*
 * Holds optional open and close strings, fixed once the instance is built.
 */
package com.core.data.models.uimodels.takewaydinein

data class StoreStatus(
        val open:String? = null,
        val close:String? = null
)
