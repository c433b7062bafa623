/*
 * Holds two optional header strings, each null unless passed at construction.
 */
package com.core.data.models.uimodels.takewaydinein

data class HeaderInfo(
        val sectionText:String? = null,
        val changeCTAText:String? = null
)
