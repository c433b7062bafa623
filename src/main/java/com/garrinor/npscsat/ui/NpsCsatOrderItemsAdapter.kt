/*
 * Shows each ordered item as a row with its name, quantity, image, food-type icon, emoji rating
 * bar and feedback chips. Ratings the user gives are kept in customizationItems, keyed by a
 * customization id that onBindViewHolder works out and writes into the item's properties before it
 * reads the map. A rating change or a chip click goes through the companion updateItem, which
 * edits that map in place and hands the whole map to callbacks.onFoodRatingsChanged. items must be
 * assigned before the RecyclerView asks for a count. context is filled in onCreateViewHolder and
 * then used for strings and chip inflation.
 */
package com.garrinor.npscsat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.Option
import com.core.data.models.nps_cast.PropertiesRes
import com.core.data.models.nps_cast.RatingsRes
import com.core.data.models.nps_cast.SubCategoryRes
import com.core.data.models.nps_cast.request.FoodItem
import com.core.extensions.loadImage
import com.core.helper.CustomizationHelper
import com.core.network.NextGenNetworkHelper
import com.core.network.constants.nextgen.NextGenNetworkConstants.NetworkConstants
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemNpsCsatOrderItemBinding
import com.brirolor.EmojiRatingBar
import com.brirolor.Ratings

class NpsCsatOrderItemsAdapter() : RecyclerView.Adapter<NpsCsatOrderItemsAdapter.ViewHolder>() {
    /**
     * Must be assigned before getItemCount runs; the no-argument constructor leaves it unset, and
     * reading it unset throws.
     */
    lateinit var items: List<SubCategoryRes>
    /**
     * Stays null until the first onCreateViewHolder, so the quantity text bound through getString
     * is null before then.
     */
    var context: Context? = null
    var callbacks: INpsCsatCallBacks? = null
    /**
     * Keyed by customization id; LinkedHashMap keeps entries in the order they were first rated,
     * and that is the order the callbacks receive.
     */
    var customizationItems: LinkedHashMap<String, FoodItem> = LinkedHashMap()

    constructor(items: List<SubCategoryRes>, callbacks: INpsCsatCallBacks?) : this() {
        this.items = items
        this.callbacks = callbacks
    }

