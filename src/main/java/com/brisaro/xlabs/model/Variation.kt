/*
 * Variation with name, identifier, variables and a winner flag; only name is read here.
 */
package com.brisaro.xlabs.model

import java.io.Serializable

data class Variation(
    val name: String,
    val identifier: String,
    val variables: List<Variable>?,
    val winner: Boolean
): Serializable
