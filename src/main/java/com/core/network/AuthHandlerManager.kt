package com.core.network

object AuthHandlerManager {
    var listener: AuthHandlerListener? = null
}
