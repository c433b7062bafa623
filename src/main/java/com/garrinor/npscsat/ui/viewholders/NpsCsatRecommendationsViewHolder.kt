/*
 * Draws a row of TextView chips as a segmented scale. highlight fills chips 0 to index with the
 * chosen rating's colours when a rating is selected, and returns chips index to lastIndex to a
 * grey-bordered white look when it is cleared. styleChip chooses a chip's shape by its position,
 * and setChipMargin sets the gap to the right of a chip. chips must already hold the views in
 * on-screen order, and ratings must be set before styleChip runs.
 */
package com.garrinor.npscsat.ui.viewholders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.RatingsRes
import com.core.extensions.getContextColor
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemNpsCsatRecommendationsBinding

class NpsCsatRecommendationsViewHolder(val binding: RowItemNpsCsatRecommendationsBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts at -1, below every valid chip index.
     */
    var selectedIndex: Int = -1
    var callbacks: INpsCsatCallBacks? = null
    var ratings: Map<Int, RatingsRes>? = null
    /**
     * The position in this list is the chip's index on the scale.
     */
    val chips = arrayListOf<TextView>()

    /**
     * lastIndex is used only when clearing and marks the end of the range to reset; index is the
     * chip where a fill ends or where a reset starts.
     */
    fun highlight(lastIndex: Int, index: Int, selected: Boolean) {
        // Red with white text are the defaults whenever the rating has no usable colour.
        var tintColor = binding.root.context.getContextColor(R.color.pop_red)
        var textColor = binding.root.context.getContextColor(R.color.pop_white)
        ratings?.let {
            // Looks up colours only when index is below the map size, using index as the key; for
            // example size 5 and index 3 read ratings[3]. An empty colour string keeps the
            // default, and a colour string that cannot be parsed makes Color.parseColor throw.
            if (it.isNotEmpty() && it.size > index) {
                it[index]!!.color?.apply {
                    if (isNotEmpty()) tintColor = Color.parseColor(this)
                }
                it[index]!!.textColor?.apply {
                    if (isNotEmpty()) textColor = Color.parseColor(this)
                }
            }
        }

        val selectedMapping = Pair(tintColor, textColor)
        if (selected) {
            // A negative index fills no chip.
            if (index >= DEFAULT_INDEX) {
                for (mutableChipIndex in DEFAULT_INDEX..index) {
                    val textView = chips[mutableChipIndex]
                    // For index 2, chip 0 gets the start-rounded shape, chip 1 the plain one and
                    // chip 2 the rounded fill. When index is 0 the first branch wins, so chip 0
                    // gets the start shape.
                    val drawable = when (mutableChipIndex) {
                        DEFAULT_INDEX -> R.drawable.shape_rectange_start_rounded_corner
                        index -> R.drawable.shape_rectange_rounded_cornered_fill_dynamic
                        else -> R.drawable.shape_rectange_dynamic
                    }
                    // The fill colour is applied only to gradient, shape and colour drawables; any
                    // other type keeps the colour from its resource.
                    val mutatedDrawable = AppCompatResources.getDrawable(binding.root.context, drawable)?.apply {
                        when (this) {
                            is GradientDrawable -> setColor(selectedMapping.first)
                            is ShapeDrawable -> paint.color = selectedMapping.first
                            is ColorDrawable -> color = selectedMapping.first
                        }
                    }
                    textView.background = mutatedDrawable
                    chips[mutableChipIndex].setTextColor(selectedMapping.second)
                    // Selected chips get the margin1 gap on the right, and cleared chips go back
                    // to margin0.
                    setChipMargin(R.dimen.margin1, chips[mutableChipIndex])

                    if (mutableChipIndex == index) {
                        break
                    }
                }
            }
        } else {
            // Resets the inclusive range, so lastIndex 4 and index 2 restore chips 2, 3 and 4; an
            // index above lastIndex restores nothing.
            if (index <= lastIndex) {
                for (mutableIndex in index..lastIndex) {
                    styleChip(mutableIndex, chips[mutableIndex])

                    // Color selection
                    chips[mutableIndex].setTextColor(binding.root.context.getContextColor(R.color.pop_black))
                    setChipMargin(R.dimen.margin0, chips[mutableIndex])

                    if (mutableIndex == lastIndex) {
                        break
                    }
                }
            }
        }
    }

    /**
     * The first chip gets the start-rounded outline, the chip at ratings.size - 1 the end-rounded
     * one and all others a plain outline. With a single rating, index 0 takes the start shape.
     */
    fun styleChip(index: Int, view: TextView) {
        view.setTextColor(binding.root.context.getColor(R.color.pop_black))
        if (index == DEFAULT_INDEX) {
            view.background = binding.root.context.getDrawable(R.drawable.shape_rectangle_rounded_cornered_grey_borderd_start_fill_white)
        } else if (index == ratings!!.size - 1) {
            view.background = binding.root.context.getDrawable(R.drawable.shape_rectangle_rounded_cornered_grey_borderd_end_fill_white)
        } else {
            view.background = binding.root.context.getDrawable(R.drawable.shape_rectangle_grey_bordered_fill_white)
        }
    }

    /**
     * Left, top and bottom margins come from margin0 and the right margin from the given resource.
     * The view's layoutParams must be MarginLayoutParams, or the cast throws.
     */
    fun setChipMargin(rightMarginRes: Int, view: TextView) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(
                binding.root.context.resources.getDimensionPixelSize(R.dimen.margin0),
                binding.root.context.resources.getDimensionPixelSize(R.dimen.margin0),
                binding.root.context.resources.getDimensionPixelSize(rightMarginRes),
                binding.root.context.resources.getDimensionPixelSize(R.dimen.margin0)
            )
        }.let {
            view.layoutParams = it
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
