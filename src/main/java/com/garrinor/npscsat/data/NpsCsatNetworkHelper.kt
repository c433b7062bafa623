/*
 * Turns the collected feedback values into one submit payload. The payload always holds a CSAT
 * request, and also holds an NPS request when a score was picked. Both requests carry the same
 * order id, mobile, user id and the fixed "android" source.
 */
package com.garrinor.npscsat.data

import com.core.data.models.nps_cast.request.Comments
import com.core.data.models.nps_cast.request.Delivery
import com.core.data.models.nps_cast.request.FoodItem
import com.core.data.models.nps_cast.request.NpsOrCsatRequest
import com.core.data.models.nps_cast.request.Overall
import com.core.data.models.nps_cast.request.SubmitRequest
import com.core.network.constants.nextgen.NextGenNetworkConstants

object NpsCsatNetworkHelper {
    /**
     * selectedTags and tags are star-projected, so each element is turned into text with toString
     * before it goes into the delivery block.
     */
    fun buildSubmitRequest(
        csatRating: Int,
        orderId: String?,
        mobile: String?,
        userId: String?,
        npsScore: Int,
        raiseTicket: Boolean,
        commentText: String?,
        selectedTags: ArrayList<*>,
        tags: ArrayList<*>,
        deliveryRating: Int,
        ratedFoodItems: Map<*, *>,
    ): SubmitRequest {
        val comments = Comments(comment = commentText, raiseTicket = raiseTicket)

        // A delivery rating of zero or less is treated as not rated, so the delivery block is left
        // null.
        val delivery = if (deliveryRating > 0) Delivery(
            rating = deliveryRating,
            ratedTags = selectedTags.map { it.toString() },
            tags = tags.map { it.toString() },
        ) else null

        // Only values that are FoodItem instances are kept. An empty map gives null, while a
        // non-empty map holding no FoodItem values gives an empty list.
        val food = if (ratedFoodItems.isNotEmpty()) {
            ratedFoodItems.values.filterIsInstance<FoodItem>()
        } else null

        val csatOverall = Overall(rating = csatRating)
        val csat = NpsOrCsatRequest(
            overall = csatOverall,
            food = food,
            delivery = delivery,
            comments = comments,
            orderId = orderId,
            mobile = mobile,
            source = "android",
            type = NextGenNetworkConstants.NetworkConstants.CSAT.name,
            userId = userId,
        )

        var nps: NpsOrCsatRequest? = null
        // -1 marks that no NPS score was picked. Any other value, including 0, builds an NPS
        // request that is passed only the overall score, with no food, delivery or comments
        // arguments.
        if (npsScore != -1) {
            val npsOverall = Overall(rating = npsScore)
            nps = NpsOrCsatRequest(
                overall = npsOverall,
                orderId = orderId,
                mobile = mobile,
                source = "android",
                type = NextGenNetworkConstants.NetworkConstants.NPS.name,
                userId = userId
            )
        }
        return SubmitRequest(nps = nps, csat = csat)
    }
}
