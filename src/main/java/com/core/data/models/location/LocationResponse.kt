/*
 * Location reply with accuracy defaulting to zero and location null when missing.
 */
package com.core.data.models.location

import com.core.data.models.BaseResponseModel

data class LocationResponse(
	val accuracy: Float = 0f,
	val location : Location? = null,
): BaseResponseModel()
