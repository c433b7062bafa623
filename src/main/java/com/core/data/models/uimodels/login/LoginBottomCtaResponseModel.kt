/*
 * Groups back-navigation text, CTA text and a nested TncText, each optional.
 */
package com.core.data.models.uimodels.login

data class LoginBottomCtaResponseModel(
    val navigationBackText: String? = null,
    val ctaText: String? = null,
    val tncText: TncText? = null
)
