/*
 * Binds a delivery rating row: bind shows the template's title and subtitle, keeps its ratings map
 * and attaches a listener to the emoji bar. When the bar reports an index, the listener looks that
 * index up in the ratings map, shows the entry's title and rebuilds the chip group from the
 * entry's tags. Tapping a chip updates selectedTags and sends copies of the tag pool and the picks
 * to the callbacks. The listener reads the holder's fields when it fires, so whatever the latest
 * bind stored is what it uses.
 */
package com.garrinor.npscsat.ui.viewholders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.RatingsRes
import com.core.data.models.nps_cast.TemplateRes
import com.google.android.material.chip.Chip
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemNpsCsatDeliveryBinding
import com.brirolor.EmojiRatingBar

class NpsCsatDeliveryViewHolder(val binding: RowItemNpsCsatDeliveryBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds only the tags of the rating picked most recently; it is cleared and refilled on every
     * valid rating change.
     */
    val tags = arrayListOf<String>() // Tag pool
    /**
     * Texts of the chips the user has checked; cleared along with the chips so picks from one
     * rating never carry over to another.
     */
    val selectedTags = arrayListOf<String>()
    var template: TemplateRes? = null
    /**
     * Keyed by the index the emoji bar reports, copied from the template in bind.
     */
    var ratings: Map<Int, RatingsRes>? = null
    var callbacks: INpsCsatCallBacks? = null

    /**
     * Callbacks and template are stored before anything else, because the rate listener reads them
     * from the holder. A null title or subtitle leaves the text the view already had, including
     * text from an earlier bind of a recycled holder.
     */
    fun bind(templateRes: TemplateRes, listener: INpsCsatCallBacks) {
        this.callbacks = listener
        this.template = templateRes
        with(binding) {
            setListeners()
            template?.let {
                ratings = it.ratings
                it.title?.let { title -> tvTitle.text = title }
                it.subTitle?.let { subTitle -> tvSubTitle.text = subTitle }
            }
        }
    }

    fun setListeners() {
        binding.emojiRbRating.setRateChangeListener(RateChangeListener(this))
    }

    /**
     * Keeps the holder rather than copies of its fields, so ratings and callbacks are read at the
     * moment of each change.
     */
    private class RateChangeListener(private val holder: NpsCsatDeliveryViewHolder) : EmojiRatingBar.OnRateChangeListener {
        @SuppressLint("InflateParams", "NotifyDataSetChanged")
        override fun onRatingChanged(index: Int) {
            val emojiRatingIndex = index
            with(holder) {
                // An index with no map entry skips the title and chips entirely; for example, keys
                // 1 to 5 with index 0 change nothing on screen, yet the overall callback below
                // still fires.
                if (!ratings.isNullOrEmpty() && ratings?.get(emojiRatingIndex) != null) {
                    with(binding) {
                        ratings?.get(emojiRatingIndex)?.let {
                            // The title may start hidden and is shown once the first index with an
                            // entry arrives.
                            if (tvTitle.visibility == View.GONE) tvTitle.visibility = View.VISIBLE
                            tvTitle.text = it.title
                        }
                    }
                }

                if (!ratings.isNullOrEmpty() && ratings?.get(emojiRatingIndex) != null) {
                    with(binding) {
                        ratings?.get(emojiRatingIndex)?.let {
                            if (chipGroup.visibility == View.GONE) chipGroup.visibility = View.VISIBLE
                            // Pool, chips and picks are reset together so that the three always
                            // describe the same rating.
                            tags.clear()
                            tags.addAll(it.tags.toMutableList())
                            chipGroup.removeAllViews()
                            selectedTags.clear()
                            holder.tags.forEach { tag ->
                                val chip = (LayoutInflater.from(binding.root.context).inflate(R.layout.view_nps_csat_chip, null) as Chip).apply {
                                    text = tag
                                    // New chips start unchecked to match the selectedTags list
                                    // that was just emptied.
                                    isChecked = false
                                    setOnClickListener {
                                        // A checked chip adds its text to the picks and an
                                        // unchecked one removes it, so selectedTags follows what
                                        // is on screen.
                                        if (isChecked) {
                                            selectedTags.add(text.toString())
                                        } else {
                                            selectedTags.remove(text)
                                        }
                                        // The callback receives new copies of the tag pool and
                                        // of the current picks each time.
                                        callbacks?.onDeliveryTagsSelected(ArrayList(tags), ArrayList(selectedTags))
                                    }
                                }
                                chipGroup.addView(chip)
                            }
                        }
                    }
                }
                // Fires for every index the bar reports, whether or not the map has an entry for
                // it.
                callbacks?.onOverallRatingChanged(emojiRatingIndex)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
