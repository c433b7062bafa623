/*
 * Routes one View click to one of several handlers, chosen by an integer action type fixed at
 * construction. The four untyped constructor slots are cast back to the types each branch expects,
 * so a caller must fill them in the order and with the types that branch casts to, or the cast
 * fails when the click happens. The branches cover card widget and container clicks, order-row
 * taps, address-type selection, rating-tag chips and closing a feedback widget.
 */
package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.core.data.models.BaseResponseModel
import com.core.data.models.nps_cast.NpsCsatWidgetResponse
import com.core.data.models.nps_cast.PropertiesRes
import com.core.data.models.orders.OrderResponse
import com.core.data.models.uimodels.address.AddAddressTypeInfo
import com.core.extensions.loadImage
import com.core.network.ApiBuilder
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.mapOrderTypeEnumName
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.google.android.material.chip.Chip
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.Container
import com.moengage.cards.core.model.Widget
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.adapters.OrdersAdapter
import com.garrinor.databinding.NextGenRowItemAddressTypeBinding
import com.garrinor.nextgen.adapters.NextGenLocationUiRenderAdapter
import com.garrinor.npscsat.ui.NpsCsatOrderItemsAdapter
import com.garrinor.utils.Util
import com.garrinor.widgets.FeedbackWidget
import com.garrinor.widgets.CloseFeedbackCallBack

import kotlin.jvm.internal.Ref

import retrofit2.Call

/**
 * One listener class serves many click sites because each site packs its own objects into the four
 * positional slots and picks a branch with actionType.
 */
