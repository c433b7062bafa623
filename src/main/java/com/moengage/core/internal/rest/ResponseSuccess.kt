/*
 * Serializable network response that carries the successful body as a string.
 */
package com.moengage.core.internal.rest

import kotlinx.serialization.Serializable

@Serializable
class ResponseSuccess(val data: String) : NetworkResponse
