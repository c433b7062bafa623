/*
 * Expands a bottom sheet dialog to its full height as soon as it is shown. Mode 0 also sets the
 * peek height to MATCH_PARENT, and every other mode only expands the sheet.
 */
package app.ui.sheets

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(val mode: Int) :DialogInterface.OnShowListener{
    override fun onShow(p0: DialogInterface?) {
        when(mode)
        {
            0 -> {
                // Both branches cast the dialog to BottomSheetDialog, so any other
                // DialogInterface, or null, throws here.
                val dialog = (p0 ) as BottomSheetDialog
                // The non-null cast throws when the sheet container view is not found, while the
                // else branch just skips that case.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View
                val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
            }
            else->{
                (p0  as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let {
                    val behaviour = BottomSheetBehavior.from(it)
                    behaviour.state= BottomSheetBehavior.STATE_EXPANDED
                }
            }

        }
    }

}
