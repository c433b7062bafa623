/*
 * Restyles the edit-profile name and e-mail inputs whenever one of them gains or loses focus. Each
 * change recomputes the field's padding through adjustTextInputPadding and hides both error texts.
 * It also puts the other field's border back to grey and gives the field that changed a black
 * border while focused, grey otherwise. A new focus also moves the cursor to the end of any
 * non-blank text.
 */
package com.garrinor.activity.editprofile

import android.view.View
import com.garrinor.R
import com.garrinor.utils.adjustTextInputPadding

// fieldType 0 handles the name field, any other value the e-mail field
class EditProfileFocusListener(private val activity: EditProfileActivity, private val fieldType: Int) :

    View.OnFocusChangeListener {

    /**
     * Every action here reads and writes views through activity.binding, so the listener works
     * only while that binding holds the form's views.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        when (fieldType) {

            0 -> {

                // Whitespace-only text counts as not empty here, although the cursor check below
                // treats it as blank.
                val isTextNotEmpty = activity.binding.etName.text.isNullOrEmpty().not()

                adjustTextInputPadding(

                    hasFocus,

                    isTextNotEmpty,

                    true,

                    activity.binding.tilName,

                    activity.binding.etName,

                )

                // Errors are hidden on both gain and loss of focus, so any focus move clears a
                // shown error.
                activity.binding.tvError.visibility = View.GONE

                activity.binding.tvErrorDetail.visibility = View.GONE

                // Resetting the e-mail border here stops it from keeping its black focus border
                // when the name field takes over.
                activity.binding.tilEmail.background = activity.getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled)

                if (hasFocus) {

                    // Cursor moves only for text with a non-whitespace character: "Ann" puts it at
                    // 3, while "  " leaves it unchanged.
                    if (activity.binding.etName.text.isNullOrEmpty().not() && !activity.binding.etName.text!!.isBlank()) {
                        activity.binding.etName.setSelection(activity.binding.etName.text!!.length)
                    }

                    activity.binding.tilName.background = activity.getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled)

                } else {

                    activity.binding.tilName.background = activity.getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled)
                }
            }

            else -> {

                val isTextNotEmpty = activity.binding.etEmail.text.isNullOrEmpty().not()

                adjustTextInputPadding(

                    hasFocus,

                    isTextNotEmpty,

                    true,

                    activity.binding.tilEmail,

                    activity.binding.etEmail,

                )

                activity.binding.tvError.visibility = View.GONE

                activity.binding.tvErrorDetail.visibility = View.GONE

                activity.binding.tilName.background = activity.getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled)

                if (hasFocus) {

                    // Same rule as for the name: "a@b" puts the cursor at 3.
                    if (activity.binding.etEmail.text.isNullOrEmpty().not() && !activity.binding.etEmail.text!!.isBlank()) {
                        activity.binding.etEmail.setSelection(activity.binding.etEmail.text!!.length)
                    }

                    activity.binding.tilEmail.background = activity.getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled)

                } else {

                    activity.binding.tilEmail.background = activity.getDrawable(R.drawable.shape_rounded_rectangle_grey_border_and_white_filled)
                }
            }

        }
    }
}
