/*
 * Handles the store lookup result for an address picked in the cart, rebuilding the stored
 * location from the address's own city, locality and area fields. Success needs no errors plus
 * store data with an id. It then clears coordinate and pickup keys and writes locality, display
 * address, store, curbside and online state to preferences. Finally it loads the menu and
 * refreshes the cart activity. Otherwise an error dialog shows the server message or a retry text.
 */
package com.garrinor.activity.cart

import android.view.View
import com.core.data.models.AddressModel
import com.core.data.models.BaseStoreResponse
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.garrinor.R
import com.garrinor.controllers.StoreController
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util

/**
 * Applies the store returned for a chosen address, building the displayed
 * address from the address's own locality fields.
 */
internal class CartStoreCallbackLite(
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
     * Closes the progress dialog before showing the error. Address-selection tracking does not run
     * on this path.
     */
    override fun onError(code: String?, errorMsg: String?) {
        DialogUtil.dismissProgressDialog()
        Util.showErrorDialog(cartActivity, code, errorMsg)
    }

    override fun onSuccess(result: Any?) {
        DialogUtil.dismissProgressDialog()
        val response = result as BaseStoreResponse

        // Any errors list, even an empty one, sends the response away from this branch. An empty
        // list then falls through to the retry text.
        if (null == response.errors
            && null != response.data && null != response.data.id
        ) {
            cartActivity.selectedAddress = address
            PrefUtil.putString(cartActivity, "discovery_source_value", address.discovery_source)
            PrefUtil.putString(cartActivity, "address_id", address.address_id)
            // A null customer address name keeps whatever name was stored before.
            val customerAddressName = address.customer_address_name
            if (null != customerAddressName) {
                PrefUtil.putString(cartActivity, "customer_address_name", customerAddressName)
            }
            // Earlier coordinates, address component and pickup-store data are removed, and this
            // path writes none of them back.
            PrefUtil.remove(cartActivity, "address_component")
            PrefUtil.remove(cartActivity, "temp_address_component")
            PrefUtil.remove(cartActivity, "lat")
            PrefUtil.remove(cartActivity, "long")
            PrefUtil.remove(cartActivity, "temp_lat")
            PrefUtil.remove(cartActivity, "temp_long")
            PrefUtil.remove(cartActivity, "pref_selected_pick_up_store_data")

            // Each location value is written to both its main key and its temp key.
            PrefUtil.putString(cartActivity, "city", address.city)
            PrefUtil.putString(cartActivity, "temp_city", address.city)
            PrefUtil.putString(cartActivity, "locality", address.city_region)
            PrefUtil.putString(cartActivity, "temp_locality", address.city_region)

            // The display text is city_region then city, with area_level0 prefixed when set.
            // Example: area_level0 A, city_region B and city C give "A, B, C".
            var displayableAddress = address.city_region + ", " + address.city
            if (!StringUtils.isEmpty(address.area_level0)) {
                PrefUtil.putString(cartActivity, "pref_sublocality", address.area_level0)
                PrefUtil.putString(cartActivity, "pref_temp_sublocality", address.area_level0)
                displayableAddress = address.area_level0 + ", " + displayableAddress
            } else {
                PrefUtil.remove(cartActivity, "pref_sublocality")
                PrefUtil.remove(cartActivity, "pref_temp_sublocality")
            }

            // Empty area levels remove their keys, so values from a previous address do not
            // remain.
            if (!StringUtils.isEmpty(address.area_level1)) {
                PrefUtil.putString(cartActivity, "pref_area_1", address.area_level1)
                PrefUtil.putString(cartActivity, "pref_temp_area_1", address.area_level1)
            } else {
                PrefUtil.remove(cartActivity, "pref_area_1")
                PrefUtil.remove(cartActivity, "pref_temp_area_1")
            }

            if (!StringUtils.isEmpty(address.area_level2)) {
                PrefUtil.putString(cartActivity, "pref_area_2", address.area_level2)
                PrefUtil.putString(cartActivity, "pref_temp_area_2", address.area_level2)
            } else {
                PrefUtil.remove(cartActivity, "pref_area_2")
                PrefUtil.remove(cartActivity, "pref_temp_area_2")
            }
            PrefUtil.putString(cartActivity, "address", displayableAddress)
            PrefUtil.putString(cartActivity, "temp_address", displayableAddress)

            PrefUtil.putString(cartActivity, "store_id", response.data.id)
            Util.selectStoreAndLoadMenu(cartActivity, response.data.id)
            PrefUtil.putString(cartActivity, "pref_advance_store_id", response.data.advanceOrderStoreId)

            // Here the curbside flag is always written, false when no code equals CURB ignoring
            // case.
            val allowedDeliveryTypeCodes: ArrayList<String> =
                response.data.allowedDeliveryTypeCodes
            val iterator = allowedDeliveryTypeCodes.iterator()
            var isFound = false
            while (iterator.hasNext()) {
                val deliveryCode = iterator.next()
                if (deliveryCode.equals("CURB", ignoreCase = true)) {
                    isFound = true
                    break
                }
            }
            PrefUtil.putBoolean(cartActivity, "store_has_curbside", isFound)
            PrefUtil.putBoolean(cartActivity, "pref_offline_store_handling", response.data.handleStoreOffline)
            PrefUtil.putInt(cartActivity, "pref_store_online_status", response.data.online)
            PrefUtil.putString(cartActivity, "pref_store_offline_msg", response.data.getMessage())
            // Station state comes from the first station, and only when the store is online (1)
            // and has at least one station.
            if (response.data.online == 1) {
                if (null != response.data.stations && response.data.stations.size > 0) {
                    PrefUtil.putBoolean(cartActivity, "pref_station_online_status", response.data.stations!![0].status)
                    PrefUtil.putString(
                        cartActivity,
                        "pref_station_offline_msg",
                        response.data.stations!![0].stationOfflineMsg
                    )
                }
            }
            // The activity refresh runs only after all the preferences above are written.
            cartActivity.markSelectedAddress()
            if (!shouldRefresh) cartActivity.updateCart(4, null, false, false, false)
            cartActivity.observeDuplicateOrder()
            cartActivity.updateAddressView()
            cartActivity.layoutNewCartAddressPayment.setVisibility(View.VISIBLE)
            cartActivity.updateContactLess()
            // The flag becomes Eligible unless it already reads Shown or Not Shown. A store
            // without mix-and-match always gets Not Eligible.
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
        } else if (null != response.errors && response.errors.size > 0 && !StringUtils.isEmpty(
                response.errors[0].displayMsg
            )
        ) {
            // Shows the first error's message when that message is non-empty.
            Util.showErrorDialog(cartActivity, response.errors[0].displayMsg, "")
        } else {
            // Any other failure, such as an empty errors list or a missing id, shows the retry
            // text.
            Util.showErrorDialog(
                cartActivity,
                cartActivity.resources.getString(R.string.text_please_retry),
                ""
            )
        }
        // Tracking runs after both success and failure of the lookup.
        if (shouldNavigate) {
            CartActivity.trackAddressSelected(cartActivity, position)
        }
    }
}
