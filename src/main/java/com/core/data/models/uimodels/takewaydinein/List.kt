/*
 * Pairs optional image and text strings; within this package the name List refers to this class
 * instead of Kotlin's collection.
 */
package com.core.data.models.uimodels.takewaydinein

data class List(
        val image:String? = null,
        val text:String? = null
)
