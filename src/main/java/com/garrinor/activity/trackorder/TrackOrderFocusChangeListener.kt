/*
 * Restyles the track-order form's two inputs when focus changes: mode 0 serves the phone number
 * field, and any other mode serves the order id field. Each branch adjusts its own field's label
 * padding from the focus and text state. It then hides both error labels and resets the other
 * field's container to the grey border. Finally it gives its own container a black border while
 * focused and a grey one otherwise. The two branches mirror each other, so any change to one
 * should be made to the other.
 */
package com.garrinor.activity.trackorder

import android.view.View
import androidx.core.content.ContextCompat
import com.garrinor.R
import com.garrinor.customviews.languagecustom.CustomEditText
import com.garrinor.customviews.languagecustom.CustomTextInputLayout
import com.garrinor.utils.adjustTextInputPadding

class TrackOrderFocusChangeListener(private val activity: TrackOrderActivity,private val mode:Int):View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasfocus: Boolean) {
        when(mode){
            0->{
                val phoneNumberEditText: CustomEditText = activity.binding.etNumber
                // Text counts as present when it is non-null and non-empty, so input made only of
                // spaces still counts.
                val hasText = !(phoneNumberEditText.text.isNullOrEmpty())
                val inputInfoLayout: CustomTextInputLayout = activity.binding.inputLayoutNumber

                adjustTextInputPadding(hasfocus, hasText, true, inputInfoLayout, phoneNumberEditText)

                // Any focus change on this field hides both field errors.
                activity.binding.tvErrorNo.visibility = View.GONE
                activity.binding.tvErrorOrderid.visibility = View.GONE
                // The order id container is forced grey because this event belongs to the phone
                // field; the other branch does the same for clNum.
                activity.binding.tilOrderId.background = ContextCompat.getDrawable(
                    activity,
                    R.drawable.shape_rounded_rectangle_grey_border_and_white_filled
                )
                // A black border marks the focused field. Losing focus turns it grey again, so
                // moving from the phone field to the order id field leaves clNum grey from both
                // branches.
                if (hasfocus) {
                    activity.binding.clNum.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.shape_rounded_rectangle_black_border_and_white_filled
                    )
                } else {
                    activity.binding.clNum.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.shape_rounded_rectangle_grey_border_and_white_filled
                    )
                }
            }
            else->{
                val orderIdEditText: CustomEditText = activity.binding.etOrderid
                // Uses the same emptiness test as the phone branch, applied to the order id text.
                val hasText2 = !(orderIdEditText.text.isNullOrEmpty())
                val inputInfoLayout2: CustomTextInputLayout = activity.binding.tilOrderId

                adjustTextInputPadding(
                    hasfocus,
                    hasText2,
                    true,
                    inputInfoLayout2,
                    orderIdEditText
                )

                // Hides both field errors, as in the phone branch.
                activity.binding.tvErrorNo.visibility = View.GONE
                activity.binding.tvErrorOrderid.visibility = View.GONE
                activity.binding.clNum.background = ContextCompat.getDrawable(
                    activity,
                    R.drawable.shape_rounded_rectangle_grey_border_and_white_filled
                )
                if (hasfocus) {
                    activity.binding.tilOrderId.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.shape_rounded_rectangle_black_border_and_white_filled
                    )
                } else {
                    activity.binding.tilOrderId.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.shape_rounded_rectangle_grey_border_and_white_filled
                    )
                }
            }
        }

    }
}
