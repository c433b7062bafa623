/*
 * Turns a dynamic ETA result into the time line on the order status screen. It acts only when both
 * the result data and the activity's track-order response are present. With a 200 status and a
 * non-null ETA, it shows the order time plus that many minutes as an estimated time. Otherwise it
 * shows the time the order was placed. The ETA is also stored on the activity.
 */
package com.garrinor.activity.orderstatus

import com.core.data.models.dynamicetaa.DynamicEtaResponse
import com.core.network.Resource
import com.garrinor.R
import com.garrinor.utils.DateUtil
import java.util.Calendar
import java.util.Date

internal class DynamicEtaObserver(private val activity: OrderStatusActivity) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ((p1 as Resource<*>?)?.data as DynamicEtaResponse?)?.let { dynamicEtaResponse ->
            activity.trackOrderResponse?.let {
                // The status code is compared with equals, so a null code counts as a failure and
                // leads to the placed-time branch.
                if (dynamicEtaResponse.ResponseStatusCode?.equals(200) == true) {
                    activity.etaMinutes = dynamicEtaResponse.ETA

                    if (activity.etaMinutes != null) {
                        val orderTime = activity.trackOrderResponse?.orderSummary?.orderTimeStamp?.let {
                            Date(it)
                        }
                        val cal = Calendar.getInstance()
                        cal.time = orderTime
                        // Example: an order stamped 12:10 with an ETA of 25 shows an estimated
                        // time of 12:35, formatted by DateUtil.formatTimeUpper.
                        cal.add(
                            Calendar.MINUTE, activity.etaMinutes!!
                        )
                        activity.binding.tvTime.text = String.format(
                            activity.getString(R.string.s_estamted_time),
                            DateUtil.formatTimeUpper(cal.timeInMillis)
                        )
                    } else {
                        activity.binding.tvTime.text = String.format(
                            activity.getString(R.string.s_order_placed),
                            DateUtil.formatTimeUpper(
                                activity.trackOrderResponse?.orderSummary?.orderTimeStamp!!
                            )
                        )
                    }
                } else {
                    activity.binding.tvTime.text = String.format(
                        activity.getString(R.string.s_order_placed),
                        DateUtil.formatTimeUpper(
                            activity.trackOrderResponse?.orderSummary?.orderTimeStamp!!
                        )
                    )
                }
            }
        }
    }
}
