/*
 * Clickable text span for the dine-in choice. On click it records an order-type-selected Amplitude
 * event with both data sources, the DINEIN type and the saved pickup city (empty when unset), then
 * passes DINEIN to the activity.
 */
package com.garrinor.activity.home

import android.text.style.ClickableSpan
import android.view.View
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper

class HomeOrderTypeDineInSpan(val activity: HomeActivity) : ClickableSpan() {

    override fun onClick(v: View) {
        AmpNGLocationEventsHelper.trackOrderTypeSelected(activity,
                NordaNoDataInitializer.defaultSource,
                NordaNoDataInitializer.source,
                OrderTypeEnum.DINEIN.name,
                PrefUtil.getString(activity, "pref_pickup_city", ""),
                false)
        activity.onOrderTypeSelected(OrderTypeEnum.DINEIN.name)
    }
}
