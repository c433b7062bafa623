/*
 * Focus listener for the free-text field under an "Others" tag: on focus it shows the character
 * counter and fills it from the trimmed text length, on blur it hides the counter and hands the
 * field to the adapter's callbacks, and in both cases it restyles the border.
 */
package com.garrinor.npscsat.ui.feature_pre_order

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView

class OtherTagFocusListener(

    private val adapter: PreOrderBrandItemsAdapter,
    private val position: Int,
    private val countView: MaterialTextView,
    private val otherEditText: AppCompatEditText,
    private val context: Context,
    private val otherLayout:ConstraintLayout
):View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, isFocused: Boolean) {
        // When the adapter item's flag is set, focus changes leave the counter, the callback and
        // the border untouched.
        if( !(adapter.getItem(position)).isFocusChangeListenerDisabled)
        {
            if(isFocused) {
                countView.visibility = View.VISIBLE
                val remaining =
                    otherEditText.text?.trim()!!.length
                PreOrderBrandItemsAdapter.updateCounter(remaining, countView, context)
            }
            else {

                countView.visibility = View.GONE
                adapter.callBacks?.onCommentFieldAttached(otherEditText)
            }
            PreOrderBrandItemsAdapter.setBorderStyle(isFocused,otherLayout,context)
        }
    }
}
