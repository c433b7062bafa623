/*
 * Holds a latitude/longitude pair as a Serializable value whose fields are exposed to Java as
 * plain fields.
 */
package com.core.location

import java.io.Serializable

data class LatitudeLongitudeModel(@JvmField val latitude : Double, @JvmField val longitude : Double) : Serializable
