/*
 * Key/value pair; getAmplitudeKey matches key against AMPLITUDE_CHILD_KEY and returns value.
 */
package com.brisaro.xlabs.model

import java.io.Serializable

data class Variable(
    val key: String,
    val value: String
): Serializable
