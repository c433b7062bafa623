/*
 * Clickable text span for the P order type. A click logs an order-type-selected Amplitude event
 * with both data sources, the type name and the stored pickup city (empty by default), then passes
 * the same name to the activity's onOrderTypeSelected.
 */
package com.garrinor.activity.home

import android.text.style.ClickableSpan
import android.view.View
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper

class HomeOrderTypePickupSpan(val activity: HomeActivity) : ClickableSpan() {

    override fun onClick(v: View) {
        AmpNGLocationEventsHelper.trackOrderTypeSelected(activity,
                NordaNoDataInitializer.defaultSource,
                NordaNoDataInitializer.source,
                OrderTypeEnum.P.name,
                PrefUtil.getString(activity, "pref_pickup_city", ""),
                false)
        activity.onOrderTypeSelected(OrderTypeEnum.P.name)
            }
}
