/*
 * Keeps the sheet's bottom bar pinned to the screen bottom while the sheet slides, and dismisses
 * the sheet once it is fully hidden.
 */
package com.garrinor.bottomsheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ComboSheetCallback(
    private val position: Int,
    private val anchorView: View,
    private val sheet: ComboCustomizationBottomSheet,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (slideOffset >= 0) {
            // position is the screen height, so this is the space below the sheet top; subtracting
            // the bar height places the bar at the screen bottom.
            val translateY = (position - anchorView.top)
            sheet.binding.linBottom.translationY = (translateY - sheet.binding.linBottom.height).toFloat()
        }
        if (slideOffset == -1f) {
            sheet.dismissAllowingStateLoss()
        }
    }
    override fun onStateChanged(bottomSheet: View, newState: Int) {}
}
