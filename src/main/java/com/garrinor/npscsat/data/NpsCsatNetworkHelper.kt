package com.garrinor.npscsat.data

import com.core.data.models.nps_cast.request.Comments
import com.core.data.models.nps_cast.request.Delivery
import com.core.data.models.nps_cast.request.NpsOrCsatRequest
import com.core.data.models.nps_cast.request.Overall
import com.core.data.models.nps_cast.request.SubmitRequest
import com.core.network.constants.nextgen.NextGenNetworkConstants

object NpsCsatNetworkHelper {
    /**
     * Builds one submit body. The CSAT part is always sent, and the NPS part only when a score was
     * chosen.
     */
    fun buildSubmitRequest(
        csatRating: Int,
        restaurantId: String?,
        orderId: String?,
        customerId: String?,
        npsScore: Int,
        consent: Boolean,
        commentText: String?,
        selectedTags: ArrayList<*>,
        tags: ArrayList<*>,
        deliveryRating: Int,
        ratedFoodItems: Map<*, *>,
    ): SubmitRequest {
        val comments = Comments(commentText = commentText, consent = consent)

        // A delivery rating of zero or less leaves the delivery section out.
        val delivery = if (deliveryRating > 0) Delivery(
            score = deliveryRating,
            availableTags = selectedTags,
            selectedTagIds = tags,
        ) else null

        // Only the map's values are sent, in its iteration order. An empty map sends null rather
        // than an empty list.
        val items = if (ratedFoodItems.isNotEmpty()) {
            ratedFoodItems.mapTo(ArrayList()) { (_, item) ->
                item
            }
        } else null

        val csatOverall = Overall(score = csatRating)
        val csat = NpsOrCsatRequest(
            overall = csatOverall,
            items = items,
            delivery = delivery,
            comments = comments,
            restaurantId = restaurantId,
            orderId = orderId,
            deviceType = "android",
            type = NextGenNetworkConstants.NetworkConstants.CSAT.name,
            customerId = customerId,
        )

        var nps: NpsOrCsatRequest? = null
        // -1 means no NPS score was chosen, so nps stays null.
        if (npsScore != -1) {
            val npsOverall = Overall(score = npsScore)
            nps = NpsOrCsatRequest(
                overall = npsOverall,
                restaurantId = restaurantId,
                orderId = orderId,
                deviceType = "android",
                type = NextGenNetworkConstants.NetworkConstants.NPS.name,
                customerId = customerId
            )
        }
        return SubmitRequest(nps = nps, csat = csat)
    }
}
