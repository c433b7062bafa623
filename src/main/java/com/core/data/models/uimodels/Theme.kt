/*
 * Immutable theme record holding markup strings and hooks, serializable as one object.
 */
package com.core.data.models.uimodels

import java.io.Serializable

/**
 * Serializing succeeds only if every item in hooks is serializable too.
 */
data class Theme(
    val skeleton: String? = null,
    val headerContent: String? = null,
    val bodyClass: String? = null,
    val name: String? = null,
    val alias: String? = null,
    val id: Int? = null,
    val directory: String? = null,
    val hooks: List<HooksItem>? = null,
    val footerContent: String? = null
) : Serializable
