/*
 * Handles a tap on an advance-order date: it rebuilds the time slot list for that date, marks only
 * the tapped date as selected, decides whether the only-cash notice is shown, and redraws both
 * lists. All of this state lives on CartActivity, so the adapters see the change only through the
 * refresh calls at the end.
 */
package com.garrinor.activity.cart

import android.view.View
import com.core.data.models.cart.AdvanceOrderTime
import com.garrinor.adapters.AdvanceOrderDateTimeAdapter
import com.garrinor.interfaces.RecyclerViewItemClickListener
import com.garrinor.utils.DateUtil
import com.garrinor.utils.Util

class CartDateItemClickListener(private val activity: CartActivity) : RecyclerViewItemClickListener {

    override fun onItemClick(position: Int) {
        // When generateTimeSlots returns null the previous time slots are kept as they are; the L
        // suffix makes both products Long.
        if (DateUtil.generateTimeSlots(
                activity.dateOptions[position].startTime * 1000L,
                activity.dateOptions[position].endTime * 1000L
            ) != null
        ) {
            activity.timeOptions.clear()
            activity.timeOptions.addAll(
                DateUtil.generateTimeSlots(
                    activity.dateOptions[position].startTime * 1000L,
                    activity.dateOptions[position].endTime * 1000L
                ) as ArrayList<AdvanceOrderTime.Data>
            )
        }

        for (i in 0 until activity.dateOptions.size) {
            activity.dateOptions[i].isSelected = i == position
        }

        // Only the first entry labelled today hides the notice; any other date shows it when a
        // config exists that disallows all payment types for advance orders, so tapping position 1
        // with showAllPaymentAdvanceOrder false makes it visible.
        if (activity.dateOptions[position].day.lowercase().equals("today", true) &&
            position <= 0
        ) {
            activity.tvOnlyCash.visibility = View.GONE
        } else {
            val configResponse = Util.getConfigResponse(activity)
            if (configResponse != null && !configResponse.showAllPaymentAdvanceOrder) {
                activity.tvOnlyCash.visibility = View.VISIBLE
            } else {
                activity.tvOnlyCash.visibility = View.GONE
            }
        }

        if (activity.rvTime.adapter != null && null != activity.rvTime.adapter as AdvanceOrderDateTimeAdapter?) {
            (activity.rvTime.adapter as AdvanceOrderDateTimeAdapter).refreshItems()
        }
        if (activity.rvDate.adapter != null && null != activity.rvDate.adapter as AdvanceOrderDateTimeAdapter?) {
            (activity.rvDate.adapter as AdvanceOrderDateTimeAdapter).refreshItems()
        }
    }
}
