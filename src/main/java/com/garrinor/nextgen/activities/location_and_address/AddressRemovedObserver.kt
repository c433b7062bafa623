/*
 * Handles an address removal by dropping the selected entry from the activity's saved list. It
 * then refreshes the adapter and the recent search section, and requests a fresh address list for
 * the stored user_id preference.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.garrinor.utils.Util

/**
 * Observer for address removal in NextGenSearchLocationActivity
 */
class AddressRemovedObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        // The removal runs only when selectedAddressIndex lies inside the list. An index of -1 or
        // one past the end skips it, but the refresh and the new request still happen.
        if (activity.savedAddresses.size > 0
            && activity.savedAddresses.size > activity.selectedAddressIndex
            && activity.selectedAddressIndex != -1
        ) {
            Util.deleteSavedAddress(activity.savedAddresses[activity.selectedAddressIndex].address_id)
            activity.savedAddresses.removeAt(activity.selectedAddressIndex)
        }

        activity.addressListAdapter.notifyDataSetChanged()

        if (activity.savedAddresses.isNotEmpty()) {
            activity.setRecentSearchSectionVisible(true)
        } else {
            activity.setRecentSearchSectionVisible(false)
        }
        activity.currentApiName = ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST.name
        activity.viewModel.requestAddressList(
            PrefUtil.getString(
                activity,
                "user_id",
                ""
            ), false
        )
    }
}
