/*
 * Serializable feedback record for one order, with nullable overall, delivery, money value and
 * food parts held as loosely typed values.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class FeedbackRes(
        var id: String,
        var orderId: String,
        var totalNumberOfItems: Int,
        var userId: String,
        var mobile: String,
        var overall: OverallRes?,
        var delivery: Any?,
        var deliveryRatings: ArrayList<Any>?,
        var moneyValue: ArrayList<Any>?,
        var food: ArrayList<Any>?,
        var supportTicketId: String?,
        val comments: CommentRes? = null
) : Serializable
