/*
 * Status, untyped payload and error, using the two-value Status enum.
 */
package com.core.network

import com.core.data.models.ErrorResponseModel

data class Resource<out T>(val status: Status, @JvmField val data: Any?, val error: ErrorResponseModel?) {
    companion object
}
