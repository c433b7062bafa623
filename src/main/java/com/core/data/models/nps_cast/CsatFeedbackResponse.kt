/*
 * Immutable value that nests an AdditionalFeedback; every property defaults to null, so any field
 * left unset stays null.
 */
package com.core.data.models.nps_cast

data class CsatFeedbackResponse(

	val ticketMessage: String? = null,

	val timerInMillis: Any? = null,

	val orderId: String? = null,

	val additionalFeedback: AdditionalFeedback? = null,

	val id: String? = null,

	val supportTicketId: Any? = null,

	val message: Any? = null,

	val feedbackAlreadySubmitted: Boolean? = null
)
