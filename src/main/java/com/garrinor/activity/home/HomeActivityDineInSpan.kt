/*
 * Clickable text span for the dine-in choice: a tap first records a location-selected analytics
 * event and then passes the DINEIN order type name to the activity's onOrderTypeSelected.
 */
package com.garrinor.activity.home

import android.text.style.ClickableSpan
import android.view.View
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper

class HomeActivityDineInSpan(val activity: HomeActivity): ClickableSpan(){
    override fun onClick(widget: View) {

        // The event carries both the default and the current source, the stored pickup city with
        // an empty string passed as its default, and false as the last argument.
        AmpNGLocationEventsHelper.trackLocationSelected(activity,
            NordaNoDataInitializer.getDefaultSource(), NordaNoDataInitializer.getSource(),
            OrderTypeEnum.DINEIN.name, PrefUtil.getString(activity, "pref_pickup_city", ""), false)

        activity.onOrderTypeSelected(OrderTypeEnum.DINEIN.name)
    }
}
