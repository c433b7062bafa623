/*
 * Fills the activity's saved address list from an address list response and shows the recent
 * search section, or hides the section when the response has no data. After either outcome, a
 * pending fetch flag triggers one updateRecentSearchVisibility call and is then cleared.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.BaseAddressResponse
import com.garrinor.utils.Util

/**
 * Observer for the saved address list of NextGenSearchLocationActivity
 */
class AddressListObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        val response = t as BaseAddressResponse?
        if (response?.data.isNullOrEmpty().not()) {
            activity.setRecentSearchSectionVisible(true)
            activity.savedAddresses.clear()
            // At most five entries are displayed, so a seven-item response shows items one to
            // five, while the full list is still saved below.
            if (response!!.data.size <= 5) {
                activity.savedAddresses.addAll(response.data!!)
            } else {
                activity.savedAddresses.addAll(response.data!!.take(5))
            }
            activity.addressListAdapter.notifyDataSetChanged()
            Util.saveAddressList(activity, response.data)
        } else {
            activity.setRecentSearchSectionVisible(false)
        }
        if (activity.addressFetchPending) {
            activity.updateRecentSearchVisibility()
            activity.addressFetchPending = false
        }
    }
}
