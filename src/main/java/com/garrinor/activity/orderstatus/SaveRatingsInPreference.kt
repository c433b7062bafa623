/*
 * Records the current order's id in a comma-separated preference of rated order ids, keeping five
 * entries by dropping the oldest when five are already stored.
 */
package com.garrinor.activity.orderstatus

import com.core.preferances.PrefUtil

internal fun OrderStatusActivity.saveRatingsInPreference() {
    val ratedOrderIds = PrefUtil.getString(this, "rated_order_ids", "")
    // A missing or empty value stores the id alone, with no separator.
    if (ratedOrderIds.isNullOrEmpty())
        PrefUtil.putString(
            this,
            "rated_order_ids",
            trackOrderResponse?.orderSummary?.orderId!!
        )
    else {
        val ids = ratedOrderIds.split(",")
            .toMutableList()
        val isContains =
            ids.contains(
                trackOrderResponse?.orderSummary?.orderId!!
            )
        if (!isContains) {
            val count = ids.size
            // Example: with a,b,c,d,e stored, saving f drops a and writes b,c,d,e,f; an id already
            // present leaves the preference unchanged.
            if (count == 5) {
                ids.removeAt(0)
                ids.add(trackOrderResponse?.orderSummary?.orderId!!)
            } else
                ids.add(trackOrderResponse?.orderSummary?.orderId!!)

            PrefUtil.putString(
                this@saveRatingsInPreference,
                "rated_order_ids",
                ids.joinToString(
                    separator = ","
                )
            )
        }
    }
}
