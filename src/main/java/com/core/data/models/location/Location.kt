/*
 * Immutable longitude and latitude floats, both defaulting to zero when absent.
 */
package com.core.data.models.location

data class Location(
	val lng: Float = 0f,
	val lat: Float = 0f,
)
