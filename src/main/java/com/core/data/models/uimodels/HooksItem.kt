/*
 * Describes a named hook with alias, description, placeholder and modules; the module list and its
 * items may be null.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class HooksItem(
		val name: String? = null,
		val alias: String? = null,
		val description: String? = null,
		val placeholder: String? = null,
		val modules: List<ModulesItem?>? = null) : Serializable
