/*
 * Renders the feedback form as a list of template rows and sends every user input to one shared
 * INpsCsatCallBacks listener. getItemViewType maps each template's type name to a code from 0 to
 * 4, and onCreateViewHolder inflates the matching binding for that code. onBindViewHolder then
 * hands the template and listener to the holder, either through the holder's own bind or through
 * the private helpers here. The NPS helper builds one tappable chip per rating entry and keeps the
 * chips in the holder for restyling. The food helper shows at most two sub-categories until its
 * view-all toggle expands the list.
 */
package com.garrinor.npscsat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.TemplateRes
import com.core.extensions.loadImage
import com.core.network.NextGenNetworkHelper
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemNpsCsatDeliveryBinding
import com.garrinor.npscsat.databinding.RowItemNpsCsatFeedbackBinding
import com.garrinor.npscsat.databinding.RowItemNpsCsatFoodBinding
import com.garrinor.npscsat.databinding.RowItemNpsCsatOverallOrderBinding
import com.garrinor.npscsat.databinding.RowItemNpsCsatRecommendationsBinding
import com.garrinor.npscsat.ui.viewholders.NpsCsatDeliveryViewHolder
import com.garrinor.npscsat.ui.viewholders.NpsCsatFeedbackViewHolder
import com.garrinor.npscsat.ui.viewholders.NpsCsatFoodViewHolder
import com.garrinor.npscsat.ui.viewholders.NpsCsatOverAllOrderViewHolder
import com.garrinor.npscsat.ui.viewholders.NpsCsatRecommendationsViewHolder

/**
 * items is read by position in every adapter callback, so changing it needs a matching notify
 * call.
 */
