/*
 * Exception thrown by fetchVariants; toString wraps the message as XLabsException(message=...).
 */
package com.brisaro.xlabs.exceptions

class XLabsException(message: String) : Exception(message) {
    override fun toString(): String {
        return "XLabsException(message=${message ?: "Unknown error"})"
    }
}
