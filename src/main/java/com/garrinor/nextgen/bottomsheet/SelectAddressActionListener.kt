/*
 * Handles a tap in the select-address sheet by action code. Code 0 closes the sheet, and any other
 * code starts adding a new address from the cart. Both paths set the shared tracking source to the
 * popup screen name, so later events report it as the previous screen.
 */
package com.garrinor.nextgen.bottomsheet

import android.view.View
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNGAddressEventsHelper
import com.garrinor.activity.cart.CartActivity

class SelectAddressActionListener(
    private val sheet: NextGenSelectAddressBottomSheet,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                AmpBaseEventsHelper.trackBaseEvent(
                    sheet.requireContext(),
                    "Address_Drawer_Cart_Closed",
                    userAction = "impression",
                    sectionName = "cart addresses bottom drawer",
                    category = "Address cart drawer is closed",
                    screenName = NordaNoDataInitializer.defaultSource,
                    previousScreenName = NordaNoDataInitializer.source
                )
                // The source is set after the close event, so that event still carries the earlier
                // source as its previous screen.
                NordaNoDataInitializer.source = "Select Address Popup Screen"
                sheet.dismissAllowingStateLoss()
            }
            else -> {
                // Here the source is set before both events, so they report the popup as the
                // previous screen.
                NordaNoDataInitializer.source = "Select Address Popup Screen"
                AmpNGAddressEventsHelper.logAddressEvent(
                    2,
                    sheet.requireActivity(),
                    NordaNoDataInitializer.defaultSource,
                    NordaNoDataInitializer.source
                )

                // After logging, the host activity must be a CartActivity for the cast to succeed.
                // It opens the address screen in add mode with no existing address.
                AmpNGAddressEventsHelper.logAddAddressClicked(
                    sheet.requireActivity(),
                    NordaNoDataInitializer.defaultSource,
                    NordaNoDataInitializer.source
                )

                (sheet.requireActivity() as CartActivity).openAddressScreen("add_address", null)
            }
        }
    }
}
