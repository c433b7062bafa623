/*
 * Applies a store lookup response for the selected location to NextGenSetDeliveryLocationActivity,
 * copying the store data, id and city onto it and taking the first place result as the selected
 * place. With no errors the location counts as saved: warning modules are dropped from the list,
 * the bottom button is enabled, and its status and text are set per action. With errors, a
 * non-empty store id gives order type 2 and event position 3, while a missing id clears the store
 * state and gives order type 1 and event position 2. Both error cases then show the first error's
 * message according to the action. Every non-null response ends by tracking the location event and
 * clearing the loading state.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.BaseStoreResponse

/**
 * Observer of the store response for the selected location.
 */
internal class DeliveryLocationStoreObserver(
    val activity: NextGenSetDeliveryLocationActivity
) : Function1<BaseStoreResponse?, Unit> {
    override fun invoke(response: BaseStoreResponse?) {
        // A null response is ignored entirely: no state changes, no tracking, and the loading
        // state stays on.
        if (response == null) return
        activity.storeResponse = response.data
        val data = response.data
        activity.storeId = data?.id
        activity.sourceScreen = data?.city

        // Take the first place of the store's places response as the selected place
        val storeData = response.data
        // Only the first result is used; a null or empty results list leaves the previously
        // selected place untouched.
        storeData?.placesApiResponseNew?.let { placesApiResponse ->
            placesApiResponse.results?.let { results ->
                if (results.isNotEmpty()) {
                    activity.selectedPlace = placesApiResponse.results?.get(0)
                    activity.onLocationSelected()
                }
            }
        }

        // A null error list and an empty one are both treated as success.
        if (response.errors == null || response.errors!!.isEmpty()) {
            activity.eventPosition = 1
            activity.isLocationSaved = true

            // Remove warning items from modules list
            val modules = activity.modules
            // indexOfFirst returns -1 when no module has this view name, which skips the removal;
            // only the first matching module is removed.
            val takeawayIndex = modules.indexOfFirst { it?.viewName == "map-takeaway-warning" }
            if (takeawayIndex != -1 && modules.size > 0 && modules.size > takeawayIndex) {
                modules.removeAt(takeawayIndex)
                activity.listAdapter?.notifyDataSetChanged()
            }

            // This index is looked up after the first removal, because removing the takeaway
            // warning shifts later modules down by one.
            val editWarningIndex = modules.indexOfFirst { it?.viewName == "add-edit-warning" }
            if (editWarningIndex != -1 && modules.size > 0 && modules.size > editWarningIndex) {
                modules.removeAt(editWarningIndex)
                activity.listAdapter?.notifyDataSetChanged()
            }

            activity.removeCityLevelStoreItem()

            // Enable the bottom button
            activity.binding.btnAddCompleteAddress.isEnabled = true
            activity.binding.btnAddCompleteAddress.isActivated = true

            // Update CTA status and text for the current action
            if (activity.action == "pick_delivery_location") {
                // ctaStatus is 3 for the pick flow and 4 for every other action; the button text
                // changes only when the matching CTA info and its text are non-null, otherwise the
                // current text stays.
                activity.ctaStatus = 3
                val deliveryMapCtaInfo = activity.deliveryMapCtaInfo
                if (deliveryMapCtaInfo != null) {
                    deliveryMapCtaInfo.confirmCTAText?.let { activity.binding.btnAddCompleteAddress.text = it }
                }
            } else {
                activity.ctaStatus = 4
                val addAddressCtaInfo = activity.addAddressCtaInfo
                if (addAddressCtaInfo != null) {
                    addAddressCtaInfo.enterCTAText?.let { activity.binding.btnAddCompleteAddress.text = it }
                }
            }
        } else {
            val responseData = response.data
            // A null or empty store id sends an error response to the no-store branch below; for
            // example, id "" with one error gives event position 2 and order type 1.
            if (responseData?.id?.isNotEmpty() == true) {
                // Store found but the response has errors
                activity.isLocationSaved = false
                activity.eventPosition = 3

                if (activity.action == "edit_address") {
                    // Only the first error's display message is used; any later errors are
                    // ignored.
                    activity.showDeliveryWarning(3, response.errors!![0]?.displayMsg)
                    // Disable the bottom button in the edit_address flow
                    activity.binding.btnAddCompleteAddress.isEnabled = false
                    activity.binding.btnAddCompleteAddress.isActivated = false
                } else if (activity.action == "add_address") {
                    // Same branching as DeliveryLocationStoreErrorObserver, except that the order
                    // type here is 2 because a store id came back.
                    if (activity.takeawayWarningItem == null) {
                        activity.skipUiUpdate = true
                        activity.currentOrderType = 2
                        activity.errorMessage = response.errors!![0]?.displayMsg
                        activity.flowMode = "map-delivery-type"
                        activity.setLocationViewModel.requestLoadUiElements("map-delivery-type", false)
                    } else {
                        activity.currentOrderType = 2
                        activity.errorMessage = response.errors!![0]?.displayMsg
                        activity.updateBottomCta()
                    }
                } else if (activity.action == "pick_delivery_location") {
                    activity.currentOrderType = 2
                    activity.errorMessage = response.errors!![0]?.displayMsg
                    activity.updateBottomCta()
                }
            } else {
                // No store found
                activity.storeResponse = null
                // Clearing storeId and sourceScreen, together with storeResponse above, undoes the
                // values copied at the top of this method, so no store from this response remains.
                activity.storeId = null
                activity.sourceScreen = null
                activity.isLocationSaved = false
                activity.eventPosition = 2

                activity.removeCityLevelStoreItem()

                if (activity.action == "edit_address") {
                    activity.showDeliveryWarning(3, response.errors!![0]?.displayMsg)
                    // Disable the bottom button in the edit_address flow
                    activity.binding.btnAddCompleteAddress.isEnabled = false
                    activity.binding.btnAddCompleteAddress.isActivated = false
                } else if (activity.action == "add_address") {
                    if (activity.takeawayWarningItem == null) {
                        activity.skipUiUpdate = true
                        activity.currentOrderType = 1
                        activity.errorMessage = response.errors!![0]?.displayMsg
                        activity.flowMode = "map-delivery-type"
                        activity.setLocationViewModel.requestLoadUiElements("map-delivery-type", false)
                    } else {
                        activity.currentOrderType = 1
                        activity.errorMessage = response.errors!![0]?.displayMsg
                        activity.updateBottomCta()
                    }
                } else if (activity.action == "pick_delivery_location") {
                    activity.currentOrderType = 1
                    activity.errorMessage = response.errors!![0]?.displayMsg
                    activity.updateBottomCta()
                }
                activity.setLoadingState(false)
            }
        }
        // Runs for every non-null response after all branches, so the tracked event uses the event
        // position set above.
        activity.trackLocationEvent()
        activity.shouldLogLocationEvent = true
        activity.setLoadingState(false)
    }
}
