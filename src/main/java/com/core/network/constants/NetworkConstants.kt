/*
 * Declares a class that has no members, properties or methods.
 */
package com.core.network.constants

class NetworkConstants {
}
