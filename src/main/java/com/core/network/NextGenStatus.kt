/*
 * Outcomes of doApiCall, including NO_NETWORK when offline or without context.
 */
package com.core.network

enum class NextGenStatus {
    SUCCESS, FAILURE, NO_NETWORK
}
