/*
 * Scrolls the date list toward the selected day, comparing the selection with the width of the
 * visible window, measured as last minus first visible index.
 */
package com.garrinor.activity.cart

import androidx.recyclerview.widget.LinearLayoutManager

class CartDateScrollRunnable(private val activity: CartActivity) : Runnable {

    override fun run() {
        val position =
            (activity.rvDate.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition() -
                    (activity.rvDate.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        // With rows 0 to 3 visible the width is 3; for 7 dates, index 5 exceeds 4 and is scrolled
        // to directly, while index 2 targets position 4.
        if (activity.getSelectedDayIndex() > activity.dateOptions.size - position) {
            activity.rvDate.scrollToPosition(activity.getSelectedDayIndex())
        } else {
            activity.rvDate.scrollToPosition(activity.getSelectedDayIndex() + (position - 1))
        }
    }
}
