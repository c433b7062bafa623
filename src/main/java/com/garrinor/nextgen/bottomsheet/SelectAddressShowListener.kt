/*
 * When the select-address dialog appears, this finds its bottom-sheet container and stores it as
 * the sheet's anchorView. It then sets the behavior to expanded, hideable and not draggable, with
 * a callback tied to the sheet.
 */
package com.garrinor.nextgen.bottomsheet

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garrinor.R

class SelectAddressShowListener(
    private val sheet: NextGenSelectAddressBottomSheet
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val d = di as BottomSheetDialog
        sheet.anchorView = d.findViewById(R.id.design_bottom_sheet)
        // If the container is not found, anchorView stays null and no behavior is changed.
        sheet.anchorView?.let {
            val bs = BottomSheetBehavior.from(it)
            bs.isDraggable = false
            bs.setHideable(true)
            bs.setState(BottomSheetBehavior.STATE_EXPANDED)
            bs.addBottomSheetCallback(SelectAddressBottomSheetCallback(sheet))
        }
    }
}
