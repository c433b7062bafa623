/*
 * Holds the resend-CTA texts and a time count that is kept as a String.
 */
package com.core.data.models.uimodels.login

data class OtpResendInfoResponseModel(
    val afterCTAText: String? = null,
    val beforeCTAText: String? = null,
    val timeCountInSecoconds: String? = null
)
