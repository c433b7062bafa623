/*
 * Shows the activity's no network dialog for every emission, ignoring its value.
 */
package com.garrinor.nextgen.activities.location_and_address

/**
 * Observer for no network state
 */
class NoNetworkObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        activity.showNoNetworkDialog()
    }
}
