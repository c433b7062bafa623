/*
 * Works like CartDateScrollRunnable for the time list. A selection past the list size minus the
 * visible width is scrolled to directly; any other selection targets the selection plus that width
 * minus one. Nothing scrolls while selectedTime is null or empty.
 */
package com.garrinor.activity.cart

import androidx.recyclerview.widget.LinearLayoutManager
import com.core.utils.StringUtils

class CartTimeScrollRunnable(private val activity: CartActivity) : Runnable {

    override fun run() {
        val position =
            (activity.rvTime.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition() -
                    (activity.rvTime.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        if (!StringUtils.isNullOrEmpty(activity.selectedTime)) {
            if (activity.getSelectedTimeIndex() > activity.timeOptions.size - position) {
                activity.rvTime.scrollToPosition(activity.getSelectedTimeIndex())
            } else {
                activity.rvTime.scrollToPosition(activity.getSelectedTimeIndex() + (position - 1))
            }
        }
    }
}
