/*
 * Pairs optional NPS and CSAT submit results with the shared base response fields.
 */
package com.core.data.models.nps_cast

import com.core.data.models.BaseResponseModel

data class NpsCsatSubmitResponseModel(
    val npsFeedbackResponse: NpsFeedbackResponse? = null,
    val csatFeedbackResponse: CsatFeedbackResponse? = null
) : BaseResponseModel()
