/*
 * Shows the progress dialog, with its message hidden, while loading is flagged, and dismisses it
 * otherwise.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.view.View
import com.core.network.constants.LoaderData

// OBSERVERS
class ShowProgressObserver(private val activity: NextGenSetDeliveryLocationActivity) :
    Function1<LoaderData, Unit> {
    override fun invoke(t: LoaderData) {
        if (t.isShow) {
            activity.progressDialog.setMessageVisibility(View.GONE)
            activity.progressDialog.show()
        } else {
            activity.progressDialog.dismiss()
        }
    }
}
