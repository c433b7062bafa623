/*
 * Handles clicks on the take-away / dine-in store screen. Each button gets its own instance, and
 * the fixed action code passed in picks what onClick does. The listener reads and writes state on
 * the owning activity, such as viewMode, orderType, fromScreen and navController. It also clears
 * the shared NordaNoDataInitializer.nordaNo on the back, search and explore paths. Code 1 flips
 * between the list and map fragments, code 2 launches location search through the activity's
 * launcher, code 3 closes the screen, code 4 calls onDismiss, and any other code opens the system
 * settings screen.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.Intent
import android.view.View
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper
import com.nordano.amplitude.mapOrderTypeEnumName
import com.nordano.amplitude.setGenericEventData
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity

class SelectTakeAwayOrDineInClickListener(
    val activity: NextGenSelectTakeAwayOrDineInStoreActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        // The action code is fixed at construction, so one instance always performs the same
        // branch.
        when (action) {
            0 -> {
                // Back path: generic event data and nordaNo are cleared before the back press is
                // dispatched.
                setGenericEventData(null)
                NordaNoDataInitializer.nordaNo = null
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // The toggle button is updated with the viewMode from before the switch below
                // changes it.
                activity.updateToggleButton(activity.viewMode)

                // subcategory reads the old viewMode, so switching from list (1) is tracked as
                // "map".
                AmpBaseEventsHelper.trackBaseEvent(
                    context = activity,
                    eventName = "Switch_ListOrMap",
                    userAction = "click",
                    category = "list or map view",
                    subcategory = if (activity.viewMode == 1) "map" else "list",
                    screenName = NordaNoDataInitializer.defaultSource,
                    previousScreenName = NordaNoDataInitializer.source,
                    tempOrderType = mapOrderTypeEnumName(activity.orderType)
                )

                // Example: with viewMode 1 (list), the controller navigates to the map fragment
                // and viewMode becomes 2. The next click sees 2 and navigates back, setting 1. If
                // navController is null, no navigation happens, but viewMode still flips.
                if (activity.viewMode == 1) {
                    activity.navController?.navigate(R.id.action_nearby_store_fragment_to_nearby_store_map_fragment)
                    activity.viewMode = 2
                } else {
                    activity.navController?.navigate(R.id.action_nearby_store_map_fragment_to_nearby_store_fragment)
                    activity.viewMode = 1
                }
            }

            2 -> {
                AmpNGLocationEventsHelper.trackSearchLocationClick(
                    context = activity,
                    defaultSource = NordaNoDataInitializer.defaultSource,
                    source = NordaNoDataInitializer.source,
                    locationSearchType = 2,
                    searchedValue = activity.googlePlaceItem?.city,
                    locationPresent = if (activity.hasNearbyStores) 1 else 2,
                    orderType = activity.orderType
                )
                // The "from" and "order_type" extras tell the search screen where it was opened
                // from. It is started through startActivityLauncher, so its result comes back to
                // whatever callback that launcher was registered with.
                val intent = Intent(activity, NextGenSearchLocationActivity::class.java)
                intent.putExtra("from", "takeAwayDineInScreen")
                intent.putExtra("order_type", activity.orderType)
                activity.startActivityLauncher.launch(intent)
                NordaNoDataInitializer.nordaNo = null
            }

            3 -> {
                activity.trackExploreMenuEvent(false)
                // Result code 44 is set only for the location-search and cart callers. Home-screen
                // callers get MenuActivity started instead, and any other fromScreen gets neither.
                if (activity.fromScreen == "locationSearchScreen" || activity.fromScreen == "cartScreen") {
                    activity.setResult(44)
                } else if (activity.fromScreen == "homeScreen") {
                    activity.startActivity(Intent(activity, MenuActivity::class.java))
                }
                NordaNoDataInitializer.nordaNo = null
                // Every explore path ends by finishing this activity, after any result has been
                // set.
                activity.finish()
            }

            4 -> {
                activity.onDismiss()
            }

            else -> {
                // Any action code not matched above opens the device's system settings screen.
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_SETTINGS
                activity.startActivity(intent)
            }
        }
    }
}
