/*
 * Binds each RatingsRes to a row with a question marked as required, a group of tag chips and a
 * free-text box for the Others tag. A chip is checked when its tag appears in the BrandItem stored
 * for that adapter position in selectedBrandItems. Chip clicks are handed to TagChipClickListener
 * and focus changes on the text box to OtherTagFocusListener. Typed text is written back into the
 * stored ratedTags as othersKey + " : " + text, and then the whole map goes to callBacks. Each
 * bind first removes the text watchers the holder kept from its previous bind and then adds three
 * new ones.
 */
package com.garrinor.npscsat.ui.feature_pre_order

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.RatingsRes
import com.core.data.models.nps_cast.request.BrandItem
import com.core.extensions.getContextColor
import com.core.extensions.hasTruncatedOthers
import com.core.extensions.setForegroundColor
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemPreOrderBrandItemBinding

class PreOrderBrandItemsAdapter(
    ratingList: ArrayList<RatingsRes>,
    val callBacks: INpsCsatCallBacks?,
) : RecyclerView.Adapter<PreOrderBrandItemsAdapter.ViewHolder>() {

    /**
     * Holds the same list object the caller passed in, not a copy, so the flags set on its
     * elements during binding stay on the caller's items.
     */
    val ratings: List<RatingsRes> = ratingList
    /**
     * Keyed by adapter position. It is read on every bind, and its ratedTags are edited in place
     * by the third text watcher.
     */
    val selectedBrandItems = LinkedHashMap<Int, BrandItem>()
    /**
     * This is the name of the Others constant, used both as the chip label to match and as the
     * prefix of the stored free-text entry.
     */
    val othersKey = NextGenNetworkConstants.NetworkConstants.Others.name

    companion object {
        /**
         * The colour and the second format argument depend on the length. Below 1 the counter is
         * grey and gets (length, 1). From 1 upwards it is green and gets (length, 50).
         */
        fun updateCounter(length: Int, tv_count: MaterialTextView, context: Context) {
            if (length < 1) {
                tv_count.setTextColor(context.getColor(R.color.pop_next_gen_light_gray_borders))
                tv_count.text = String.format(context.getString(R.string.text_feedback_counter),
                    length,
                    1)
            } else {
                tv_count.setTextColor(context.getColor(R.color.ng_pop_green))
                tv_count.text = context.getString(R.string.text_feedback_counter,
                    length,
                    50)
            }
        }

        /**
         * Swaps the row's background between the orange (focused) and grey bordered drawables.
         */
        fun setBorderStyle(focedState: Boolean, layout: ConstraintLayout, context: Context) {
            if (focedState) {
                layout.background =
                    context.getDrawable(R.drawable.shape_rectangle_rounded_cornered_orange_bordered_6dp)
            } else {
                layout.background =
                    context.getDrawable(R.drawable.shape_rectangle_rounded_cornered_grey_bordered_6dp)
            }
        }
    }

    override fun getItemCount(): Int {
        return ratings.size
    }

    fun getItem(position: Int): RatingsRes = ratings[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        val rating = ratings[position]
        val title = rating.title
        if (title != null) {
            val requiredText = "*"
            // A "*" is appended to the title, and only the span from title.length to the end is
            // coloured red. For "Taste" that is range 5..6, which is just the asterisk.
            val spannedText =
                SpannableString(
                    title + requiredText
                )
            setForegroundColor(
                spannedText,
                context.getContextColor(R.color.pop_next_gen_red_error),
                title.length,
                spannedText.length
            )
            binding.tvFeedbackQ.text = spannedText
        }
        val cgFeedback = binding.cgFeedback
        val store = rating.tags
        val cx = binding.root.context

        val clOther = binding.clOther
        val etOther = binding.etOther
        val tvCount = binding.tvCount
        // A recycled holder still carries the watchers from its last bind, which captured the old
        // position. Without removing them, edits would update the wrong entry, and each rebind
        // would add another set of watchers.
        holder.textWatchers.forEach { etOther.removeTextChangedListener(it) }
        holder.textWatchers.clear()

        // This is a fresh copy of the stored tags for this position, and it is the list handed to
        // each chip's click listener.
        val ratedTags = ArrayList<String>()

        if (position != -1) {
            if (selectedBrandItems.isNotEmpty()) {
                if (selectedBrandItems.containsKey(position)) {
                    val brandItem = selectedBrandItems[position]
                    if (!brandItem?.ratedTags.isNullOrEmpty()) {
                        brandItem?.ratedTags?.let {
                            ratedTags.addAll(it)
                        }
                    }
                }
            }
        }

        cgFeedback.removeAllViews()
        for (tag in store) {
            val chip =
                LayoutInflater.from(cx).inflate(R.layout.view_nps_csat_chip, null) as Chip

            if (ratedTags.isNotEmpty()) {
                // The stored Others entry carries the comment, for example "Others : too salty".
                // So that chip is matched by substring rather than by equality.
                if (tag == othersKey) {
                    val index = ratedTags.indexOfFirst { tag in it }
                    chip.isChecked = index != -1
                } else {
                    chip.isChecked = tag in ratedTags
                }
            } else {
                chip.isChecked = false
            }

            // Checked chips get the bold font and unchecked ones the regular font, which is reset
            // on every bind because chips are inflated new each time.
            if (chip.isChecked) {
                chip.typeface = ResourcesCompat.getFont(cx, R.font.chicken_sans_bold)
            } else {
                chip.typeface = ResourcesCompat.getFont(cx, R.font.chicken_sans_regular)
            }
            chip.text = tag
            chip.setOnClickListener(TagChipClickListener(chip,
                this,
                position,
                ratedTags,
                clOther,
                etOther,
                tvCount,
                cx,
                rating))
            cgFeedback.addView(chip)
        }

        val otherItemIndex = ratedTags.indexOfFirst {
            it.contains(othersKey, true)
        }

        // None of this bind's watchers are attached yet, so setText below does not trigger them.
        // The change-listener flag is set back to false afterwards, while the focus flag stays
        // true.
        if (otherItemIndex != -1) {
            rating.isEditextChangeListenerDisabled = true
            rating.isFocusChangeListenerDisabled = true
            clOther.visibility = View.VISIBLE
            val itemName = ratedTags[otherItemIndex]
            // The comment text follows the prefix. With othersKey "Others" the prefix "Others : "
            // is 9 characters, so "Others : cold" gives "cold".
            if (itemName.hasTruncatedOthers("$othersKey : ")) {
                val comment = itemName.substring("$othersKey : ".length,
                    itemName.length)
                etOther.setText(comment)
                // Places the cursor at the end of the restored text.
                etOther.setSelection(etOther.length())
                etOther.text?.length?.let {
                    updateCounter(it, tvCount, context)
                }
            }
            rating.isEditextChangeListenerDisabled = false
        } else {
            clOther.visibility = View.GONE
        }

        // The error styling shows a red border and counts the trimmed text against 1. The flag is
        // then cleared, so the error shows only on this one bind.
        if (rating.isInputErrorOccured) {
            clOther.background =
                context.getDrawable(R.drawable.shape_rectangle_rounded_cornered_red_bordered_light_orange_fill_6dp)
            tvCount.setTextColor(context.getColor(R.color.pop_red))
            tvCount.visibility = View.VISIBLE
            val count = etOther.text?.trim()?.length ?: 0
            val maxAddCommentCount = 1
            tvCount.text =
                context.getString(R.string.text_feedback_counter, count, maxAddCommentCount)
            rating.isInputErrorOccured = false
        }

        // Before each edit, unless changes are disabled for this rating, this watcher clears the
        // focus flag, draws the orange border and calls onSubmitClicked.
        etOther.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (!ratings[position].isEditextChangeListenerDisabled) {
                    ratings[position].isFocusChangeListenerDisabled = false
                    setBorderStyle(true, clOther, context)
                }
                if (!ratings[position].isEditextChangeListenerDisabled) {
                    callBacks?.onSubmitClicked()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }.also { holder.textWatchers.add(it) })

        // The counter counts trimmed text, so "  ab " counts as 2.
        etOther.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    updateCounter(s.trim().length, tvCount, context)
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }.also { holder.textWatchers.add(it) })

        etOther.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The Others entry is rewritten in place in the stored ratedTags, keeping its index.
            // The map is reported on every edit, even when no Others entry was found.
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString()
                if (position != -1) {
                    if (selectedBrandItems.isNotEmpty()) {
                        if (selectedBrandItems.containsKey(position)) {
                            val brandItem = selectedBrandItems[position]
                            if (!brandItem?.ratedTags.isNullOrEmpty()) {
                                val otherItemIndex =
                                    brandItem?.ratedTags?.indexOfFirst { it.contains(othersKey, true) }
                                if (otherItemIndex != null && otherItemIndex != -1) {
                                    // The stored list is the chip listener's ArrayList.
                                    val storedTags = brandItem?.ratedTags as MutableList<String>?
                                    if (text != null) {
                                        storedTags?.set(otherItemIndex,
                                            "$othersKey : $text")
                                    } else {
                                        storedTags?.set(otherItemIndex, "$othersKey")
                                    }
                                }
                            }
                        }
                    }
                }
                callBacks?.onItemRatingsChanged(selectedBrandItems)
            }
        }.also { holder.textWatchers.add(it) })

        // Setting a focus listener replaces the previous one, so unlike the text watchers it needs
        // no removal.
        etOther.setOnFocusChangeListener(OtherTagFocusListener(this,
            position,
            tvCount,
            etOther,
            context,
            clOther))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        // Inflate the custom layout
        val contactView =
            inflater.inflate(R.layout.row_item_pre_order_brand_item, parent, false)
        // Return a new holder instance
        return ViewHolder(RowItemPreOrderBrandItemBinding.bind(contactView))
    }

    /**
     * textWatchers records every watcher attached during a bind, so that the next bind can detach
     * them.
     */
    inner class ViewHolder(val binding: RowItemPreOrderBrandItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textWatchers = ArrayList<TextWatcher>()
    }

}
