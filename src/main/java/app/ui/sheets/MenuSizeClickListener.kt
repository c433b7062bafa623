/*
 * Handles taps in the size bottom sheet. Mode 0 only dismisses it, and any other mode first calls
 * notifyActivity on the sheet and then dismisses it.
 */
package app.ui.sheets

import android.view.View
import com.garrinor.bottomsheets.MenuSizeBottomSheet

class MenuSizeClickListener(val sheet: MenuSizeBottomSheet, val mode: Int) :View.OnClickListener{
    override fun onClick(p0: View?) {
       when(mode)
       {
           0-> sheet.dismissAllowingStateLoss()
           else ->{
               sheet.notifyActivity()
               sheet.dismissAllowingStateLoss()
           }
       }
    }

}
