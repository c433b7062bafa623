/*
 * Declares a single callback, onAuthRequired, for code that must react when authentication is
 * needed.
 */
package com.core.network

interface AuthHandlerListener {
    fun onAuthRequired()
}