    inner class ViewHolder(val binding: RowItemNpsCsatOrderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        // Stores or updates the rating entry keyed by customization id and notifies the callbacks.
        fun updateItem(
            adapter: NpsCsatOrderItemsAdapter,
            item: PropertiesRes? = null,
            rating: Int? = null,
            rateTags: ArrayList<String>? = null,
            ratedTags: ArrayList<String>,
            isRateTagChange: Boolean = false,
            title: String? = null
        ) {
            // This is the adapter's own map, changed in place, and the same map is later passed to
            // the callback.
            val customizationList = adapter.customizationItems
            if (item != null) {
                item.customizationId?.let { customizationId ->
                    if (customizationList.containsKey(customizationId)) {
                        val foodItem = customizationList[customizationId]
                        foodItem?.let {
                            // Both branches replace the tags, but a tag-only change keeps the
                            // stored rating, so clicking a chip never resets the stars.
                            if (isRateTagChange) {
                                foodItem.ratedTags = ratedTags
                            } else {
                                foodItem.ratedTags = ratedTags
                                if (rating != null) {
                                    foodItem.rating = rating
                                }
                            }
                        }
                    } else {
                        // A new entry is made only when a rating is given, so a tag-only call for
                        // an id that is not yet stored adds nothing.
                        rating?.let {
                            customizationList[customizationId] = FoodItem(
                                ratedTags,
                                rateTags,
                                item.productId,
                                title,
                                item.menuCode,
                                rating
                            )
                        }
                    }
                }
            }
            // Fires on every call, even when item is null or nothing in the map changed.
            adapter.callbacks?.onFoodRatingsChanged(customizationList)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: SubCategoryRes = items[position]
        val mBinding = holder.binding
        // With sizeCode "L" and title "Burger", the row reads "L - Burger"; without a sizeCode it
        // shows the title alone.
        if (!item.properties?.sizeCode.isNullOrEmpty()) {
            mBinding.tvName.text =
                item.properties?.sizeCode!! + " - " + item.properties?.title
        } else {
            mBinding.tvName.text = item.properties?.title
        }
        item.properties?.quantity?.let {
            // A quantity of 3 shows the formatted count, while 1 hides it; a null quantity leaves
            // the view as the recycled row had it.
            if (it.toInt() > 1) {
                mBinding.tvQuantity.visibility = View.VISIBLE
                mBinding.tvQuantity.text = context?.getString(R.string.order_item_count, it.toInt())
            } else {
                mBinding.tvQuantity.visibility = View.GONE
            }
        }
        val list =
            item.properties?.options

        if (!list.isNullOrEmpty()) {

            // The id is rebuilt from the product id and its options on every bind and stored on
            // the properties, because updateItem and bindFeedbackChips read it from there.
            item.properties?.customizationId = CustomizationHelper.buildProductIdList(
                item.properties?.productId,
                item.properties?.options as MutableList<Option>?,
                null
            )

            mBinding.tvDescription.visibility = View.VISIBLE
            mBinding.ivExpandCollapse.visibility = View.VISIBLE
            mBinding.tvDescription.text =
                CustomizationHelper.getCustomizedProductsNameFromOptions(item.properties?.options as MutableList<Option>)
        } else {
            // The match against the COMBO name is case-sensitive, since ignoreCase is false; a
            // combo uses its plain productId as the customization id.
            if (item.properties?.productType?.isNotEmpty() == true &&
                item.properties?.productType.equals(
                    NetworkConstants.COMBO.name, false
                )
            ) {
                item.properties?.customizationId = item.properties?.productId
                mBinding.tvDescription.visibility = View.VISIBLE
                mBinding.ivExpandCollapse.visibility = View.VISIBLE
                item.properties?.subTitle?.let {
                    mBinding.tvDescription.text = it
                }
            } else {
                // An item with no options that is not a combo also uses productId as its id and
                // hides the description and expand control.
                item.properties?.customizationId = item.properties?.productId
                mBinding.ivExpandCollapse.visibility = View.GONE
                mBinding.tvDescription.visibility = View.GONE
            }
        }
        // The final URL is the resolved prefix followed by the stored path itself.
        item.properties?.imageUrl?.let {
            mBinding.ivProduct.loadImage(
                NextGenNetworkHelper.resolveImageUrl(it) + it,
                R.drawable.ic_placeholder_louisiana_kitchen
            )
        }
        item.properties?.foodType?.let {
            // Any foodType other than the VEG name gets the non-veg icon, and a null foodType
            // leaves the icon untouched.
            if (it == NetworkConstants.VEG.name) {
                mBinding.ivFoodType.setImageResource(R.drawable.ic_food_type_veg)
            } else {
                mBinding.ivFoodType.setImageResource(R.drawable.ic_food_type_non_veg)
            }
        }
        // Rows are recycled, so the rating bar and chips are restored from the map here rather
        // than kept in the views.
        item.properties?.customizationId?.let { customizationId ->
            if (customizationItems.containsKey(customizationId)) {
                mBinding.emojiRbRating.setStarSizes(24, 16)
                val foodItem = customizationItems[customizationId]
                foodItem?.let {
                    if (foodItem.rating > 0) {
                        mBinding.emojiRbRating.setSelectedRate(
                            EmojiRatingBar.ratingFromValue(foodItem.rating))
                        var feedBackRatings: RatingsRes? = null
                        item.ratings?.let {
                            // The rating options are looked up with the stored rating value, the
                            // same lookup that onRatingChanged does with the new value.
                            feedBackRatings = it[foodItem.rating]
                        }
                        feedBackRatings?.let {
                            if (mBinding.tvFeedbackQ.visibility == View.GONE) {
                                mBinding.tvFeedbackQ.visibility = View.VISIBLE
                            }
                            mBinding.tvFeedbackQ.text = feedBackRatings!!.title
                        }
                        // Passing false restores the saved tag selections for the stored rating.
                        bindFeedbackChips(
                            feedBackRatings,
                            mBinding.cgFeedback,
                            item.properties,
                            false
                        )
                    } else {
                        // A stored rating of 0 or less is treated the same as having no entry:
                        // empty stars and no chips.
                        mBinding.emojiRbRating.setStarSizes(24, 16)
                        mBinding.emojiRbRating.setCurrentRateStatus(Ratings.EMPTY)
                        mBinding.cgFeedback.removeAllViews()
                    }
                }
            } else {
                mBinding.emojiRbRating.setStarSizes(24, 16)
                mBinding.emojiRbRating.setCurrentRateStatus(Ratings.EMPTY)
                mBinding.cgFeedback.removeAllViews()
            }
        }

        mBinding.ivExpandCollapse.setOnClickListener(NpsCsatClickListener(mBinding, 2))

        // A new listener is set on every bind, so it always captures the item now shown in this
        // row.
        mBinding.emojiRbRating.setRateChangeListener(object :
            EmojiRatingBar.OnRateChangeListener {
            override fun onRatingChanged(newInt: Int) {
                var feedBackRatings: RatingsRes? = null
                item.ratings?.let {
                    feedBackRatings = item.ratings?.get(newInt)
                }
                feedBackRatings?.let {
                    if (mBinding.tvFeedbackQ.visibility == View.GONE) {
                        mBinding.tvFeedbackQ.visibility = View.VISIBLE
                    }
                    mBinding.tvFeedbackQ.text = feedBackRatings!!.title
                }
                // Passing true builds every chip unchecked and returns an empty list, so choosing
                // a new rating clears earlier tags. For example, an item rated 4 with tag A, then
                // changed to 2, is stored with rating 2 and no tags.
                val ratedTags = bindFeedbackChips(
                    feedBackRatings,
                    mBinding.cgFeedback,
                    item.properties,
                    true
                )
                var title = item.properties?.title
                if (!item.properties?.sizeCode.isNullOrEmpty()) {
                    title = item.properties?.sizeCode!! + " - " + item.properties?.title
                }
                // These tags are passed as rateTags, which updateItem uses only when it creates a
                // new entry.
                val tags = item.ratings?.get(newInt)?.tags
                updateItem(this@NpsCsatOrderItemsAdapter, item.properties, newInt, tags, ratedTags, false, title)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_nps_csat_order_item, parent, false)
        val mBinding = RowItemNpsCsatOrderItemBinding.bind(inflater)
        return ViewHolder(mBinding)
    }

    // Fills the chip group with the tags of the given rating; returns the list of selected tags.
    fun bindFeedbackChips(item: RatingsRes?,
                          chipLayout: ChipGroup,
                          properties: PropertiesRes?,
                          isFromRatingChange: Boolean): ArrayList<String> {
        val list: ArrayList<String> = ArrayList()
        // This list is returned to the caller and captured by every chip's click listener, so each
        // click edits it and sends it to updateItem as the rated tags.
        var newList: ArrayList<String> = ArrayList()
        item?.let {
            if (chipLayout.visibility == View.GONE) {
                chipLayout.visibility = View.VISIBLE
            }
            list.addAll(item.tags)
            newList = ArrayList()
            properties?.customizationId?.let { customizationId ->
                if (customizationItems.containsKey(customizationId)) {
                    val foodItem = customizationItems[customizationId]
                    // Saved tags are loaded only on a plain rebind and when the stored rating is above 0.
                    if (foodItem != null && foodItem.rating > 0 && !isFromRatingChange) {
                        val ratedTags = foodItem.ratedTags
                        if (ratedTags != null) {
                            newList.addAll(ratedTags)
                        }
                    }
                }
            }
            // Existing chips are removed first so that a rebind does not add a second set.
            chipLayout.removeAllViews()
            list.forEach {
                val chip = LayoutInflater.from(context)
                    .inflate(R.layout.view_nps_csat_chip, null) as Chip
                // Chips are checked only when saved tags were loaded; after a rating change they
                // all start unchecked.
                if (newList.isNotEmpty() && !isFromRatingChange)
                    chip.isChecked =
                        newList.contains(it)
                else
                    chip.isChecked = false
                chip.text = it
                chip.setOnClickListener {
                    val tag = chip.text.toString()
                    // The click listener sees the chip's checked state after the click, so checked
                    // means the tag was just selected.
                    if (chip.isChecked) {
                        newList.add(tag)
                    } else {
                        newList.remove(tag)
                    }
                    updateItem(
                        this@NpsCsatOrderItemsAdapter,
                        properties,
                        ratedTags = newList,
                        isRateTagChange = true
                    )
                }
                chipLayout.addView(chip)
            }
        }
        // When no rating options were given, the chips are left as they were and an empty list is
        // returned.
        return newList
    }
}
