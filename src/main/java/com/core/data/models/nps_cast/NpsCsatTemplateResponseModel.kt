/*
 * Holds optional NPS and CSAT feedback templates alongside base response fields;
 * Java-serializable.
 */
package com.core.data.models.nps_cast

import com.core.data.models.BaseResponseModel

import java.io.Serializable

data class NpsCsatTemplateResponseModel(
    val npsFeedback: FeedbackTemplate? = null,
    val csatFeedback: FeedbackTemplate? = null
) : BaseResponseModel(), Serializable
