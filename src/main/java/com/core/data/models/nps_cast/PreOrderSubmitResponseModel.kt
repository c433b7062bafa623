/*
 * Models the reply to a pre-order submission on top of BaseResponseModel; each field is nullable
 * with a null default, so callers must check for absent values.
 */
package com.core.data.models.nps_cast

import com.core.data.models.BaseResponseModel

data class PreOrderSubmitResponseModel(
    val ticketMessage: String?=null,
    val timerInMillis: Any?=null,
    val orderId: String?=null,
    val additionalFeedback: AdditionalFeedback?=null,
    val id: String?=null,
    val supportTicketId: Any?=null,
    val message: Any?=null,
    val feedbackAlreadySubmitted: Boolean? = null
): BaseResponseModel()
