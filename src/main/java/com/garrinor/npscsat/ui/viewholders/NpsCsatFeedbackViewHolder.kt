/*
 * Binds the free-text feedback row. bind wires etFeedback with two text watchers: the first
 * redraws the character counter, and the second sends the full text to onCommentsChanged after
 * each edit. bind also forwards the checkbox state as consent and fills the title, hint and
 * ratings from the template. showError marks the counter and the input box in red; the next text
 * change recolours the counter, but the box background is never reset in this class.
 */
package com.garrinor.npscsat.ui.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.RatingsRes
import com.core.data.models.nps_cast.TemplateRes
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemNpsCsatFeedbackBinding
import app.feedback.EditTextTouchListener
import app.feedback.FeedbackEditorActionListener

class NpsCsatFeedbackViewHolder(val binding: RowItemNpsCsatFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {
    var template: TemplateRes? = null
    var ratings: Map<Int, RatingsRes>? = null
    var callbacks: INpsCsatCallBacks? = null
    /**
     * Decides whether cardView is shown; it is set anew by each bind.
     */
    var showClear: Boolean = false

    fun bind(templateRes: TemplateRes, listener: INpsCsatCallBacks, showClear: Boolean) {
        this.showClear = showClear
        this.callbacks = listener
        this.template = templateRes

        with(binding) {
            with(etFeedback) {
                // The editor action listener receives the holder itself, so it can reach the
                // holder's binding and state.
                setOnTouchListener(EditTextTouchListener())
                setOnEditorActionListener(FeedbackEditorActionListener(this@NpsCsatFeedbackViewHolder))
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                        // The limit only appears in the counter text; this watcher does not
                        // shorten the input.
                        val maxCount = 250
                        with(binding.tvCount) {
                            // A null or empty input shows the counter as DEFAULT_INDEX (0) of 250
                            // in grey.
                            if (sequence.isNullOrEmpty()) {
                                setTextColor(root.context.getColor(R.color.pop_next_gen_light_gray_borders))
                                text = String.format(root.context.getString(R.string.text_feedback_counter), DEFAULT_INDEX, maxCount)
                            } else {
                                setTextColor(root.context.getColor(R.color.ng_pop_green))
                                // Counts the trimmed length, so "  hi " shows 2 of 250 in green.
                                text = root.context.getString(R.string.text_feedback_counter, sequence.trim().length, maxCount)
                            }
                        }
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                })
            }
            etFeedback.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

                // Sends the untrimmed text on every edit; deleting everything sends an empty
                // string.
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        callbacks?.onCommentsChanged(it.toString())
                    }
                }
            })
            // Forwards each check or uncheck straight to the callbacks as the consent value.
            cbRaiseTicket.setOnCheckedChangeListener { _, isChecked ->
                callbacks?.onConsentChanged(isChecked)
            }
            etFeedback.setOnFocusChangeListener { view, isFocussed ->

            }

            // Both branches set the visibility explicitly, so a recycled holder never keeps the
            // state from its last bind.
            if (showClear) cardView.visibility = View.VISIBLE else cardView.visibility = View.GONE
            template?.let {
                it.title?.let { title -> tvTitle.text = title }
                it.subTitle?.let { subTitle -> etFeedback.hint = subTitle }
                // Only the first sub-category supplies ratings; a null or empty list leaves
                // ratings unchanged.
                it.subCategories?.getOrNull(DEFAULT_INDEX)?.let { subCategoryRes ->
                    ratings = subCategoryRes.ratings
                }
            }
        }

    }

    /**
     * Turns the counter red, makes it visible and swaps the input container to a red-bordered
     * background.
     */
    fun showError() {
        with(binding.tvCount) {
            visibility = View.VISIBLE
            setTextColor(binding.root.context.getColor(R.color.pop_red))
        }
        binding.clFeedback.background = binding.root.context?.getDrawable(R.drawable.shape_rectangle_rounded_cornered_red_bordered_light_orange_fill_6dp)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
