/*
 * Holds one global, nullable listener slot that Java code reads and writes as a plain static
 * field; a new assignment replaces the old listener.
 */
package com.core.network

object AuthHandlerManager {
    @JvmField var listener: AuthHandlerListener? = null
}
