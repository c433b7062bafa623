/*
 * Two-value outcome used by Resource; it has no no-network case.
 */
package com.core.network

enum class Status {
    SUCCESS, FAILURE
}
