/*
 * Immutable value whose properties all default to null, so any subset of them may be given.
 */
package com.core.data.models.nps_cast

/**
 * Only title, subTitle and tags have fixed types; every other property accepts a value of any
 * type.
 */
data class AdditionalFeedback(

	val color: Any? = null,

	val productId: Any? = null,

	val foodType: Any? = null,

	val title: String? = null,

	val subText: Any? = null,

	val textColor: Any? = null,

	val tags: List<String>? = null,

	val subTitle: String? = null,

	val ratingType: Any? = null,

	val price: Any? = null,

	val imageUrl: Any? = null,

	val menuCode: Any? = null,

	val text: Any? = null,

	val position: Any? = null,

	val productType: Any? = null
)
