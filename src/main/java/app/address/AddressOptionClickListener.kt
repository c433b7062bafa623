/*
 * Handles a click on a tooltip dialog option. Mode 0 reports the position as changed and any other
 * mode reports it as selected. Both paths then dismiss the dialog.
 */
package app.address

import android.view.View
import com.garrinor.nextgen.dialogs.AddressOptionToolTipDialog

class AddressOptionClickListener(
    val listener: AddressOptionToolTipDialog.AddressOptionListeners,
    val position: Int, val dialog: AddressOptionToolTipDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                listener.onOptionChanged(position)
                dialog.dismiss()
            }
            else -> {
                listener.onOptionSelected(position)
                dialog.dismiss()
            }
        }
    }
}
