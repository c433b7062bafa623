/*
 * Waits for a TextInputLayout's first pre-draw with a non-zero height. It then applies
 * adjustTextInputPadding once, without animation, using the edit text's focus and whether it holds
 * text.
 */
package com.garrinor.utils

import android.view.ViewTreeObserver
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class OnPreDrawListener
    (private val inputLayout: TextInputLayout, private val inputEditText: EditText) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Check if inputLayout View has been drawn and remove this preDrawListener
        if (inputLayout.height > 0) {
            inputLayout.viewTreeObserver.removeOnPreDrawListener(this)
            val hasFocus = inputEditText.hasFocus()
            adjustTextInputPadding(hasFocus, !inputEditText.text.isNullOrEmpty(), false, inputLayout, inputEditText)
            // Returning false cancels this frame, so the view is drawn next with the new padding.
            return false
        }
        // While the height is still zero, drawing proceeds and the check repeats on the next
        // pre-draw.
        return true
    }
}
