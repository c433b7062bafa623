/*
 * Declares an empty callback interface with no members to implement.
 */
package com.garrinor.nextgen.fragments

interface NoNetworkCallbackListener {
}
