/*
 * Serializable network response that carries an error code and message.
 */
package com.moengage.core.internal.rest

import kotlinx.serialization.Serializable

@Serializable
internal class ResponseFailure(val errorCode: Int, val errorMessage: String) : NetworkResponse
