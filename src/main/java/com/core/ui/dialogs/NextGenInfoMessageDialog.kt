/*
 * Builds a non-cancelable message dialog with a heading, an optional description, one or two
 * action labels and a cross icon, all configured once from constructor arguments. init inflates
 * the layout and hands every argument to bindProperties. bindProperties looks up each required
 * child view, installs the content view and window settings, then applies texts and visibilities.
 * Clicks on the two actions go through NextGenInfoMessageClickListener with indices 0 and 1 along
 * with the caller's listener. The cross icon uses ViewActionClickListener with index 0.
 */
package com.core.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.core.R
import com.google.android.material.textview.MaterialTextView
import clicklisteners.NextGenInfoMessageClickListener
import clicklisteners.ViewActionClickListener

class NextGenInfoMessageDialog(
    context: Context,
    heading: String?,
    description: String?,
    firstAction: String? = null,
    secondAction: String? = null,
    listener: NextGenInfoMessageListeners?,
    showCrossImage: Boolean = true
) :
    Dialog(context) {
    /**
     * Called only from init, with the freshly inflated root. The root must be a ConstraintLayout
     * because of the cast before setContentView.
     */
    private fun bindProperties(
        view: View,
        heading: String?,
        description: String?,
        firstAction: String?,
        secondAction: String?,
        listener: NextGenInfoMessageListeners?,
        showCrossImage: Boolean
    ) {
        // Each of the five lookups throws NullPointerException with the missing id's resource
        // name, so a layout that drops any of these views fails at construction.
        val imageCross = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cross)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_cross))
        val tvDescription = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_description)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_description))
        val tvFirstAction = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_first_action)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_first_action))
        val tvHeading = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_heading)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_heading))
        val tvSecondAction = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_second_action)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_second_action))
        setContentView(view as ConstraintLayout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // With a transparent window background, only the layout's own drawing shows. The width
        // fills the screen while the height follows the content.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (showCrossImage) {
            imageCross.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden.
            imageCross.visibility = View.INVISIBLE
        }
        // When the argument is null or empty, the heading and first action keep the layout's own
        // text and are never hidden.
        if (heading.isNullOrEmpty().not()) {
            tvHeading.text = heading
        }
        // When the argument is null or empty, the description and second action are removed with
        // GONE. For example, secondAction = "" leaves only the first action visible.
        if (description.isNullOrEmpty().not()) {
            tvDescription.visibility = View.VISIBLE
            tvDescription.text = description
        } else {
            tvDescription.visibility = View.GONE
        }
        if (firstAction.isNullOrEmpty().not()) {
            tvFirstAction.text = firstAction
        }
        if (secondAction.isNullOrEmpty().not()) {
            tvSecondAction.visibility = View.VISIBLE
            tvSecondAction.text = secondAction
        } else {
            tvSecondAction.visibility = View.GONE
        }
        // DEFAULT_VALUE (0) marks the first action and DEFAULT_VALUE + 1 (1) the second. The
        // listener may be null and is passed on as is.
        tvFirstAction.setOnClickListener(
            NextGenInfoMessageClickListener(
                this, listener, DEFAULT_VALUE
            )
        )
        tvSecondAction.setOnClickListener(
            NextGenInfoMessageClickListener(
                this, listener, DEFAULT_VALUE + 1
            )
        )
        // The cross gets index 0 and no listener.
        imageCross.setOnClickListener(ViewActionClickListener(this, DEFAULT_VALUE))
    }

    /**
     * Callback contract for the two action labels.
     */
    interface NextGenInfoMessageListeners {
        fun onFirstActionClick()
        fun onSecondActionClick()
    }

    companion object {
        /**
         * Base index for click listeners. The actions use 0 and 1.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        // Must come before setContentView inside bindProperties, since Dialog rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_next_gen_info_msg, null, false)
        bindProperties(
            dialogView,
            heading,
            description,
            firstAction,
            secondAction,
            listener,
            showCrossImage
        )
    }
}
