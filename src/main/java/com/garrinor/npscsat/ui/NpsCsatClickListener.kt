/*
 * Handles the survey screen's click actions, chosen by the click type. Exit logs one analytics
 * event and then navigates back. Submit hides the keyboard, logs a series of analytics events, and
 * finally posts a validation result to the view model's feedbackEvent. The events are the submit
 * click, the NPS rating, the overall rating, the order mode rating and one food rating per order
 * item. Every tracking call sits in its own try/catch, so a failing event only prints a stack
 * trace and the remaining steps still run. The row case toggles an item description between one
 * line and unlimited lines.
 */
package com.garrinor.npscsat.ui

import android.view.View
import com.core.data.models.BaseValidationModel
import com.core.data.models.ValidationError
import com.core.extensions.hideKeyboard
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.mapOrderTypeEnumName
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemNpsCsatOrderItemBinding

/**
 * [clickType] 0 exits the survey and 1 submits it, both on a [NpsCsatActivity] target;
 * any other value expands or collapses the description of a [RowItemNpsCsatOrderItemBinding] target.
 */
internal class NpsCsatClickListener(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            // The unchecked cast throws ClassCastException if this listener was built with click
            // type 0 or 1 around something other than an NpsCsatActivity.
            0 -> (target as NpsCsatActivity).apply {
                // Source type 1, 2 and 3 map to named entry sources, and any other value falls to
                // the default label; for example, 2 gives "order_history", while 0 or 4 give
                // "Default(SMS/others)".
                val surveyFlowType = when (this.getSourceType()) {
                    1 -> "homepage_widget"
                    2 -> "order_history"
                    3 -> "CRM_push"
                    else -> "Default(SMS/others)"
                }

                try {
                    AmpBaseEventsHelper.trackBaseEvent(
                        this, "NPS/CSAT_Exit", "click",
                        sectionName = "CSAT exit",
                        screenName = NordaNoDataInitializer.getDefaultSource(),
                        previousScreenName = NordaNoDataInitializer.getSource(),
                        orderType = mapOrderTypeEnumName(deliveryTypeCode),
                        entrySource = surveyFlowType,
                        comment = viewModel.feedbackText
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The source is cleared only after the event is built, so previousScreenName above
                // still carries the old value.
                NordaNoDataInitializer.setSource(null)
                // Dispatching a back press lets any registered back callbacks run before the
                // screen is left.
                onBackPressedDispatcher.onBackPressed()
            }

            1 -> (target as NpsCsatActivity).apply {
                // The keyboard is hidden and the comment field unfocused before anything is read,
                // so the comment text is taken once editing has stopped.
                this.hideKeyboard()
                clearCommentFocus()
                //first submit event
                val surveyFlowType = when (this.getSourceType()) {
                    1 -> "homepage_widget"
                    2 -> "order_history"
                    3 -> "CRM_push"
                    else -> "Default(SMS/others)"
                }

                try {
                    AmpBaseEventsHelper.trackBaseEvent(
                        this, "NPS/CSAT_Submit", "click",
                        sectionName = "CSAT submit CTA",
                        screenName = NordaNoDataInitializer.getDefaultSource(),
                        previousScreenName = NordaNoDataInitializer.getSource(),
                        entrySource = surveyFlowType
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //nps rating event
                val wPSSurveyRating = when (this.getSourceType()) {
                    1 -> "homepage_widget"
                    2 -> "order_history"
                    3 -> "CRM_push"
                    else -> "Default(SMS/others)"
                }

                try {
                    // A selectedRating of -1 means no NPS score was picked and is reported as "No
                    // Rating"; any other value, including 0, is sent as its number.
                    AmpBaseEventsHelper.trackBaseEvent(
                        context = this,
                        eventName = "NPS_Rating",
                        userAction = "click",
                        sectionName = "NPS Rating",
                        screenName = NordaNoDataInitializer.getDefaultSource(),
                        previousScreenName = NordaNoDataInitializer.getSource(),
                        rating = if (selectedRating != -1) selectedRating.toString() else "No Rating",
                        orderType = mapOrderTypeEnumName(deliveryTypeCode),
                        entrySource = wPSSurveyRating,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // overall rating
                val extras = this.getSourceType()

                val surveyFlowTypeOverall = when (extras) {
                    1 -> "homepage_widget"
                    2 -> "order_history"
                    3 -> "CRM_push"
                    else -> "Default(SMS/others)"
                }

                try {
                    // An overall rating of 0 or less is reported as "No Rating". The support
                    // ticket flag is "yes" only while the view model's isRequesting is true.
                    AmpBaseEventsHelper.trackBaseEvent(
                        this,
                        "Overall Rating",
                        "impression",
                        sectionName = "CSAT overall rating",
                        screenName = NordaNoDataInitializer.getDefaultSource(),
                        previousScreenName = NordaNoDataInitializer.getSource(),
                        ratingType = "Overall Order ",
                        rating = if (this.rating > 0) this.rating.toString() else "No Rating",
                        orderType = mapOrderTypeEnumName(this.deliveryTypeCode),
                        entrySource = surveyFlowTypeOverall,
                        comment = viewModel.feedbackText,
                        supportTicketNeeded = if (viewModel.isRequesting) "yes" else "no"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //order mode Rating Event
                val wPSSurveyType = when (this.getSourceType()) {
                    1 -> "homepage_widget"
                    2 -> "order_history"
                    3 -> "CRM_push"
                    else -> "Default(SMS/others)"
                }

                try {
                    // The view model's currentStep is sent as the delivery rating, with 0 or less
                    // as "No Rating". The answers collection is sent as its toString text.
                    AmpBaseEventsHelper.trackBaseEvent(
                        this, "Order Mode Rating", "impression",
                        sectionName = "CSAT delivery rating",
                        screenName = NordaNoDataInitializer.getDefaultSource(),
                        previousScreenName = NordaNoDataInitializer.getSource(),
                        rating = if (viewModel.currentStep > 0) viewModel.currentStep.toString() else "No Rating",
                        ratingType = mapOrderTypeEnumName(deliveryTypeCode),
                        orderType = mapOrderTypeEnumName(deliveryTypeCode),
                        entrySource = wPSSurveyType,
                        reasons = viewModel.answers.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // One food rating event is sent per order item; with no items, none are sent.
                if (this.orderItems.isNotEmpty()) {
                    this.orderItems.forEach { item ->
                        var rating = 0
                        var tagPositions: List<*> = emptyList<Any>()
                        // Per-item ratings are looked up in extraParams by product id. An item
                        // with no entry keeps rating 0 and an empty tag list, so it is logged as
                        // "No Rating" with reasons "[]".
                        if (viewModel.extraParams.containsKey(item.product?.id)) {
                            tagPositions = viewModel.extraParams[item.product?.id]?.ratedTags
                                ?: emptyList<Any>()
                            rating = viewModel.extraParams[item.product?.id]?.rating ?: 0
                        }

                        val surveyResponseType = when (this.getSourceType()) {
                            1 -> "homepage_widget"
                            2 -> "order_history"
                            3 -> "CRM_push"
                            else -> "Default(SMS/others)"
                        }

                        //Food Rating
                        try {
                            AmpBaseEventsHelper.trackBaseEvent(
                                this, "Food Rating", "impression",
                                sectionName = "CSAT food rating",
                                screenName = NordaNoDataInitializer.getDefaultSource(),
                                previousScreenName = NordaNoDataInitializer.getSource(),
                                rating = if (rating > 0) rating.toString() else "No Rating",
                                ratingType = "Food",
                                orderType = mapOrderTypeEnumName(deliveryTypeCode),
                                entrySource = surveyResponseType,
                                reasons = tagPositions.toString(),
                                productName = item.product?.name
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Validation runs only after all events are sent, so the events are logged even
                // when the submit is then rejected.
                val rating = this.rating
                // Only exactly 0 is rejected, with the overall-rating error message and a false
                // flag. Any other value posts NO_ERROR with resource 0 and true.
                if (rating == 0) {
                    viewModel.feedbackEvent.value =
                        BaseValidationModel(
                            ValidationError.OVERALL_ORDER_RATING_ERROR,
                            R.string.error_overall_rating_is_zero,
                            false
                        )
                } else {
                    viewModel.feedbackEvent.value =
                        BaseValidationModel(
                            ValidationError.NO_ERROR,
                            0,
                            true
                        )
                }
            }

            else -> (target as RowItemNpsCsatOrderItemBinding).apply {
                // A description at one line counts as collapsed and is expanded with an up arrow.
                // Any other maxLines value is collapsed back to one line with a down arrow.
                if (tvDescription.maxLines == 1) {
                    ivExpandCollapse.setImageResource(R.drawable.ic_arrow_up_small_black)
                    tvDescription.maxLines = Int.MAX_VALUE
                } else {
                    ivExpandCollapse.setImageResource(R.drawable.ic_arrow_down_small_black)
                    tvDescription.maxLines = 1
                }
            }
        }
    }
}
