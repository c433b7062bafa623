@file:JvmName("TextInputUtilsKt")

package com.garrinor.utils

import android.transition.TransitionManager
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.garrinor.MyApplication

/**
 * Adjust the padding between the TextInputLayout and EditText inside.
 * makes text move down if no text is entered to give the illusion of an
 * EditText Hint.
 */
fun adjustTextInputPadding(hasFocus: Boolean, shouldExpand: Boolean, animate: Boolean, textInputLayout: TextInputLayout, inputEditText: EditText) {
    // Must run before the padding changes so the transition captures the old state.
    if (animate) {
        TransitionManager.beginDelayedTransition(textInputLayout)
    }

    // A focused or non-empty field gets 12dp side padding and 5dp top padding on the layout, with
    // no bottom offset.
    if (hasFocus || shouldExpand) {
        inputEditText.setPadding(Util.dipToPx(MyApplication.getInstance(), 12), 0, Util.dipToPx(MyApplication.getInstance(), 12), 0)
        textInputLayout.setPadding(0, Util.dipToPx(MyApplication.getInstance(), 5), 0, 0)

    } else {
        var top = 0

        var view: View? = inputEditText

        //Sum the top offsets of the edit text and its parents up to the input layout
        do {
            top += view!!.top
            // Assumes textInputLayout is an ancestor of inputEditText. Otherwise the walk reaches
            // a non-View parent and the cast throws.
            view = view.parent as View
        } while (view!!.id != textInputLayout.id)

        //Bottom padding is half of the edit text's offset inside the layout
        inputEditText.setPadding(Util.dipToPx(MyApplication.getInstance(), 12), 0, Util.dipToPx(MyApplication.getInstance(), 12), top / 2)

        //Extra bottom padding while the field is empty and unfocused
        textInputLayout.setPadding(0, 0, 0, Util.dipToPx(MyApplication.getInstance(), 7))
    }
}
