/*
 * Runs one of two deferred sheet actions picked by action code: 0 dismisses the sheet's progress
 * dialog, and any other code updates the sheet's translation.
 */
package com.garrinor.nextgen.bottomsheet

import com.garrinor.nextgen.bottomsheet.NextGenSelectAddressBottomSheet.Companion.updateSheetTranslation

class SelectAddressRunnable(
    private val sheet: NextGenSelectAddressBottomSheet,
    private val action: Int
) : Runnable {

    override fun run() {
        when(action) {
            0 -> sheet.nextGenAnimatedProgressDialog.dismiss()
            else -> sheet.updateSheetTranslation()
        }
    }
}
