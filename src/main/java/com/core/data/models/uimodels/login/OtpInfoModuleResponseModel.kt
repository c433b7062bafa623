/*
 * Holds an OTP module's title, subTitle and buttonText, each defaulting to null.
 */
package com.core.data.models.uimodels.login

data class OtpInfoModuleResponseModel(
    val buttonText: String? = null,
    val subTitle: String? = null,
    val title: String? = null
)
