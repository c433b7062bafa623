/*
 * Keeps the combo sheet's bottom bar pinned while the sheet is dragged, and closes the sheet once
 * it slides fully hidden.
 */
package com.garrinor.bottomsheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ComboEditQuantityBottomSheetCallback
    (val bottomSheet: ComboEditQuantityBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {

    // Forces a fresh layout and redraw on every state change.
    override fun onStateChanged(view: View, newState: Int) {
        view.requestLayout()
        view.invalidate()
    }

    override fun onSlide(view: View, slideOffset: Float) {
        if (slideOffset >= 0) {
            bottomSheet.run {
                bottomSheet.binding.linBottom.translationY =
                        (bottomSheet.bottomOffset - bottomSheet.anchorView!!.top - bottomSheet.binding.linBottom.height).toFloat()
            }
        }
        // A slide offset of -1 is the fully hidden position, so the sheet is dismissed.
        if (slideOffset == -1f) {
            bottomSheet.dismissAllowingStateLoss()
        }
    }
}
