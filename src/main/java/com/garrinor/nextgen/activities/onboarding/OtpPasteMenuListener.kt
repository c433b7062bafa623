/*
 * Handles the paste item of the OTP fields' popup menu: the clipboard's first item, when it is
 * plain text of exactly six digits, is split one digit per field across the activity's six digit
 * fields, and the cursor is left at the end of the sixth.
 */
package com.garrinor.nextgen.activities.onboarding

import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.garrinor.R

/** The OTP fields' paste menu: a six-digit code on the clipboard fills the six fields. */
class OtpPasteMenuListener(private val activity: NextGenVerifyOtpActivity) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true for the paste item even when nothing was pasted, and false for any other item.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var handled = false
        if (item.itemId == R.id.menu_paste) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only a six-digit clipboard text counts as a code
            var pasted = ""
            if (clipboard.hasPrimaryClip()) {
                val description = clipboard.primaryClipDescription
                if (description != null && description.hasMimeType("text/plain")) {
                    // A null item text becomes the string "null" here, which the digit check then
                    // rejects.
                    val text = clipboard.primaryClip!!.getItemAt(0).text.toString()
                    // For example "123456" is taken, while "12 345" or "1234567" leave pasted
                    // empty and the fields untouched.
                    if (text.isNotEmpty() && text.all { Character.isDigit(it) } && text.length == 6) {
                        pasted = text
                    }
                }
            }
            if (pasted.length != 0) {
                val digits = pasted.replace(Regex("\\D+"), "")
                if (digits.isNotEmpty() && digits.length == 6) {
                    try {
                        activity.digitOne?.setText(digits[0].toString())
                        activity.digitTwo?.setText(digits[1].toString())
                        activity.digitThree?.setText(digits[2].toString())
                        activity.digitFour?.setText(digits[3].toString())
                        activity.digitFive?.setText(digits[4].toString())
                        activity.digitSix?.setText(digits[5].toString())
                        // If the sixth field is null, this throws into the catch after the first
                        // five fields are set.
                        if (activity.digitSix?.text?.length!! > 0) {
                            val lastInput = activity.digitSix
                            if (lastInput != null) {
                                lastInput.setSelection(lastInput.text?.length!!)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            handled = true
        }
        return handled
    }
}
