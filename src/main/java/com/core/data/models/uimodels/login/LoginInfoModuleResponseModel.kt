/*
 * Carries the login info module's base URL, logo, title and list of InfoArrayItem entries.
 */
package com.core.data.models.uimodels.login

data class LoginInfoModuleResponseModel(
    val baseUrl: String? = null,
    val logoHeightAspectRatio: String? = null,
    val logoWidthAspectRation: String? = null,
    val logoImage: String? = null,
    val infoArray: List<InfoArrayItem>? = null,
    val title: String? = null
)
