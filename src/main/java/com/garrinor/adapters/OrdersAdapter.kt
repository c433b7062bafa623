/*
 * Binds a list of OrderResponse records into RecyclerView rows that show the order date, the
 * rounded net price, up to three item lines, an order-state label and an optional feedback-rating
 * area. onCreateViewHolder inflates ItemOrderBinding into a ViewHolder, and onBindViewHolder fills
 * that row from orders[i], choosing texts and visibilities by item count, orderState and the
 * rating flags. The screenName given at construction is read both while binding, to pick the
 * action button's caption, and in ViewHolder.onClick, to pick which callback that button fires.
 * Every user action is forwarded to the IOrderListener passed in, and the adapter changes no order
 * data itself.
 */
package com.garrinor.adapters

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.orders.OrderResponse
import com.core.extensions.capitalize
import com.core.extensions.getContextColor
import com.brirolor.EmojiRatingBar
import com.core.extensions.setForegroundColor
import com.core.helper.CustomizationHelper
import com.core.utils.DateUtils
import com.garrinor.R
import com.garrinor.databinding.ItemOrderBinding
import com.brirolor.Ratings
import java.util.Locale
import kotlin.math.roundToInt

/**
 * screenName is compared only against "track_order_screen" and "order_history_screen". Any other
 * value, including null, leaves the action button caption untouched and makes its click do
 * nothing.
 */
