/*
 * Routes a click to one of five handlers chosen by kind. Target is cast to a different adapter or
 * widget in each branch, and position means a list index or an option. Kind 0 opens a fab item's
 * deep link and logs a bottom bar click; kinds 1 and 2 pass the position to adapter listeners;
 * kind 3 hands off to OrderModeWidget; any other kind handles order banner taps. The kind 0 branch
 * and the last branch overwrite the shared NordaNoDataInitializer source with "Home Screen" after
 * logging with it.
 */
package com.garrinor.adapters

import android.content.Intent
import android.view.View
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpHomeEventsHelper
import com.nordano.moengage.helper.MoEHomeEventsHelper
import com.garrinor.activity.order.OrderHistoryActivity
import com.garrinor.utils.Util

class MultiTargetClickListener(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as com.garrinor.adapters.FabItemListAdapter
                val activity = adapter.activity
                val list = adapter.items

                // Any exception here, such as a wrong item type or an empty links list, is
                // printed, and the rest of the block is skipped, including the source reset.
                try {
                    Util.handleDeepLink(
                        activity,
                        "",
                        "4",
                        (list[position] as com.core.data.models.WidgetResponseData)
                            .cta.links
                    )

                    val list2 = (list[position] as com.core.data.models.WidgetResponseData).cta.links
                    // The current source is logged before it is overwritten below, so the event
                    // carries the value set by whatever ran earlier.
                    AmpHomeEventsHelper.trackBottomBarClick(
                        activity,
                        NordaNoDataInitializer.source,
                        list2[0].action
                    )
                    NordaNoDataInitializer.setSource("Home Screen")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val adapter = target as com.garrinor.adapters.MenuCategoryAdapter
                // Both calls are null-safe: without a listener the dialog still closes, and
                // without a dialog only the listener runs.
                adapter.listener?.onSizeSelected(position)
                adapter.dialog?.dismiss()
            }
            2 -> {
                val adapter = target as com.garrinor.adapters.OrdersAdapter
                adapter.listener.onOrderClicked(position)
            }
            3 -> com.garrinor.widgets.OrderModeWidget.handleOrderTypeClick(
                target as com.garrinor.widgets.OrderModeWidget,
                position,
                v
            )
            else -> {
                val activity = (target as com.garrinor.widgets.OrderWidget).activity
                // Position 1 only logs the track order banner; every other position opens order
                // history and logs the easy order banner.
                if (position == 1) {
                    MoEHomeEventsHelper.trackBannerClicked(activity, "Track Order")
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            OrderHistoryActivity::class.java
                        )
                    )
                    MoEHomeEventsHelper.trackBannerClicked(activity, "Easy Order")
                    try {
                        AmpHomeEventsHelper.trackPreviousOrderClick(
                            activity,
                            NordaNoDataInitializer.source,
                            null
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This runs for both positions and sits outside the try, so the reset happens even
                // if previous-order tracking throws.
                NordaNoDataInitializer.setSource("Home Screen")
            }
        }
    }
}
