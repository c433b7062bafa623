/*
 * Holds two nullable text parts, which LoginBottomCtaResponseModel uses as its tncText.
 */
package com.core.data.models.uimodels.login

data class TncText(
    val text1: String? = null,
    val text2: String? = null
)
