/*
 * Describes one NPS feedback result; every field is nullable and defaults to null, and several are
 * typed Any, so callers must check and cast them.
 */
package com.core.data.models.nps_cast

data class NpsFeedbackResponse(
    val ticketMessage: Any? = null,
    val timerInMillis: Any? = null,
    val orderId: String? = null,
    val additionalFeedback: AdditionalFeedback? = null,
    val id: String? = null,
    val supportTicketId: Any? = null,
    val message: Any? = null,
    val feedbackAlreadySubmitted: Boolean? = null
)
