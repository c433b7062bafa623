/*
 * Handles a failed store lookup for the chosen location by clearing the store and place state on
 * NextGenSetDeliveryLocationActivity and logging the location event. When an error model is
 * present, it then adjusts the UI for the activity's action. The edit_address flow shows a warning
 * and disables the bottom button. The add_address and pick_delivery_location flows record the
 * error message with order type 1, then either reload the delivery-type UI or refresh the bottom
 * CTA.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.ErrorResponseModel

/**
 * Observer of the store error response for the selected location.
 */
internal class DeliveryLocationStoreErrorObserver(
    val activity: NextGenSetDeliveryLocationActivity
) : Function1<ErrorResponseModel?, Unit> {
    override fun invoke(errorModel: ErrorResponseModel?) {
        // The reset and tracking run before the null check, so even a null error clears the
        // selection and logs an event with position 2.
        activity.storeResponse = null
        activity.isLocationSaved = false
        activity.eventPosition = 2
        activity.selectedPlace = null
        activity.onLocationSelected()
        activity.trackLocationEvent()
        activity.shouldLogLocationEvent = true
        // A null error stops here, so the loading state is left as it was; setLoadingState(false)
        // is only reached at the end.
        if (errorModel == null) return

        activity.removeCityLevelStoreItem()

        if (activity.action == "edit_address") {
            activity.showDeliveryWarning(3, errorModel.displayMsg)
            // Disable the bottom button in the edit_address flow
            activity.binding.btnAddCompleteAddress.isEnabled = false
            activity.binding.btnAddCompleteAddress.isActivated = false
        } else if (activity.action == "add_address") {
            // With no takeaway warning item yet, skipUiUpdate is set and the map-delivery-type UI
            // elements are requested; otherwise only the bottom CTA is refreshed.
            if (activity.takeawayWarningItem == null) {
                activity.skipUiUpdate = true
                activity.currentOrderType = 1
                activity.errorMessage = errorModel.displayMsg
                activity.flowMode = "map-delivery-type"
                activity.setLocationViewModel.requestLoadUiElements("map-delivery-type", false)
            } else {
                activity.currentOrderType = 1
                activity.errorMessage = errorModel.displayMsg
                activity.updateBottomCta()
            }
        } else if (activity.action == "pick_delivery_location") {
            activity.currentOrderType = 1
            activity.errorMessage = errorModel.displayMsg
            activity.updateBottomCta()
        }
        activity.setLoadingState(false)
    }
}
