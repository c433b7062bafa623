/*
 * Response holding optional meta and html parts, extending BaseResponseModel and implementing Java
 * Serializable.
 */
package com.core.data.models.uimodels

import com.core.data.models.BaseResponseModel
import java.io.Serializable

data class BaseUiElementsResponseModel(
    val meta: Meta? = null,
    val html: Html? = null
): BaseResponseModel(), Serializable
