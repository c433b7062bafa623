/*
 * Handles a tap in the add-address sheet by the action code it was built with. Code 0 dismisses
 * the sheet, and any other code saves only when the sheet reports changes.
 */
package com.garrinor.nextgen.bottomsheet

import android.view.View
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper

class AddAddressActionListener(
    private val sheet: NextGenAddAddressBottomSheet,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> sheet.dismissSheet()
            else -> {
                // On a dirty sheet, its action string picks add or edit submission. The save event
                // is tracked even when neither string matches. An unchanged sheet is just
                // dismissed.
                if (sheet.isDirty) {
                    when (sheet.action) {
                        "add_address" -> sheet.submitAddAddress()
                        "edit_address" -> sheet.submitEditAddress()
                    }
                    AmpBaseEventsHelper.trackBaseEvent(
                        sheet.requireContext(),
                        "Save_Address_Details",
                        userAction = "click",
                        sectionName = "addresses",
                        category = "save address details",
                        screenName = NordaNoDataInitializer.defaultSource,
                        previousScreenName = NordaNoDataInitializer.source
                    )
                } else sheet.dismissSheet()
            }
        }
    }
}
