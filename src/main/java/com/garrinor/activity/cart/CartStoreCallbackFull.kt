/*
 * Handles the store lookup result for a delivery address chosen in the cart. On success it writes
 * the store id, online and station state, coordinates, address component and delivery flags to
 * preferences. It then loads that store's menu, reports store attributes, and asks the cart
 * activity to refresh its cart, address view and payment layout. On failure it shows an error
 * dialog. Address-selection tracking runs after either outcome of onSuccess when shouldNavigate is
 * set.
 */
package com.garrinor.activity.cart

import android.view.View
import com.core.data.models.AddressModel
import com.core.data.models.BaseStoreResponse
import com.core.database.CartORM
import com.core.extensions.capitalize
import com.core.preferances.PrefUtil
import com.nordano.moengage.getAddress
import com.nordano.moengage.getCity
import com.nordano.moengage.getStateFromAddress
import com.google.gson.Gson
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.garrinor.controllers.StoreController
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util

/**
 * Applies the store returned for a chosen delivery address, using the store's
 * own display address and the address coordinates.
 */
internal class CartStoreCallbackFull(
    val cartActivity: CartActivity,
    val address: AddressModel,
    val shouldNavigate: Boolean,
    val position: Int
) : StoreController.ApiCallBack {

    /**
     * Read only by the check before updateCart; being false lets that cart update run.
     */
    val shouldRefresh = false

    /**
     * Closes the progress dialog before showing the code and message. Address-selection tracking
     * does not run on this path.
     */
    override fun onError(code: String?, errorMsg: String?) {
        DialogUtil.dismissProgressDialog()
        Util.showErrorDialog(cartActivity, code, errorMsg)
    }

    override fun onSuccess(result: Any?) {
        DialogUtil.dismissProgressDialog()
        // The result must be a BaseStoreResponse; any other type throws ClassCastException.
        val response = result as BaseStoreResponse

        // A store counts as found only when data and its id are present; the errors list is not
        // checked on this path.
        if (null != response.data && null != response.data.id) {
            cartActivity.selectedAddress = address
            // parseDouble throws if latitude or longitude is null or not numeric, which stops the
            // rest of this method.
            val lat = java.lang.Double.parseDouble(address.latitude)
            val longVal = java.lang.Double.parseDouble(address.longitude)
            val discoverySource: String? = address.discovery_source

            // The store's display address is saved as both the delivery address and the pickup
            // address.
            PrefUtil.putBoolean(cartActivity, "pref_offline_store_handling", response.data.handleStoreOffline)
            PrefUtil.putString(cartActivity, "address", response.data.displayAddress)
            PrefUtil.putString(cartActivity, "pickup_user_address", response.data.displayAddress)
            PrefUtil.putInt(cartActivity, "pref_store_online_status", response.data.online)
            PrefUtil.putString(cartActivity, "pref_store_offline_msg", response.data.getMessage())

            // Station state is saved only for an online store (online == 1) with at least one
            // station, and it is taken from the first station. Otherwise the earlier station
            // values stay.
            if (response.data.online == 1) {
                if (null != response.data.stations && response.data.stations.size > 0) {
                    PrefUtil.putBoolean(cartActivity, "pref_station_online_status", response.data.stations!![0].status)
                    PrefUtil.putString(cartActivity, "pref_station_offline_msg", response.data.stations!![0].stationOfflineMsg)
                }
            }
            if (lat > 0 && longVal > 0) {
                PrefUtil.putDouble(cartActivity, "lat", lat)
                PrefUtil.putDouble(cartActivity, "long", longVal)
            } else {
                PrefUtil.putDouble(cartActivity, "lat", 0.0)
                PrefUtil.putDouble(cartActivity, "long", 0.0)
            }

            /*
             *   Save the address component json
             */if (null != response.data.addressComponent) {
                PrefUtil.putString(cartActivity, "address_component", Gson().toJson(response.data.addressComponent))
            } else {
                // Without a component, the stored JSON is removed so a previous address's
                // component is not left behind.
                PrefUtil.remove(cartActivity, "address_component")
            }
            // A store without a city clears the temporary city and locality keys.
            if (null == response.data.city) {
                PrefUtil.remove(cartActivity, "temp_city")
                PrefUtil.remove(cartActivity, "temp_locality")
            }
            PrefUtil.putBoolean(cartActivity, "pref_is_delivery", true)
            Util.resetDeliveryState(cartActivity, true)
            Util.saveTempAddress(cartActivity)
            PrefUtil.putString(cartActivity, "discovery_source_value", discoverySource)
            // The previous store id has to be read before it is overwritten below. Switching to a
            // different store while the cart has items sets the menu-strip flag.
            val previousStoreId = PrefUtil.getString(cartActivity, "store_id", "")
            if (!previousStoreId.equals(response.data.id, ignoreCase = true)) {
                val cartItems = CartORM.getCartItems()
                if (cartItems.size > 0) PrefUtil.putBoolean(cartActivity, "is_menu_strip_needed", true)
            }
            PrefUtil.putString(cartActivity, "store_id", response.data.id)
            Util.selectStoreAndLoadMenu(cartActivity, response.data.id)
            PrefUtil.putString(cartActivity, "pref_advance_store_id", response.data.advanceOrderStoreId)

            // Failures from these attribute calls are only printed, so the remaining store setup
            // still runs.
            try {
                MoEAnalyticsHelper.b(
                    cartActivity,
                    getAddress(cartActivity).capitalize(),
                    "Store Name"
                )
                MoEAnalyticsHelper.b(
                    cartActivity,
                    getCity(cartActivity).capitalize(),
                    "Store City"
                )
                MoEAnalyticsHelper.b(
                    cartActivity,
                    getStateFromAddress(cartActivity).capitalize(),
                    "Store State"
                )
                // Reads back the id saved above, with a single space as the default.
                val store_id = PrefUtil.getString(cartActivity, "store_id", " ")
                MoEAnalyticsHelper.b(cartActivity, store_id, "Store ID")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // check store have curb side option
            val allowedDeliveryTypeCodes: ArrayList<String>? =
                response.data.allowedDeliveryTypeCodes
            // Curbside is true when any allowed code equals CURB ignoring case. A null or empty
            // list leaves the stored flag unchanged.
            if (null != allowedDeliveryTypeCodes && allowedDeliveryTypeCodes.size > 0) {
                val iterator = response.data.allowedDeliveryTypeCodes.iterator()
                var isFound = false
                while (iterator.hasNext()) {
                    val deliveryCode = iterator.next()
                    if (deliveryCode.equals("CURB", ignoreCase = true)) {
                        isFound = true
                        break
                    }
                }
                PrefUtil.putBoolean(cartActivity, "store_has_curbside", isFound)
            }
            // A mix-and-match store sets Eligible unless the flag already reads Shown or Not
            // Shown. A store without mix-and-match always sets Not Eligible. Example: a stored Not
            // Eligible becomes Eligible, while a stored Shown stays Shown.
            if (response.data.edvMixMatch) {
                val pref_edv_mnm_shown =
                    PrefUtil.getString(cartActivity, "pref_edv_mnm_shown", "")
                if (!pref_edv_mnm_shown.equals(
                        "Shown",
                        ignoreCase = true
                    ) && !pref_edv_mnm_shown.equals(
                        "Not Shown",
                        ignoreCase = true
                    )
                ) {
                    PrefUtil.putString(
                        cartActivity,
                        "pref_edv_mnm_shown",
                        "Eligible"
                    )
                }
            } else {
                PrefUtil.putString(
                    cartActivity,
                    "pref_edv_mnm_shown",
                    "Not Eligible"
                )
            }
            PrefUtil.putString(cartActivity, "address_id", address.address_id)
            val destinationName = address.customer_address_name
            // A null customer address name keeps whatever name was stored before.
            if (null != destinationName) {
                PrefUtil.putString(cartActivity, "customer_address_name", destinationName)
            }

            // With the preferences written, the activity refreshes the selected address, cart,
            // duplicate-order observer, address view and payment layout.
            cartActivity.markSelectedAddress()
            if (!shouldRefresh) cartActivity.updateCart(4, null, false, false, false)
            cartActivity.observeDuplicateOrder()
            cartActivity.updateAddressView()
            cartActivity.layoutNewCartAddressPayment.setVisibility(View.VISIBLE)
            cartActivity.updateContactLess()
            if (response.data.edvMixMatch) {
                val pref_edv_mnm_shown =
                    PrefUtil.getString(cartActivity, "pref_edv_mnm_shown", "")
                if (!pref_edv_mnm_shown.equals(
                        "Shown",
                        ignoreCase = true
                    ) && !pref_edv_mnm_shown.equals(
                        "Not Shown",
                        ignoreCase = true
                    )
                ) {
                    PrefUtil.putString(
                        cartActivity,
                        "pref_edv_mnm_shown",
                        "Eligible"
                    )
                }
            } else {
                PrefUtil.putString(
                    cartActivity,
                    "pref_edv_mnm_shown",
                    "Not Eligible"
                )
            }
        } else {
            // Shows the first error's message. This assumes a non-empty errors list whenever data
            // or id is missing.
            Util.showErrorDialog(
                cartActivity,
                response.errors[0].displayMsg,
                ""
            )
        }
        // Tracking runs whether or not a store was found.
        if (shouldNavigate) {
            CartActivity.trackAddressSelected(cartActivity, position)
        }
    }
}
