/*
 * Keeps the select-address sheet's button positioned while the sheet slides, and dismisses the
 * sheet once it is fully hidden.
 */
package com.garrinor.nextgen.bottomsheet

import android.view.View
import com.nordano.NordaNoDataInitializer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garrinor.nextgen.bottomsheet.NextGenSelectAddressBottomSheet.Companion.updateSheetTranslation

class SelectAddressBottomSheetCallback(
    private val sheet: NextGenSelectAddressBottomSheet
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * BottomSheetBehavior reports −1 when hidden, 0 when collapsed and 1 when expanded; offsets
     * from 0 up reposition the button, and exactly −1 dismisses.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (slideOffset >= 0f) {
            sheet.updateSheetTranslation()
        }

        if (slideOffset == -1f) {
            NordaNoDataInitializer.source = "Select Address Popup Screen"
            sheet.dismissAllowingStateLoss()
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
