/*
 * Info-dialog listener that asks the search activity to delete its selected address only on the
 * second action. The first action does nothing, so the dialog acts as a confirm/cancel pair.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.ui.dialogs.NextGenInfoMessageDialog

class DeleteAddressConfirmListener(
    private val activity: NextGenSearchLocationActivity
) : NextGenInfoMessageDialog.NextGenInfoMessageListeners {

    override fun onFirstActionClick() {
        // no-op
    }

    override fun onSecondActionClick() {
        activity.deleteSelectedAddress()
    }
}
