/*
 * Configures a bottom sheet's behavior when its dialog is shown, choosing the case by kind: 0 for
 * the combo customization sheet, 1 for the combo edit-quantity sheet, and any other value for
 * SavedCardBottomSheetFragment. Both combo cases look up the dialog's design_bottom_sheet view.
 * They do nothing if that view is missing or the activity is null, finishing or destroyed.
 * Otherwise they make the sheet draggable and hideable, pin the linBottom row to the screen's
 * bottom, and register a callback for later slide and state changes.
 */
package app.ui.sheets

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.core.R
import com.core.utils.DimenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.bottomsheets.ComboCustomizationBottomSheet
import com.garrinor.bottomsheets.ComboEditQuantityBottomSheet
import com.garrinor.bottomsheets.ComboEditQuantityBottomSheetCallback
import com.garrinor.bottomsheets.ComboSheetCallback
import com.garrinor.fragment.SavedCardBottomSheetFragment

class SheetShowListener(private val sheet : BottomSheetDialogFragment,private val kind : Int) : DialogInterface.OnShowListener{
    override fun onShow(dialog: DialogInterface?) {
      when(kind)
      {
          0 -> {
              // This cast throws ClassCastException if kind 0 is paired with another sheet type,
              // so the creator must keep kind and sheet type in step.
              val sheet = sheet as ComboCustomizationBottomSheet
              val bottomSheet =
                  (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
              if (bottomSheet != null && sheet.activity != null && !sheet.activity!!.isFinishing && !sheet.activity!!.isDestroyed) {

                  var screenHeight =
                      (DimenUtils.getScreenHeight(sheet.activity!! as AppCompatActivity)).toInt()



                  // Configure behavior
                  val behavior = BottomSheetBehavior.from(bottomSheet)
                  behavior.isDraggable = true
                  behavior.setHideable(true)
                  // With a ratio of 0.6, the half-expanded state shows the sheet at 60% of its
                  // parent's height.
                  behavior.setHalfExpandedRatio(0.6f)

                  // Keep the container at the bottom of the visible screen area
                  val freeSpace = screenHeight - bottomSheet.top
                  // Example: a 2000 px screen with the sheet top at 800 gives freeSpace 1200. A
                  // 150 px row then gets a 1050 px offset, which puts the bottom of a row laid out
                  // at the sheet's top at y 2000.
                  sheet.binding.linBottom.translationY =
                      (freeSpace - sheet.binding.linBottom.height).toFloat()

                  // The callback receives the same screen height, sheet view and fragment that
                  // this initial placement used.
                  behavior.addBottomSheetCallback(
                      ComboSheetCallback(
                          screenHeight,
                          bottomSheet,
                          sheet
                      )
                  )
              }
          }
          1 -> {
              val sheet = sheet as ComboEditQuantityBottomSheet
              // Unlike case 0, anchorView and bottomOffset are stored on the sheet itself.
              // ComboEditQuantityBottomSheetCallback is built with only the sheet, so it can reach
              // both values through it.
              sheet.anchorView =
                  (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
              if (sheet.anchorView != null && sheet.activity != null && !sheet.activity!!.isFinishing && !sheet.activity!!.isDestroyed) {

                  sheet.bottomOffset =
                      (DimenUtils.getScreenHeight(sheet.activity!! as AppCompatActivity))
                          .toInt()


                  // Configure behavior
                  val behavior = BottomSheetBehavior.from(sheet.anchorView!!)
                  behavior.isDraggable = true
                  behavior.setHideable(true)
                  behavior.setHalfExpandedRatio(0.6f)

                  // Keep the container at the bottom of the visible screen area
                  val freeSpace = sheet.bottomOffset - sheet.anchorView!!.top
                  sheet.binding.linBottom.translationY =
                      (freeSpace - sheet.binding.linBottom.height).toFloat()

                  behavior.addBottomSheetCallback(
                      ComboEditQuantityBottomSheetCallback(
                          sheet
                      )
                  )
              }
          }
          else -> SavedCardBottomSheetFragment.onSheetShown(sheet as SavedCardBottomSheetFragment, dialog)
      }
    }

}
