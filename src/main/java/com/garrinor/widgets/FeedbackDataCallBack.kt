/*
 * Binds the CSAT home widget card from an NpsCsatWidgetResponse once the request succeeds. With a
 * body and an activity present, onSuccessResponse shows the card, logs an impression event, and
 * fills the title, close button, item summary, thumbnails, rating bar and order-mode line. Taps
 * are handed to ClickActionListener, RatingClickHandler and ActionClickListener, which all receive
 * the same FeedbackWidget. A null body, or any call to onModelReceived, removes the card from the
 * widget's container. widget.activity must be set beforehand, or a non-null body binds nothing.
 */
package com.garrinor.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.core.data.models.BaseResponseModel
import com.core.data.models.nps_cast.NpsCsatWidgetResponse
import com.core.extensions.loadImage
import com.core.network.NextGenNetworkHelper
import com.core.network.ResponseCallBack
import com.core.utils.DateUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.mapOrderTypeEnumName
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.google.android.material.card.MaterialCardView
import com.moengage.cards.ui.internal.adapter.ClickActionListener
import com.garrinor.R
import com.garrinor.adapters.ActionClickListener
import com.brirolor.EmojiRatingBar
import java.util.Calendar
import retrofit2.Call
import retrofit2.Response

class FeedbackDataCallBack(call: Call<NpsCsatWidgetResponse>, private val widget: FeedbackWidget, private val rootView: View) : ResponseCallBack<NpsCsatWidgetResponse>(call) {
    override fun onSuccessResponse(raw: Response<*>?) {
        // Generic types are erased, so this cast cannot fail at runtime; a body of another type
        // would only fail when its fields are read.
        @Suppress("UNCHECKED_CAST")
        val response = raw as Response<NpsCsatWidgetResponse>?
        val activity = widget.activity
        // When the body is present but the activity is null, neither branch runs and the card is
        // left as it was.
        if (response?.body() != null && activity != null) {
            rootView.findViewById<MaterialCardView>(R.id.cv_parent)?.visibility = View.VISIBLE
            val orderMode = response.body()?.order?.deliveryOrderType?.deliveryTypeCode
            // A tracking failure is caught and printed so that it cannot stop the card from being
            // bound.
            try {
                AmpBaseEventsHelper.trackBaseEvent(
                    context = activity, eventName = "CSAT_Home_Impression", userAction = "impression",
                    sectionName = "CSAT home widget",
                    previousScreenName = NordaNoDataInitializer.source,
                    screenName = NordaNoDataInitializer.screenName,
                    orderType = mapOrderTypeEnumName(orderMode),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rootView.findViewById<TextView>(R.id.tv_title)?.text = widget.widgetModel?.label
            rootView.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(
                ClickActionListener(
                response.body(), activity, widget, rootView, 7
            )
            )
            val tvItems = rootView.findViewById<TextView>(R.id.tv_items)
            val tvCount = rootView.findViewById<TextView>(R.id.tv_count)
            val ivItemOne = rootView.findViewById<ImageView>(R.id.iv_item_one)
            val ivItemTwo = rootView.findViewById<ImageView>(R.id.iv_item_two)
            val ivItemThree = rootView.findViewById<ImageView>(R.id.iv_item_three)

            response.body()?.order?.items?.let { items ->
                if (items.isNotEmpty()) {
                    // Sorting by pricePerQty descending puts the most expensive item first, so
                    // that item names the summary and fills the first thumbnail.
                    items.sortedByDescending { it.pricePerQty }.let { sortedItems ->
                        if (sortedItems.size > 1) {
                            // A sizeCode "L" and name "Gumbo" give "L - Gumbo"; a null or empty
                            // size code gives the name alone.
                            val itemDetails = if (sortedItems[0].product?.sizeCode.isNullOrEmpty()) {
                                sortedItems[0].product?.name
                            } else {
                                "${sortedItems[0].product?.sizeCode} - ${sortedItems[0].product?.name}"
                            }
                            tvItems?.text = itemDetails
                            tvCount?.visibility = View.VISIBLE
                            // The count shows the items beyond the named one, so four items pass
                            // "3" into R.string.items.
                            tvCount?.text = "+ " + activity.getString(
                                R.string.items,
                                "${sortedItems.size-1}",
                            )
                            // The third thumbnail slot is shown only for more than two items; with
                            // exactly two it is hidden.
                            if(sortedItems.size>2){
                                ivItemTwo?.visibility = View.VISIBLE
                                ivItemThree?.visibility = View.VISIBLE
                            }else{
                                ivItemTwo?.visibility = View.VISIBLE
                                ivItemThree?.visibility = View.GONE
                            }
                            sortedItems[0].product?.imageUrl?.let {
                                // Image loads are skipped while the activity is finishing or
                                // destroyed.
                                if(!activity.isFinishing && !activity.isDestroyed){
                                    // The URL is the result of resolveImageUrl for the path with
                                    // the path itself appended, and the placeholder drawable is
                                    // shown until it loads.
                                    ivItemOne?.loadImage(
                                        NextGenNetworkHelper.resolveImageUrl(it).plus(it), R.drawable.ic_placeholder_louisiana_kitchen
                                    )
                                }
                            }
                            sortedItems[1].product?.imageUrl?.let {
                                if(!activity.isFinishing && !activity.isDestroyed){
                                    ivItemTwo?.loadImage(
                                        NextGenNetworkHelper.resolveImageUrl(it).plus(it), R.drawable.ic_placeholder_louisiana_kitchen
                                    )
                                }
                            }
                        } else {
                            // A single item shows its plain name without the size code, and the
                            // count and the other two slots are hidden.
                            tvItems?.text = sortedItems[0].product?.name
                            tvCount?.visibility = View.GONE
                            ivItemTwo?.visibility = View.GONE
                            ivItemThree?.visibility = View.GONE
                            sortedItems[0].product?.imageUrl?.let {
                                if(!activity.isFinishing && !activity.isDestroyed){
                                    ivItemOne?.loadImage(
                                        NextGenNetworkHelper.resolveImageUrl(it).plus(it), R.drawable.ic_placeholder_louisiana_kitchen
                                    )
                                }
                            }
                        }
                    }
                }
            }


            val ratings = rootView.findViewById<EmojiRatingBar>(R.id.emoji_rb_rating)
            ratings?.setStarSizes(24,16)
            // The handler receives the whole response so it can read the order type and order id
            // when a rating is tapped.
            ratings?.setRateClickListener(RatingClickHandler(activity, response.body()!!, widget))
            rootView.findViewById<MaterialCardView>(R.id.cv_parent)?.setOnClickListener(
                ActionClickListener(
                activity,
                response.body()!!,
                widget,
                1
            )
            )


            // "D" and any unknown code map to the delivered text, "DINEIN" to dine-in and "P" to
            // take-away; a null code leaves orderType null, so the mode line below is not set.
            val orderType = response.body()?.order?.deliveryOrderType?.deliveryTypeCode?.let { code ->
                when (code) {
                    "D" -> {
                        activity.getString(R.string.s_delivered)
                    }

                    "DINEIN" -> {
                        activity.getString(R.string.s_dine_in)
                    }

                    "P" -> {
                        activity.getString(R.string.take_away)
                    }

                    else -> {
                        activity.getString(R.string.s_delivered)
                    }
                }
            }
            val dateTimeString = response.body()?.order?.let { order ->
                val timeStamp = order.orderTimeStamp
                // One Calendar first reads today's year and day-of-year, then is moved to the
                // order timestamp; the order counts as today only if both values match.
                val firstCalendar = Calendar.getInstance()
                val firstYear = firstCalendar.get(Calendar.YEAR)
                val firstDayOfYear = firstCalendar.get(Calendar.DAY_OF_YEAR)
                firstCalendar.timeInMillis = timeStamp
                val secondYear = firstCalendar.get(Calendar.YEAR)
                val secondDayOfYear = firstCalendar.get(Calendar.DAY_OF_YEAR)
                if (firstYear != secondYear || firstDayOfYear != secondDayOfYear) {
                    // An order from another day reads as a date such as "05 Mar 2024", while one
                    // from today reads as an uppercased time such as "07:45 PM".
                    activity.getString(
                        R.string.s_other_than_today_order_time,
                        DateUtils.formatDate(timeStamp, "dd MMM yyyy")
                    )
                } else {
                    activity.getString(
                        R.string.s_today_order_time,
                        DateUtils.formatDate(timeStamp, "hh:mm a").uppercase()
                    )
                }
            }
            val tvOrderMode = rootView.findViewById<TextView>(R.id.tv_order_mode)
            // The mode line is written only when both the order type and the time text exist;
            // otherwise its layout text remains.
            if (orderType != null && dateTimeString != null && tvOrderMode != null) {
                tvOrderMode.text = "$orderType $dateTimeString"
            }
        } else if (response?.body() == null) {
            // This runs whenever the body is null, with or without an activity.
            widget.removeWidget(rootView)
        }
    }

    override fun onModelReceived(model: BaseResponseModel) {
        widget.removeWidget(rootView)
    }
}
