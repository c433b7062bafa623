/*
 * Handles a fetched store response for the picked location. It saves the store as the delivery or
 * pickup store, and for delivery it also records a recent address and the address preferences. It
 * then saves store error info and closes the activity with a result. Storage runs on the IO
 * dispatcher in the activity's lifecycleScope and closing switches back to Main. The picked
 * coordinates, order type, selected place, address id and tag are read from the activity, so they
 * must be set before this fires.
 */
package com.garrinor.nextgen.activities.location_and_address

import androidx.lifecycle.lifecycleScope
import com.core.data.models.BaseStoreResponse
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.preferances.saveDeliveryStore
import com.core.preferances.saveStoreErrorInfo
import com.core.preferances.saveStorePickup
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreDetailsFetchedCallback(private val activity: NextGenSetDeliveryLocationActivity) :
    Function1<BaseStoreResponse?, Unit> {
    override fun invoke(p1: BaseStoreResponse?) {
        // A null response, missing coordinates or a missing order type end the call with nothing
        // saved and the activity left open.
        if (p1 != null) {
            val lng = activity.pickedLongitude ?: return
            val lat = activity.pickedLatitude ?: return
            if (activity.selectedOrderType == null) {
                return
            }

            // Preference and database writes run off the main thread. The order type is read again
            // inside the coroutine after the null check above.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                if (activity.selectedOrderType == OrderTypeEnum.DELIVERY.name) {
                    saveDeliveryStore(p1.data, lat.toDouble(), lng.toDouble(), "Manual")

                    // Sync recent addresses
                    p1.data?.let { storeData ->
                        try {
                            // A recent address is stored only when both the display and footer
                            // addresses are non-empty. Any exception is printed and swallowed, so
                            // the preference writes below still run.
                            val selectedPlace = activity.selectedPlace
                            if (selectedPlace != null) {
                                val title = selectedPlace.displayAddress
                                val subtitle = selectedPlace.footerAddress
                                if (!title.isNullOrEmpty() && !subtitle.isNullOrEmpty()) {
                                    // The footer address goes in before the coordinates and the
                                    // display address after them, together with the store's
                                    // address components as Gson JSON.
                                    com.core.database.RecentAddressORM.saveRecentAddress(
                                        activity, subtitle, lat, lng, title, Gson().toJson(storeData.addressComponent)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val addressId = activity.addressId
                    // With no address id, the stored id is removed so one left by an earlier
                    // selection does not persist.
                    if (addressId != null) {
                        PrefUtil.setString(activity, "address_id", addressId)
                    } else {
                        PrefUtil.remove(activity, "address_id")
                    }

                    val addressTag = activity.addressTag
                    // The address tag follows the same rule: it is written when present and
                    // removed when null.
                    if (addressTag != null) {
                        PrefUtil.setString(
                            activity,
                            "customer_address_name",
                            addressTag
                        )
                    } else {
                        PrefUtil.remove(activity, "customer_address_name")
                    }

                    // Display and footer addresses are written only when non-null. A null value
                    // leaves the earlier preference in place rather than clearing it.
                    activity.selectedPlace?.let { place ->
                        place.displayAddress?.let {
                            PrefUtil.setString(
                                activity,
                                "pref_delivery_display_address",
                                it
                            )
                        }
                        place.footerAddress?.let {
                            PrefUtil.setString(
                                activity,
                                "pref_delivery_footer_address",
                                it
                            )
                        }
                    }
                } else {
                    // Every non-delivery order type is saved as a pickup store, along with the
                    // order type string itself.
                    saveStorePickup(p1.data, lat.toDouble(), lng.toDouble(), activity.selectedOrderType)
                }

                // Error info is saved for both the delivery and the pickup branch.
                saveStoreErrorInfo(p1.data)
                withContext(Dispatchers.Main) {
                    // Coming from "homeScreen" closes without setting a result code; any other
                    // origin sets result code 14 before closing.
                    if (activity.fromScreen == "homeScreen") {
                        activity.closeWithResult()
                    } else {
                        activity.setResult(14)
                        activity.closeWithResult()
                    }
                }
            }
        }
    }
}
