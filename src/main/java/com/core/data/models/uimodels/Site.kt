/*
 * Immutable site record that Java serialization can write and read whole.
 */
package com.core.data.models.uimodels

import java.io.Serializable

/**
 * All fields default to null, so any subset can be given.
 */
data class Site(
    val underMaintenance: Int? = null,
    val langCount: Int? = null,
    val favicon: String? = null,
    val domain: String? = null,
    val name: String? = null,
    val context: String? = null,
    val id: Int? = null
) : Serializable
