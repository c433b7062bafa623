/*
 * Reports location analytics: the outcome of a location permission request and the display of a
 * location error prompt. Both methods combine their arguments with state read at call time from
 * the shared preferences file, PrefUtil, the app info and the getAddress and getStateFromAddress
 * helpers. They then pass the map to MoengageEventBuilder.trackEvent. Any exception is printed and
 * the event is dropped.
 */
package com.nordano.moengage.helper

import android.content.Context
import com.core.CoreModuleInitializer
import com.core.data.AppInfo
import com.core.extensions.capitalize
import com.core.preferances.PrefUtil
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.getAddress
import com.nordano.moengage.getStateFromAddress

/**
 * Tracker for location events.
 *
 */
object MoENGLocationEventHelper {

    /**
     * Event triggered when Location permissions are requested and either granted/denied by user.
     */
    fun trackLocationPermission(context: Context, isPermissionGranted: Boolean) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Location Permission"
            attributes["Mobile Number"] = PrefUtil.getString(context, "pref_user_mobile", "")
            // The stored login flag as text, passed through capitalize; a missing key counts as
            // false.
            attributes["Logged In User"] = context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                .getBoolean("is_login", false).toString().capitalize()
            attributes["Permission"] = isPermissionGranted
            val appInfo: AppInfo? = CoreModuleInitializer.getAppInfo()
            if (appInfo != null) {
                attributes["appVersion"] = appInfo.versionCode.toString()
            }
            // True only when the pref_delivery_error key exists and holds -1. A missing key, or
            // any other stored number, gives false.
            attributes["Address Set"] = context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                .contains("pref_delivery_error") &&
                    context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                        .getInt("pref_delivery_error", -1) == -1
            attributes["sdkVersion"] = "13.03.00"
            attributes["os"] = "Android"
            attributes["Store Name"] = getAddress(context).capitalize()
            attributes["Store State"] = getStateFromAddress(context).capitalize()
            attributes["sdkVersion"] = "13.03.00"
            attributes["Store ID"] =
                PrefUtil.getString(context, "store_id", " ")
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Event triggered when Location Error Prompt triggered on landing screen.
     */
    @JvmStatic
    fun trackLocationErrorPrompt(
        context: Context, screenName: String?, locationErrorPrompt: String?,
        region: String?, location: String?
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Location Error Prompt"
            // Uses the same rule as Address Set in trackLocationPermission: the key must exist and
            // hold -1.
            attributes["Address Available"] =
                context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                    .contains("pref_delivery_error") &&
                        context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getInt("pref_delivery_error", -1) == -1
            attributes["Location Error Prompt"] = locationErrorPrompt
            attributes["Location"] = location
            // City is always sent empty; only region and location come from the caller.
            attributes["City"] = ""
            attributes["Region"] = region
            val appInfo: AppInfo? = CoreModuleInitializer.getAppInfo()
            if (appInfo != null) {
                attributes["appVersion"] = appInfo.versionCode.toString()
            }
            attributes["os"] = "Android"
            attributes["Screen Name"] = screenName
            attributes["sdkVersion"] = "13.03.00"
            attributes["Store State"] = getStateFromAddress(context).capitalize()
            attributes["Store ID"] =
                PrefUtil.getString(context, "store_id", " ")
            attributes["Store Name"] = getAddress(context).capitalize()
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
