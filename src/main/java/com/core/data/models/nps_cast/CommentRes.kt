/*
 * Immutable value pairing an optional comment with a nullable Boolean flag, both null by default.
 */
package com.core.data.models.nps_cast

data class CommentRes(

	val comment: String? = null,

	val raiseTicket: Boolean? = null
)
