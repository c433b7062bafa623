/*
 * Holds page metadata fields, all nullable and defaulting to null, plus nested site, theme,
 * category, language and platform objects, and is Serializable.
 */
package com.core.data.models.uimodels

import java.io.Serializable

data class Meta(

	val metaKeywords: Any? = null,

	val metaTitle: Any? = null,

	val metaCanonical: Any? = null,

	val metaDescription: Any? = null,

	val metaRobots: String? = null,

	val site: Site? = null,

	val theme: Theme? = null,

	val category: Category? = null,

	val lang: Lang? = null,

	val platform: Platform? = null,

	val props: List<Any>? = null
) : Serializable
