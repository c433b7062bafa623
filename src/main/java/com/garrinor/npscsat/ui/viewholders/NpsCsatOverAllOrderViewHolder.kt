/*
 * Binds the overall order rating row. bind puts the title in the first caption and puts the
 * subtitle in either the second caption (full mode) or tvRating (compact mode). It then attaches
 * an emoji bar listener that first calls showRating and then reports the index to onRatingChanged.
 * showRating clears the margins of the rating container and replaces the captions with the chosen
 * rating's text, subText and title.
 */
package com.garrinor.npscsat.ui.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.RatingsRes
import com.core.data.models.nps_cast.TemplateRes
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.databinding.RowItemNpsCsatOverallOrderBinding
import com.brirolor.EmojiRatingBar

class NpsCsatOverAllOrderViewHolder(val binding: RowItemNpsCsatOverallOrderBinding) : RecyclerView.ViewHolder(binding.root) {

    var template: TemplateRes? = null
    var ratings: Map<Int, RatingsRes>? = null
    var callbacks: INpsCsatCallBacks? = null
    /**
     * Compact mode hides the second caption and shows tvRating instead, both in bind and in
     * showRating.
     */
    var isCompact: Boolean = false

    fun bind(templateRes: TemplateRes, listener: INpsCsatCallBacks, isCompact: Boolean) {
        this.isCompact = isCompact
        this.callbacks = listener
        this.template = templateRes

        with(binding) {
            emojiRatingBar.setStarSizes(24, 16)

            template?.let { templateResHolder ->
                ratings = templateResHolder.ratings
                templateResHolder.title?.let { title -> binding.tvRatingCaptionOne.text = title }

                with(binding.tvRatingCaptionSecond) {
                    // In full mode the second caption is made visible only when a subtitle exists;
                    // otherwise its visibility stays as it was.
                    if (isCompact.not()) {
                        templateResHolder.subTitle?.let { subTitle ->
                            visibility = View.VISIBLE
                            text = subTitle
                        }
                    } else visibility = View.GONE
                }

                with(binding.tvRating) {
                    // In compact mode tvRating is shown even without a subtitle, and it then keeps
                    // its earlier text.
                    if (isCompact) {
                        visibility = View.VISIBLE
                        templateResHolder.subTitle?.let { subTitle -> text = subTitle }
                    } else visibility = View.GONE
                }
            }

            emojiRatingBar.setRateChangeListener(object : EmojiRatingBar.OnRateChangeListener {
                override fun onRatingChanged(rating: Int) {
                    val INDEX = DEFAULT_INDEX
                    // The view is updated before the callback fires, so the callback sees the row
                    // already showing the new rating.
                    showRating(rating)
                    callbacks?.onRatingChanged(rating)
                }
            })
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The margins are cleared even when the index has no rating entry; assigning layoutParams back
     * is what applies the change.
     */
    fun showRating(index: Int) {
        with(binding) {
            (clRating.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, 0, 0, 0)
            }.let {
                clRating.layoutParams = it
            }
            // An index missing from the map leaves all three captions as they were.
            ratings?.get(index)?.let { mutableRating ->
                tvRatingCaptionOne.text = mutableRating.text
                with(tvRatingCaptionSecond) {
                    // In compact mode the second caption stays hidden but its text is still
                    // replaced.
                    if (visibility == View.GONE && !isCompact) visibility = View.VISIBLE
                    text = mutableRating.subText
                }
                with(tvRating) {
                    if (visibility == View.GONE) visibility = View.VISIBLE
                    text = mutableRating.title
                }
            }
        }
    }
}
