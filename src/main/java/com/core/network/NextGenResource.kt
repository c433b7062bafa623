/*
 * Holds a call's status with its untyped payload or error details.
 */
package com.core.network

import com.core.data.models.ErrorResponseModel

data class NextGenResource<out T>(val status: NextGenStatus, val data: Any?, val error: ErrorResponseModel?) {
    companion object
}
