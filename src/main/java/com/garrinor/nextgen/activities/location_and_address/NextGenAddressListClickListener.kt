/*
 * Routes clicks on NextGenAddressListActivity views by classId: 0 and 1 start adding an address,
 * passing false or true, and any other id logs a generic event, clears the data source and goes
 * back.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.view.View
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.logGenericEvent

/** Click listener for NextGenAddressListActivity; classId selects the handled view. */
class NextGenAddressListClickListener(
    val activity: NextGenAddressListActivity,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> activity.onAddAddressClick(false)
            1 -> activity.onAddAddressClick(true)
            else -> {
                logGenericEvent(null)
                NordaNoDataInitializer.setSource(null)
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
