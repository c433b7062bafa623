/*
 * Serializable container pairing an optional footer with optional content, both defaulting to
 * null.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Body(
    val footer: Footer?=null,
    val content: Content?=null
):Serializable
