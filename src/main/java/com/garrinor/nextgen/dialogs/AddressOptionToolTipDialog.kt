/*
 * Popup window that declares a listener contract for selecting and changing an option, with zero
 * as the default option.
 */
package com.garrinor.nextgen.dialogs

import android.widget.PopupWindow

class AddressOptionToolTipDialog : PopupWindow() {

    interface AddressOptionListeners {
        fun onOptionSelected(optionSelected: Int)
        fun onOptionChanged(optionSelected: Int)
    }

    companion object {
        const val DEFAULT_OPTION = 0
    }
}