internal class ClickActionListener(
    val primary: Any?, val secondary: Any?, val tertiary: Any?,
    val quaternary: Any?, val actionType: Int
) : View.OnClickListener {

    // actionType picks which of the captured click handlers runs
    override fun onClick(view: View?) {
        // Values 0 to 6 are matched explicitly, and any other value, including a negative one,
        // falls through to the feedback-widget close branch.
        when (actionType) {
            0 -> {
                // Branches 0 and 1 forward to BasicViewHolder's static handlers with a Widget or a
                // Container as the third slot; branches 2 and 3 do the same for
                // IllustrationViewHolder, container first.
                BasicViewHolder.onWidgetClick(
                    primary as BasicViewHolder, secondary as Activity?, tertiary as Widget?,
                    quaternary as Card?, view
                )
            }
            1 -> {
                BasicViewHolder.onContainerClick(
                    primary as BasicViewHolder, secondary as Activity?, tertiary as Container?,
                    quaternary as Card?, view
                )
            }
            2 -> {
                IllustrationViewHolder.onContainerClick(
                    primary as IllustrationViewHolder, secondary as Activity?, tertiary as Container?,
                    quaternary as Card?, view
                )
            }
            3 -> {
                IllustrationViewHolder.onWidgetClick(
                    primary as IllustrationViewHolder, secondary as Activity?, tertiary as Widget?,
                    quaternary as Card?, view
                )
            }
            4 -> {
                val orderData = primary as OrderResponse
                val ordersAdapter = secondary as OrdersAdapter
                val holder = tertiary as OrdersAdapter.ViewHolder
                val ratingType = quaternary as Ref.IntRef
                val orderListener: OrdersAdapter.IOrderListener = ordersAdapter.listener
                // An order counts as fully rated only when overallRating is positive and both
                // delivery and food ratings are flagged as provided. In that case the tap opens
                // the order at the holder's current position; otherwise it asks for a rating. For
                // example, overallRating 4 with foodRatingProvided false goes to onRateOrder.
                if (orderData.overallRating > 0 && orderData.deliveryRatingProvided && orderData.foodRatingProvided) {
                    orderListener.onOrderClicked(holder.adapterPosition)
                } else {
                    orderListener.onRateOrder(0, ratingType.element, orderData.id)
                }
            }
            5 -> {
                val view = primary as ConstraintLayout
                val parentLayout = secondary as NextGenRowItemAddressTypeBinding
                val addAddressTypeInfo = tertiary as AddAddressTypeInfo
                val adapter = quaternary as NextGenLocationUiRenderAdapter
                val defaultTag = NextGenLocationUiRenderAdapter.defaultType
                // The clicked view's tag holds its address-type index; a missing tag gives null,
                // which deactivates every card and skips the selection callback.
                val index = view.tag as Int?
                val llAddressItemContainer = parentLayout.llTypes
                val totalCards: Int = llAddressItemContainer.childCount
                // Every child is restyled on each click. The child whose position equals the index
                // is activated and gets the selected image, and all others are deactivated with
                // the unselected image, so at most one card looks selected. Images are left alone
                // when baseURL is null.
                for (i in 0 until totalCards) {
                    val currentCard: View? = llAddressItemContainer.getChildAt(i)
                    val tvAddress: AppCompatTextView? = currentCard?.findViewById(R.id.tv_type)
                    val clCard: ConstraintLayout? = currentCard?.findViewById(R.id.cv_parent)
                    val ivAddress: AppCompatImageView? = currentCard?.findViewById(R.id.iv_type)
                    if (index != null && index == i) {
                        tvAddress?.isActivated = true
                        clCard?.isActivated = true
                        addAddressTypeInfo.baseURL?.let { baseUrl ->
                            val selectedImage = addAddressTypeInfo.typeArray!![i]?.selectedImage
                            ivAddress?.loadImage(baseUrl + selectedImage, 0)
                        }
                    } else {
                        tvAddress?.isActivated = false
                        clCard?.isActivated = false
                        addAddressTypeInfo.baseURL?.let { baseUrl ->
                            val unselectedImage = addAddressTypeInfo.typeArray!![i]?.unselectedImage
                            ivAddress?.loadImage(baseUrl + unselectedImage, 0)
                        }
                    }
                }

                // The size check guards the later index lookups, so a tag at or beyond the array
                // size changes styling only.
                if (!addAddressTypeInfo.typeArray.isNullOrEmpty() && index != null) {
                    if (addAddressTypeInfo.typeArray!!.size > index) {
                        // Picking the type whose lowercased text is "other" shows the custom-name
                        // field. The field is cleared only when it was hidden before, so selecting
                        // "other" again keeps the user's text.
                        if (addAddressTypeInfo.typeArray!![index]?.text?.lowercase() == "other") {
                            if (parentLayout.tilOtherName.visibility == View.GONE) {
                                parentLayout.etOtherName.setText("")
                            }
                            parentLayout.tilOtherName.visibility = View.VISIBLE
                        } else {
                            parentLayout.tilOtherName.visibility = View.GONE
                        }
                        // The listener gets the type's text, or an empty string when it is null,
                        // plus whether it is the "other" type.
                        adapter.listener.onAddressTypeSelected(
                            addAddressTypeInfo.typeArray!![index]?.text ?: "",
                            addAddressTypeInfo.typeArray!![index]?.text?.lowercase() == "other"
                        )
                    }
                }
            }

            6 -> {
                val chip = primary as Chip
                val selectedTags = secondary as ArrayList<String>
                val listener = tertiary as NpsCsatOrderItemsAdapter
                val data = quaternary as PropertiesRes?

                if (chip.isChecked) {
                    selectedTags.add(chip.text.toString())
                    chip.typeface =
                        listener.context?.let { ResourcesCompat.getFont(it, com.garrinor.npscsat.R.font.chicken_sans_bold) }
                } else {
                    selectedTags.remove(chip.text.toString())

                    chip.typeface =
                        listener.context?.let { ResourcesCompat.getFont(it, com.garrinor.npscsat.R.font.chicken_sans_regular) }
                }
                NpsCsatOrderItemsAdapter.updateItem(listener, data, ratedTags = selectedTags, isRateTagChange = true)
            }
            else -> {
                val response = primary as NpsCsatWidgetResponse
                val context = secondary as Activity
                val feedbackWidget = tertiary as FeedbackWidget
                val mWidget = quaternary as View
                // Nothing happens without a homeWidgetId. Tracking and the close request sit in
                // separate try blocks, so a failure in tracking does not stop the close request.
                response.homeWidgetId?.let { id ->
                    val deliveryType = response.order?.deliveryOrderType?.deliveryTypeCode
                    try {
                        AmpBaseEventsHelper.trackBaseEvent(
                            context,
                            "CSAT_Widget_Cancel",
                            "click",
                            sectionName = "CSAT home widget",
                            category = "home widget cancel",
                            screenName = NordaNoDataInitializer.defaultSource,
                            previousScreenName = NordaNoDataInitializer.source,
                            orderType = mapOrderTypeEnumName(deliveryType)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The endpoint is the constant path with the widget id appended. The
                        // request runs asynchronously, and its callback receives the call, the
                        // widget and the view.
                        val endUrl: String = Constants.closeWidgetEndpoint + id
                        val responseAddCall: Call<BaseResponseModel> = ApiBuilder.provideHomeService(true, false)
                            .closeFeedBackWidget(Util.buildRequestHeaders(null, false), endUrl)
                        responseAddCall.enqueue(CloseFeedbackCallBack(responseAddCall, feedbackWidget, mWidget))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
