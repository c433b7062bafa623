/*
 * Lets one payload object act as a component factory or as a dialog click listener, with the fixed
 * kind choosing the role. As a factory, kinds 0 and 1 return the payload itself, and any other
 * kind casts it to CrashlyticsRegistrar and builds from the container. As a listener, kinds 0 and
 * 1 forward the click as an error dismissal. Any other kind treats the payload as an
 * OffersActivity, may open the mobile-number screen, and then logs the click.
 */
package com.google.firebase.components

import android.content.Intent
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.garrinor.R
import com.garrinor.activity.offer.OffersActivity
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.nextgen.activities.onboarding.NextGenEnterNumberActivity
import com.garrinor.utils.Util

// Shared component factory and dialog listener; kind selects how payload is used.
class ActionDispatcher(@JvmField val payload: Any?, @JvmField val kind: Int) :
    ComponentFactory<Any?>,
    AlertDialogclickListener {

    /**
     * Kinds 0 and 1 ignore the container and return the same payload on every call. For example,
     * kind 0 built with a prepared object hands back that exact object for each request.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (this.kind) {
            0 -> payload
            1 -> payload
            else -> (payload as CrashlyticsRegistrar).buildCrashlytics(container)
        }
    }

    /**
     * For kinds 0 and 1 both arguments are ignored. Because of the ?. call, a null listener
     * payload makes the click do nothing instead of throwing.
     */
    override fun onAlertDialogClick(iType: Int, currentPrice: Int) {
        when (this.kind) {
            0 ->
                (payload as Util.ErrorDialogMessageClickListener?)?.onErrorDismissed()
            1 -> {
                (payload as Util.ErrorDialogMessageClickListener?)?.onErrorDismissed()
            }
            else -> {
                // Any kind other than 0 or 1 needs an OffersActivity payload; any other type
                // throws ClassCastException here.
                val activity = payload as OffersActivity
                val event: String
                // Only iType 1 takes the continue-with-mobile path. Any other value, such as 0 or
                // 2, is logged as a skip with no navigation.
                when (iType) {
                    1 -> {
                        event = activity.getString(R.string.text_continue_with_mobile_no)
                        val intentMobile = Intent(activity, NextGenEnterNumberActivity::class.java)
                        intentMobile.putExtra("from", "offer")
                        // Request code 1002 identifies this launch when the result comes back to
                        // the activity's result callback.
                        activity.startActivityForResult(
                                intentMobile,
                                1002
                        )
                    }
                    else -> {
                        event = activity.getString(R.string.skip)
                    }
                }
                val category = "Popup dialog"
                val screenName = activity.screenName
                val source = NordaNoDataInitializer.source
                // Logging runs after any navigation has started. A logging exception is printed
                // and swallowed, so it cannot interrupt the click handling.
                try {
                    AmpBaseEventsHelper.logEvent(
                            activity,
                            "Click",
                            "click",
                            category,
                            null,
                            null,
                            "login to apply coupon",
                            event,
                            screenName,
                            source
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }
}