class OrdersAdapter(
    mOrdersList: ArrayList<OrderResponse>,
    val listener: IOrderListener,
    private val screenName: String?
) : RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {

    /**
     * Holds the caller's list reference rather than a copy, so the caller can add or remove orders
     * and then notify the adapter. getItemCount and onBindViewHolder both read this same list.
     */
    private val orders = mOrdersList

    /**
     * The row count equals the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Rows are recycled, so the item branches and the rating branches below set visibility
     * explicitly in both directions instead of relying on layout defaults.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val order: OrderResponse = orders[i]
        val context: Context = viewHolder.itemView.context
        // The caption chosen here and the click routing in ViewHolder.onClick rely on the same two
        // screenName literals. Changing one without the other would show one caption but fire a
        // different callback.
        val isTrackOrderScreen = screenName == "track_order_screen"
        if (isTrackOrderScreen) {
            viewHolder.binding.tvReorder.text = viewHolder.itemView.context.getString(R.string.track_order)
        } else if (screenName == "order_history_screen") {
            viewHolder.binding.tvReorder.text = viewHolder.itemView.context.getString(R.string.text_reorder)
        }

        // The pattern gives a two-digit day, an abbreviated month name and a four-digit year; how
        // the timestamp is read is left to DateUtils.formatDate.
        viewHolder.binding.tvOrderDate.text = DateUtils.formatDate(order.orderTimeStamp, "dd MMM yyyy")
        // netPrice is rounded to the nearest whole number before formatting, so 249.5 shows as 250
        // and 249.4 as 249, and no decimals reach the order_price string.
        viewHolder.binding.tvAmount.text =
            String.format(context.getString(R.string.order_price), order.netPrice.roundToInt().toString())
        when {
            // A null or empty item list skips this whole block, so none of the item views are
            // written for such an order.
            !order.items.isNullOrEmpty() -> {
                // Items are placed by position: items[0] goes to tvItems, items[1] to tvItems1 and
                // items[2] to tvItems2, each with its own count and description view. Sizes 1 to 3
                // fill that many lines and blank the rest, and larger sizes show the first three
                // plus a remaining count.
                when (order.items.size) {
                    1 -> {
                        //Shows only one item in the current order list
                        viewHolder.binding.tvItemsCount.text =
                            String.format(context.getString(R.string.order_item_count), order.items[0].quantity)
                        // An item line reads "<sizeCode> - <name>" when a size code exists, so
                        // sizeCode "L" with name "Pizza" gives "L - Pizza"; without a size code
                        // only the name is shown.
                        if (!order.items[0].product.sizeCode.isNullOrEmpty()) {
                            viewHolder.binding.tvItems.text =
                                order.items[0].product.sizeCode + " - " + order.items[0].product.name
                        } else
                            viewHolder.binding.tvItems.text = order.items[0].product.name

                        // The description shows only when the product has options, with text built
                        // by CustomizationHelper; otherwise it is hidden so a recycled row does
                        // not keep an older description.
                        if (!order.items[0].product.options.isNullOrEmpty()) {
                            viewHolder.binding.tvItemDescription.visibility = View.VISIBLE
                            viewHolder.binding.tvItemDescription.text =
                                CustomizationHelper.getCustomizedProductsNameFromOptions(order.items[0].product.options)
                        } else {
                            viewHolder.binding.tvItemDescription.visibility = View.GONE
                        }
                        // With one item, the second and third lines are blanked and their
                        // descriptions hidden, because a recycled row may have shown up to three
                        // items before.
                        viewHolder.binding.tvItems1Count.text = ""
                        viewHolder.binding.tvItems1.text = ""
                        viewHolder.binding.tvItem1Description.visibility = View.GONE
                        viewHolder.binding.tvItems2Count.text = ""
                        viewHolder.binding.tvItems2.text = ""
                        viewHolder.binding.tvItem2Description.visibility = View.GONE
                    }
                    2 -> {
                        //Shows two items in the current order list
                        viewHolder.binding.tvItemsCount.text =
                            String.format(context.getString(R.string.order_item_count), order.items[0].quantity)
                        if (!order.items[0].product.sizeCode.isNullOrEmpty()) {
                            viewHolder.binding.tvItems.text =
                                order.items[0].product.sizeCode + " - " + order.items[0].product.name
                        } else
                            viewHolder.binding.tvItems.text = order.items[0].product.name
                        if (!order.items[0].product.options.isNullOrEmpty()) {
                            viewHolder.binding.tvItemDescription.visibility = View.VISIBLE
                            viewHolder.binding.tvItemDescription.text =
                                CustomizationHelper.getCustomizedProductsNameFromOptions(order.items[0].product.options)
                        } else {
                            viewHolder.binding.tvItemDescription.visibility = View.GONE
                        }
                        viewHolder.binding.tvItems1Count.text =
                            String.format(context.getString(R.string.order_item_count), order.items[1].quantity)
                        if (!order.items[1].product.sizeCode.isNullOrEmpty()) {
                            viewHolder.binding.tvItems1.text =
                                order.items[1].product.sizeCode + " - " + order.items[1].product.name
                        } else
                            viewHolder.binding.tvItems1.text = order.items[1].product.name
                        if (!order.items[1].product.options.isNullOrEmpty()) {
                            viewHolder.binding.tvItem1Description.visibility = View.VISIBLE
                            viewHolder.binding.tvItem1Description.text =
                                CustomizationHelper.getCustomizedProductsNameFromOptions(order.items[1].product.options)
                        } else {
                            viewHolder.binding.tvItem1Description.visibility = View.GONE
                        }
                        // With two items, only the third line is cleared.
                        viewHolder.binding.tvItems2Count.text = ""
                        viewHolder.binding.tvItems2.text = ""
                        viewHolder.binding.tvItem2Description.visibility = View.GONE
                    }
                    // With three items, all three lines are filled and nothing is cleared.
                    3 -> {
                        //Shows three items in the current order list
                        viewHolder.binding.tvItemsCount.text =
                            String.format(context.getString(R.string.order_item_count), order.items[0].quantity)
                        if (!order.items[0].product.sizeCode.isNullOrEmpty()) {
                            viewHolder.binding.tvItems.text =
                                order.items[0].product.sizeCode + " - " + order.items[0].product.name
                        } else
                            viewHolder.binding.tvItems.text = order.items[0].product.name
                        if (!order.items[0].product.options.isNullOrEmpty()) {
                            viewHolder.binding.tvItemDescription.visibility = View.VISIBLE
                            viewHolder.binding.tvItemDescription.text =
                                CustomizationHelper.getCustomizedProductsNameFromOptions(order.items[0].product.options)
                        } else {
                            viewHolder.binding.tvItemDescription.visibility = View.GONE
                        }
                        viewHolder.binding.tvItems1Count.text =
                            String.format(context.getString(R.string.order_item_count), order.items[1].quantity)
                        if (!order.items[1].product.sizeCode.isNullOrEmpty()) {
                            viewHolder.binding.tvItems1.text =
                                order.items[1].product.sizeCode + " - " + order.items[1].product.name
                        } else
                            viewHolder.binding.tvItems1.text = order.items[1].product.name
                        if (!order.items[1].product.options.isNullOrEmpty()) {
                            viewHolder.binding.tvItem1Description.visibility = View.VISIBLE
                            viewHolder.binding.tvItem1Description.text =
                                CustomizationHelper.getCustomizedProductsNameFromOptions(order.items[1].product.options)
                        } else {
                            viewHolder.binding.tvItem1Description.visibility = View.GONE
                        }
                        viewHolder.binding.tvItems2Count.text =
                            String.format(context.getString(R.string.order_item_count), order.items[2].quantity)
                        if (!order.items[2].product.sizeCode.isNullOrEmpty()) {
                            viewHolder.binding.tvItems2.text =
                                order.items[2].product.sizeCode + " - " + order.items[2].product.name
                        } else
                            viewHolder.binding.tvItems2.text = order.items[2].product.name
                        if (!order.items[2].product.options.isNullOrEmpty()) {
                            viewHolder.binding.tvItem2Description.visibility = View.VISIBLE
                            viewHolder.binding.tvItem2Description.text =
                                CustomizationHelper.getCustomizedProductsNameFromOptions(order.items[2].product.options)
                        } else {
                            viewHolder.binding.tvItem2Description.visibility = View.GONE
                        }
                    }
                    else -> {
                        //Shows only 3 items and remaining count in the current order list
                        viewHolder.binding.tvItemsCount.text =
                            String.format(context.getString(R.string.order_item_count), order.items[0].quantity)
                        if (!order.items[0].product.sizeCode.isNullOrEmpty()) {
                            viewHolder.binding.tvItems.text =
                                order.items[0].product.sizeCode + " - " + order.items[0].product.name
                        } else
                            viewHolder.binding.tvItems.text = order.items[0].product.name
                        if (!order.items[0].product.options.isNullOrEmpty()) {
                            viewHolder.binding.tvItemDescription.visibility = View.VISIBLE
                            viewHolder.binding.tvItemDescription.text =
                                CustomizationHelper.getCustomizedProductsNameFromOptions(order.items[0].product.options)
                        } else {
                            viewHolder.binding.tvItemDescription.visibility = View.GONE
                        }
                        viewHolder.binding.tvItems1Count.text =
                            String.format(context.getString(R.string.order_item_count), order.items[1].quantity)
                        if (!order.items[1].product.sizeCode.isNullOrEmpty()) {
                            viewHolder.binding.tvItems1.text =
                                order.items[1].product.sizeCode + " - " + order.items[1].product.name
                        } else
                            viewHolder.binding.tvItems1.text = order.items[1].product.name
                        if (!order.items[1].product.options.isNullOrEmpty()) {
                            viewHolder.binding.tvItem1Description.visibility = View.VISIBLE
                            viewHolder.binding.tvItem1Description.text =
                                CustomizationHelper.getCustomizedProductsNameFromOptions(order.items[1].product.options)
                        } else {
                            viewHolder.binding.tvItem1Description.visibility = View.GONE
                        }
                        viewHolder.binding.tvItems2Count.text =
                            String.format(context.getString(R.string.order_item_count), order.items[2].quantity)
                        val totalItems = order.items
                        // The third line merges its item name with the remaining-count text. The
                        // name is built separately here so that its length can mark where the
                        // styled part begins.
                        val itemName: String = if (!order.items[2].product.sizeCode.isNullOrEmpty()) {
                            order.items[2].product.sizeCode + " - " + order.items[2].product.name
                        } else {
                            order.items[2].product.name!!
                        }
                        // remaining counts the items beyond the three shown, so an order with five
                        // items gives 5 - 3 = 2.
                        val remaining: Int = totalItems?.size?.minus(3) ?: 0
                        val remainingText = String.format(
                            context.getString(R.string.rem_item_count),
                            remaining
                        )
                        // The text is the name, one space, then the remaining text. For example, a
                        // 9-character name puts the styled range from index 10 to the end, which
                        // leaves the name and the separating space unstyled.
                        val spannableString = SpannableString(
                            itemName + " " + remainingText
                        )
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // No action; the span only styles the remaining count
                            }

                            // super applies ClickableSpan's default link styling, which includes
                            // an underline; the next line removes only the underline.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }
                        // The clickable range starts just after the space that follows itemName,
                        // so it covers only the remaining-count text.
                        spannableString.setSpan(
                            clickableSpan,
                            itemName.length + 1, spannableString.length, 0
                        )
                        // The same range is recoloured with pop_dark_grey through the
                        // setForegroundColor extension, which sets the remaining-count text apart
                        // from the item name.
                        setForegroundColor(
                            spannableString,
                            context.getContextColor(R.color.pop_dark_grey),
                            itemName.length + 1, spannableString.length
                        )
                        // LinkMovementMethod lets a TextView pass touches to its ClickableSpans,
                        // and it is set on the third line before that line's text.
                        viewHolder.binding.tvItems2.movementMethod =
                            LinkMovementMethod.getInstance()
                        viewHolder.binding.tvItems2.text = spannableString
                        // The third item's description stays hidden in this branch, even if that
                        // item has options, because the line now carries the name and the
                        // remaining count.
                        viewHolder.binding.tvItem2Description.visibility = View.GONE
                    }
                }
            }
        }


        // The label in tvOrderId depends on orderState. SUCCESS shows the store order number in
        // black, CANCELLED and FAILED show fixed red messages, null defers to orderStatus, and any
        // other value becomes a generated "Order ..." text.
        when (order.orderState) {
            "SUCCESS" -> {
                viewHolder.binding.tvOrderId.text =
                    String.format(context.getString(R.string.order_number), order.store.orderId)
                viewHolder.binding.tvOrderId.setTextColor(
                    context.getContextColor(R.color.pop_black)
                )
            }
            "CANCELLED" -> {
                viewHolder.binding.tvOrderId.text =
                    context.getString(R.string.text_order_cancelled)
                viewHolder.binding.tvOrderId.setTextColor(
                    context.getContextColor(R.color.pop_red)
                )
            }
            "FAILED" -> {
                viewHolder.binding.tvOrderId.text =
                    context.getString(R.string.order_failed)
                viewHolder.binding.tvOrderId.setTextColor(
                    context.getContextColor(R.color.pop_red)
                )
            }
            null -> {
                // Without an order state, fall back to the order status flag
                if (order.orderStatus) {
                    // A true orderStatus gives the same black order-number label as SUCCESS, and
                    // false gives the same red failure text as FAILED.
                    viewHolder.binding.tvOrderId.text =
                        String.format(context.getString(R.string.order_number), order.store.orderId)
                    viewHolder.binding.tvOrderId.setTextColor(
                        context.getContextColor(R.color.pop_black)
                    )
                } else {
                    viewHolder.binding.tvOrderId.text =
                        context.getString(R.string.order_failed)
                    viewHolder.binding.tvOrderId.setTextColor(
                        context.getContextColor(R.color.pop_red)
                    )
                }
            }
            else -> {
                // Unknown states have their underscores removed and are lowercased before
                // capitalize, so "OUT_FOR_DELIVERY" becomes "outfordelivery" before capitalizing.
                // The text colour is set to the default black here.
                viewHolder.binding.tvOrderId.text = "Order ${
                    order.orderState?.replace("_", "")?.lowercase(Locale.getDefault())
                    ?.capitalize()
                }"
                viewHolder.binding.tvOrderId.setTextColor(
                    context.getContextColor(R.color.pop_black)
                )
            }
        }
        // Star sizes are set on both emoji bars at every bind, whatever the visibility of the
        // rating section.
        viewHolder.binding.emojiRbRatingOther.setStarSizes(20, 10)
        viewHolder.binding.emojiRbRating.setStarSizes(24, 16)
        // ratingType is passed to every rating callback below. It stays 0 unless an overall rating
        // exists and a food or delivery rating is missing; it becomes 1 when the food rating is
        // missing and 2 when only the delivery rating is missing. The lambdas capture this
        // variable, so they report the value worked out for this bind.
        var ratingType = 0
        // shouldShowFeedbackRating gates the whole rating area; when it is false, every rating
        // view is hidden and ratingType stays 0.
        if (order.shouldShowFeedbackRating) {
            viewHolder.binding.view3.visibility = View.VISIBLE
            // A positive overallRating means the order has already been rated, so the rate-order
            // prompt is hidden and the overall emoji bar shows the stored value; zero or less
            // shows the prompt instead.
            if (order.overallRating > 0) {
                // ratingFromValue turns the numeric overallRating into the Ratings value that the
                // following EmojiRatingBar calls take.
                val rating: Ratings = EmojiRatingBar.ratingFromValue(
                    order.overallRating
                )
                viewHolder.binding.linRateOrder.visibility = View.GONE
                viewHolder.binding.clRatingsOverall.visibility = View.VISIBLE
                viewHolder.binding.emojiRbRatingOverall.updateStarImages()
                viewHolder.binding.emojiRbRatingOverall.setCurrentRateStatus(rating)
                viewHolder.binding.emojiRbRatingOverall.updateRateStatusVisibility(rating)
                viewHolder.binding.emojiRbRatingOverall.setStarSizeAsWrapContent(4)
                viewHolder.binding.emojiRbRatingOverall.setupConstraintsAccToRating(rating)
                // The secondary rating row appears only when at least one of the food and delivery
                // ratings is still missing.
                if (order.deliveryRatingProvided && order.foodRatingProvided) {
                    viewHolder.binding.clRatingsOther.visibility = View.GONE
                    viewHolder.binding.view4.visibility = View.GONE
                } else {
                    viewHolder.binding.clRatingsOther.visibility = View.VISIBLE
                    viewHolder.binding.view4.visibility = View.VISIBLE
                    when {
                        // When both ratings are missing, food is asked for first. This case and
                        // the next give the same caption and type, so food always takes priority
                        // over delivery.
                        !order.deliveryRatingProvided && !order.foodRatingProvided -> {
                            ratingType = 1
                            viewHolder.binding.tvCaptionRatingOther.text =
                                context.getString(R.string.rate_your_food)
                        }
                        !order.foodRatingProvided -> {
                            ratingType = 1
                            viewHolder.binding.tvCaptionRatingOther.text =
                                context.getString(R.string.rate_your_food)
                        }
                        else -> {
                            // This case is reached only when the food rating exists and the
                            // delivery rating does not.
                            ratingType = 2
                            // A non-empty deliveryType other than "D" selects the
                            // takeaway-or-dine-in caption; null, empty or "D" selects the delivery
                            // caption.
                            if (!order.deliveryType.isNullOrEmpty() && order.deliveryType != "D") {
                                viewHolder.binding.tvCaptionRatingOther.text =
                                    context.getString(R.string.rate_your_takeaway_or_dinein)
                            } else
                                viewHolder.binding.tvCaptionRatingOther.text =
                                    context.getString(R.string.rate_your_delivery)
                        }
                    }
                }
            } else {
                // For an order not yet rated, only the prompt shows, and ratingType stays 0.
                viewHolder.binding.linRateOrder.visibility = View.VISIBLE
                viewHolder.binding.clRatingsOverall.visibility = View.GONE
                viewHolder.binding.clRatingsOther.visibility = View.GONE
                viewHolder.binding.view4.visibility = View.GONE
            }

        } else {
            viewHolder.binding.view3.visibility = View.GONE
            viewHolder.binding.linRateOrder.visibility = View.GONE
            viewHolder.binding.clRatingsOverall.visibility = View.GONE
            viewHolder.binding.clRatingsOther.visibility = View.GONE
            viewHolder.binding.view4.visibility = View.GONE
        }

        // The ViewHolder itself handles reorder clicks, so the action depends on screenName and
        // uses adapterPosition at click time.
        viewHolder.binding.tvReorder.setOnClickListener(viewHolder)
        // The row click passes i, the position captured when this row was bound, rather than
        // reading adapterPosition at click time.
        viewHolder.itemView.setOnClickListener {
            listener.onOrderClicked(
                i
            )
        }
        // The prompt and flRatings both report 0 as the first argument, whereas the emoji bars
        // pass the rating that was tapped.
        viewHolder.binding.linRateOrder.setOnClickListener {
            listener.onRateOrder(
                0,
                ratingType, order.id
            )
        }
        viewHolder.binding.flRatings.setOnClickListener {
            listener.onRateOrder(
                0, ratingType,
                order.id
            )
        }

        // Both emoji bars forward the tapped rating with this bind's ratingType and order id, and
        // the callback receives nothing that says which bar was tapped.
        viewHolder.binding.emojiRbRating.setRateClickListener { rating ->
            listener.onRateOrder(
                rating, ratingType, order.id
            )
        }

        viewHolder.binding.emojiRbRatingOther.setRateClickListener { rating ->
            listener.onRateOrder(
                rating, ratingType, order.id
            )
        }
    }

    /**
     * Each row inflates ItemOrderBinding without attaching it to the parent, leaving RecyclerView
     * to add it. The view type i is ignored, so all rows share one layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(ItemOrderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    /**
     * The class is inner so that onClick can read the adapter's screenName and listener;
     * onBindViewHolder registers it only on tvReorder.
     */
    inner class ViewHolder(val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        /**
         * Only the tv_reorder id is handled. adapterPosition is read when the click happens, so it
         * reflects the row's current place in the list.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.tv_reorder -> {
                    if (screenName == "track_order_screen") {
                        listener.onTrackOrderClicked(adapterPosition)
                    } else if(screenName == "order_history_screen"
                    ) {
                        listener.onReorderClicked(adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Implemented by the hosting screen; every position argument is a row index into the adapter's
     * list.
     */
    interface IOrderListener {
        fun onOrderClicked(position: Int)
        fun onTrackOrderClicked(position: Int)
        fun onReorderClicked(position: Int)
        /**
         * isRateOrder is 0 when it comes from the prompt or flRatings, and the tapped rating when
         * it comes from an emoji bar. ratingType is 0, 1 or 2 as worked out in onBindViewHolder,
         * and orderId is the order's id.
         */
        fun onRateOrder(isRateOrder: Int, ratingType: Int, orderId: String?)
    }

}
