/*
 * Shows the activity's no-network dialog whenever invoked, whatever value it receives.
 */
package com.garrinor.nextgen.activities.location_and_address

class NoNetworkCallback(private val activity: NextGenSetDeliveryLocationActivity) :
    Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        activity.showNoNetworkDialog()
    }
}
