/*
 * Serializable response that pairs an order's feedback and details with templates keyed by
 * integer; every property is nullable, and it also inherits the fields of BaseResponseModel.
 */
package com.core.data.models.nps_cast

import com.core.data.models.BaseResponseModel

import java.io.Serializable

data class FeedbackTemplate(
        var id: String?,
        var feedback: FeedbackRes?,
        var orderDetails: OrderDetailsRes?,
        var template: Map<Int, TemplateRes>?,
        var commentsTitle: String?,
        var npsZeroRating: String?,
        var npsTenRating: String?
): BaseResponseModel(), Serializable
