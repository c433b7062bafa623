/*
 * Handles a tap on an advance-order time slot: it records the selected date and the tapped time on
 * the activity, shows them in three text views, marks only the tapped slot as selected, and
 * switches the order to advance with the matching check icons. It then runs
 * ViewAnimationUtils.animate, whose end callback resets the advance order selection.
 */
package com.garrinor.activity.cart

import com.core.data.models.cart.AdvanceOrderTime
import com.garrinor.R
import com.garrinor.interfaces.RecyclerViewItemClickListener
import com.garrinor.utils.Util
import com.garrinor.utils.ViewAnimationUtils

/**
 * The activity is public so CartDateSelectAnimationListener can reach it through this listener.
 */
class CartDateSelectListener(val activity: CartActivity) : RecyclerViewItemClickListener {

    override fun onItemClick(i: Int) {
        if (i > -1) {
            val dateOptions = activity.dateOptions as ArrayList<AdvanceOrderTime.Data>
            // Only the first selected date is used; if none is selected, selectedDay keeps its
            // earlier value.
            for (dateOption in dateOptions) {
                if (dateOption.isSelected) {
                    activity.selectedDay = dateOption.day
                    break
                }
            }

            activity.selectedTime = activity.timeOptions[i].day

            activity.tvDate.setText(activity.selectedDay)
            activity.tvTime.setText(activity.selectedTime)
            activity.tvSelectedDateTime.setText(
                "${Util.translate(activity, activity.selectedDay)} ${activity.selectedTime}"
            )
            for (j in 0 until activity.timeOptions.size) {
                activity.timeOptions[j].isSelected = j == i
            }

            activity.ivAdvanceHeader!!.setRotation(180f)

            activity.isAdvanceOrder = true

            activity.ivAsap!!.setImageResource(R.drawable.react_assets_images_check_circle_gray)
            activity.ivAdvanceTime!!.setImageResource(R.drawable.react_assets_images_check_circle_green)

            ViewAnimationUtils.animate(
                activity.mAdvanceContainerView,
                activity.mAdvanceRootView,
                CartDateSelectAnimationListener(this)
            )
        }
    }
}
