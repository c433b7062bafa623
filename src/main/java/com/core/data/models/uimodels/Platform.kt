/*
 * Names a platform by name, link rewrite and id, all optional.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Platform(

	val name: String? = null,

	val linkRewrite: String? = null,

	val id: Int? = null
): Serializable