class NpsCsatAdapter(
    val items: ArrayList<TemplateRes>, val listener: INpsCsatCallBacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val type = items[position].type
        // A null or unrecognised type gives -1.
        return when (type) {
            NextGenNetworkConstants.NetworkConstants.CSATOVERALL.name -> 0
            NextGenNetworkConstants.NetworkConstants.CSATFOOD.name -> 1
            NextGenNetworkConstants.NetworkConstants.CSATDELIVERY.name -> 2
            NextGenNetworkConstants.NetworkConstants.NPSOVERALL.name -> 3
            NextGenNetworkConstants.NetworkConstants.CSATCOMMENTS.name -> 4
            else -> -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        // These codes must match getItemViewType; for example, CSATDELIVERY gives 2, which gives
        // the delivery binding. Any other code, including -1, falls back to the overall-order
        // layout.
        return when (viewType) {
            0 -> NpsCsatOverAllOrderViewHolder(
                RowItemNpsCsatOverallOrderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            1 -> {
                val binding = RowItemNpsCsatFoodBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return NpsCsatFoodViewHolder(binding)
            }

            2 -> {
                val binding = RowItemNpsCsatDeliveryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return NpsCsatDeliveryViewHolder(binding)
            }

            3 -> NpsCsatRecommendationsViewHolder(
                RowItemNpsCsatRecommendationsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, /* attachToParent = */ false
                )
            )

            4 -> NpsCsatFeedbackViewHolder(
                RowItemNpsCsatFeedbackBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> NpsCsatOverAllOrderViewHolder(
                RowItemNpsCsatOverallOrderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val templateRes = items[position]
        // Dispatch goes by holder class, not by view type. A row with an unknown type therefore
        // binds as an overall-order row with its own template.
        when (holder) {
            is NpsCsatOverAllOrderViewHolder -> {
                holder.bind(templateRes, listener, false)
            }

            is NpsCsatFoodViewHolder -> {
                bindNpsCsatFoodViewHolder(holder, templateRes)
            }

            is NpsCsatDeliveryViewHolder -> {
                // callbacks and template are set first because bindNpsCsatDeliveryViewHolder reads
                // holder.template, not its templateRes parameter.
                holder.callbacks = listener
                holder.template = templateRes
                bindNpsCsatDeliveryViewHolder(holder, templateRes)
            }

            is NpsCsatRecommendationsViewHolder -> {
                // ratings must be set first because bindRecommendationsViewHolder reads
                // holder.ratings for both the end labels and the chips.
                holder.callbacks = listener
                holder.ratings = templateRes.ratings
                bindRecommendationsViewHolder(holder, templateRes)
            }

            is NpsCsatFeedbackViewHolder -> {
                holder.bind(templateRes, listener, false)
            }
        }
    }

    /**
     * Fills the recommendation scale. The end labels look up rating keys 0 and size - 1; with 11
     * entries these are keys 0 and 10. They therefore line up with the ends only when the keys run
     * contiguously from 0.
     */
    private fun bindRecommendationsViewHolder(
        holder: NpsCsatRecommendationsViewHolder, templateRes: TemplateRes
    ) {
        templateRes.title?.let { holder.binding.tvTitle.text = it }
        holder.ratings?.let { ratings ->
            if (ratings.isNotEmpty()) {
                holder.binding.tvNotAtAllLikely.text = holder.binding.root.context.getString(
                    R.string.s_nps_recomendation_scale_text, 0, ratings[0]?.title
                )
                holder.binding.tvHighlyLikely.text = holder.binding.root.context.getString(
                    R.string.s_nps_recomendation_scale_text,
                    ratings.size - 1,
                    ratings[ratings.size - 1]?.title
                )
            }
        }
        // Recycled holders keep their old views, so both the container and the chip list are
        // cleared. This keeps the list in step with the chips on screen and stops chips and
        // listeners from a previous bind piling up.
        holder.binding.llContainerScale.removeAllViews()
        holder.chips.clear()
        holder.ratings?.forEach { itemRating ->
            val view = LayoutInflater.from(holder.binding.root.context).inflate(
                R.layout.row_item_nps_csat_recommendation_scale,
                holder.binding.llContainerScale,
                false
            )

            // The rating key is stored in tag so that the click handler can tell each chip apart
            // from the tapped one.
            val chip = view.findViewById<TextView>(R.id.tv_scale)!!.apply {
                text = itemRating.key.toString()
                tag = itemRating.key
                holder.styleChip(itemRating.key, this)
            }
            holder.binding.llContainerScale.addView(view)
            // The loop runs at tap time, so it sees every chip added in this bind, including chips
            // added after this one. For example, tapping 7 resets every other chip to grey on
            // white, reports 7 to the listener, then applies styleChip to the tapped chip.
            chip.setOnClickListener {
                holder.chips.forEach { chip ->
                    val id = chip.tag
                    if (id != itemRating.key) {
                        chip.setTextColor(ContextCompat.getColor(chip.context, R.color.grey_47))
                        chip.setBackgroundColor(
                            ContextCompat.getColor(
                                chip.context, R.color.white_primary
                            )
                        )
                    }
                }
                holder.callbacks?.onNpsScoreSelected(itemRating.key)
                holder.styleChip(itemRating.key, chip)
            }
            holder.chips.add(chip)
        }
    }

    /**
     * Picks the first sub-category whose rating type is OVERALL and copies its ratings and image
     * into the holder. If there is no template or no such sub-category, holder.ratings is left
     * unchanged. setListeners is called last in every case.
     */
    private fun bindNpsCsatDeliveryViewHolder(
        holder: NpsCsatDeliveryViewHolder, templateRes: TemplateRes
    ) {
        holder.binding.emojiRbRating.setStarSizes(24, 16)

        holder.template?.let { template ->
            template.title?.let { holder.binding.tvTitle.text = it }
            template.subTitle?.let { holder.binding.tvSubTitle.text = it }
            val subCategory = template.subCategories?.find { subCategory ->
                subCategory.id.ratingType == NextGenNetworkConstants.NetworkConstants.OVERALL.name
            }

            subCategory?.let { holder.ratings = it.ratings }

            subCategory?.properties?.imageUrl?.let { imageUrl ->
                holder.binding.ivProduct.apply {
                    // The URL is the resolveImageUrl result with the raw image path appended to
                    // it.
                    loadImage(
                        NextGenNetworkHelper.resolveImageUrl(imageUrl) + imageUrl,
                        R.drawable.ic_placeholder_louisiana_kitchen
                    )
                }
            }
        }
        holder.setListeners()
    }

    /**
     * When there are more than two sub-categories, the first two are shown along with a
     * count-labelled view-all toggle. Otherwise all of them are shown and the toggle is hidden.
     * The click handler later switches between the full list and this two-item preview.
     */
    private fun bindNpsCsatFoodViewHolder(
        holder: NpsCsatFoodViewHolder, templateRes: TemplateRes
    ) {
        holder.apply {
            callbacks = listener
            template = templateRes
            templateRes.title?.let { binding.tvTitle.text = it }
            templateRes.subTitle?.let { binding.tvSubTitle.text = it }
            // The list is cleared so that a rebound holder drops the previous template's entries.
            // With null or empty subCategories it stays empty, and tvViewAll keeps whatever
            // visibility it had before.
            items.clear()
            templateRes.subCategories?.let { subCategories ->
                if (subCategories.isNotEmpty()) {
                    items.run {
                        // For example, 5 sub-categories show the first 2, a view-all label
                        // formatted with 5, and a down arrow.
                        if (subCategories.size > 2) {
                            items.addAll(subCategories.take(2))
                            binding.tvViewAll.isVisible = true
                            binding.tvViewAll.text = binding.root.context.getString(
                                R.string.text_view_all_count, subCategories.size
                            )
                            binding.tvViewAll.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.drawable.ic_arrow_down_orange_small, 0
                            )
                        } else {
                            items.addAll(subCategories)
                            binding.tvViewAll.isVisible = false
                        }
                    }
                }
            }
            // A new adapter is built on each bind over the same list instance. The toggle below
            // mutates that list in place and refreshes it.
            binding.rvItems.adapter =
                NpsCsatOrderItemsAdapter(items, this.callbacks)
            binding.rvItems.let {
                it.layoutManager = LinearLayoutManager(binding.root.context)
                // Removing before adding leaves a single copy of the decoration when the holder is
                // rebound. Adding it twice would apply its offsets twice.
                it.removeItemDecoration(itemDecoration)
                it.addItemDecoration(itemDecoration)
            }
            binding.tvViewAll.setOnClickListener {
                holder.apply {
                    binding.rvItems.removeItemDecoration(itemDecoration)
                    binding.rvItems.addItemDecoration(itemDecoration)
                    // The current state is read from the label text. If it equals the view-all
                    // text for the full count, the list expands and the label switches to view
                    // less. Any other text collapses the list again. With 5 sub-categories, the
                    // first tap shows all 5 and the next tap shows 2.
                    when (binding.tvViewAll.text) {
                        binding.root.context.getString(
                            R.string.text_view_all_count, templateRes.subCategories?.size
                        ) -> {
                            items.clear()
                            templateRes.subCategories?.let { subCategories ->
                                items.addAll(subCategories)
                            }
                            binding.tvViewAll.text = binding.root.context.getString(R.string.view_less)
                            binding.tvViewAll.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.drawable.ic_arrow_up_orange, 0
                            )
                            // The list contents were replaced wholesale, so the whole dataset is
                            // refreshed.
                            binding.rvItems.adapter?.notifyDataSetChanged()
                        }

                        else -> {
                            items.clear()
                            templateRes.subCategories?.let { subCategories ->
                                if (subCategories.size > 2) {
                                    items.addAll(subCategories.take(2))
                                    binding.tvViewAll.isVisible = true
                                    binding.tvViewAll.text =
                                        binding.root.context.getString(
                                            R.string.text_view_all_count, subCategories.size
                                        )
                                    binding.tvViewAll.setCompoundDrawablesWithIntrinsicBounds(
                                        0, 0, R.drawable.ic_arrow_down_orange_small, 0
                                    )
                                } else {
                                    items.addAll(subCategories)
                                    binding.tvViewAll.isVisible = false
                                }
                            }
                            binding.rvItems.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty companion object with no members.
     */
    companion object
}
