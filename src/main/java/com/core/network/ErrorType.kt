/*
 * Lists error categories. ApiResponseHandler derives only no_error and partial_error itself, from
 * the errors list.
 */
package com.core.network

enum class ErrorType {
    error,
    partial_error,
    undefined_error,
    no_error,
    null_status,
    not_found
}
