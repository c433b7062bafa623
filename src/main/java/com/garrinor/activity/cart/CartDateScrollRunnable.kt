package com.garrinor.activity.cart

import androidx.recyclerview.widget.LinearLayoutManager

class CartDateScrollRunnable(private val activity: CartActivity) : Runnable {

    override fun run() {
        // Offset from the difference of the two layout manager values.
        val position =
            (activity.rvDate.layoutManager as LinearLayoutManager?)!!.W0() -
                    (activity.rvDate.layoutManager as LinearLayoutManager?)!!.V0()
        // Near the end of the list the selected index is used as is; otherwise position minus one
        // is added.
        if (activity.getSelectedDayIndex() > activity.dateOptions.size - position) {
            activity.rvDate.i0(activity.getSelectedDayIndex())
        } else {
            activity.rvDate.i0(activity.getSelectedDayIndex() + (position - 1))
        }
    }
}
