/*
 * Handles the two buttons of the abandonment feedback screen, chosen by mode: 0 is exit and any
 * other value is submit. Every analytics event is named for browse or cart abandonment, depending
 * on whether the activity's orderType equals the MENU constant's name. Each tracking call is
 * wrapped so that a failure only prints a stack trace. Exit logs one event, clears the shared
 * source and goes back. Submit logs the submit, overall rating and feedback events plus one
 * response event per rated brand, drops focus from the comment fields, then checks the "Others"
 * tags and posts the result to the view model's errorLiveData.
 */
package com.garrinor.npscsat.ui.feature_pre_order

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.core.data.models.BaseValidationModel
import com.core.data.models.ValidationError
import com.core.extensions.findViewHolderByType
import com.core.extensions.hasTruncatedOthers
import com.core.extensions.hideKeyboard
import com.core.network.constants.nextgen.NextGenNetworkConstants.NetworkConstants
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.npscsat.R
import com.garrinor.npscsat.ui.viewholders.NpsCsatFeedbackViewHolder
import com.garrinor.npscsat.ui.viewholders.PreOrderBrandViewHolder

class PreOrderClickListener (private val activity: PreOrderActivity,
                             private val  mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
               //AMPLITUDE- browse Exit
                val externalIdentifier = activity.orderType
                // previousScreenName is read here, before source is cleared below, so the exit
                // event still carries the screen the user came from.
                try {
                    AmpBaseEventsHelper.trackBaseEvent(
                        activity,
                        "Browse_Abandonment_Exit".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "Cart_Abandonment_Exit",
                        "click",
                        sectionName = "browse abandonment".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment",
                        category = "browse abandonment exit".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment exit",
                        screenName = NordaNoDataInitializer.defaultSource,
                        previousScreenName = NordaNoDataInitializer.source
                                )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                //clear singleton Instance
                NordaNoDataInitializer.source= null
                // Back navigation goes through the dispatcher, so any registered back callbacks
                // run just as they would for a system back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                //AMPLITUDE- Submit click
                val externalIdentifier = activity.orderType
                // Only the submit event passes an entrySource; the later events in this branch use
                // the same name pattern without it.
                try {
                    AmpBaseEventsHelper.trackBaseEvent(
                        activity,
                        "Browse_Abandonment_Submit".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "Cart_Abandonment_Submit",
                        "click",
                        sectionName = "browse abandonment".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment",
                        category = "browse abandonment submit".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment submit",
                        screenName = NordaNoDataInitializer.defaultSource,
                        previousScreenName = NordaNoDataInitializer.source, entrySource = "CRM_push"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                //overall rating, -1 when nothing is rated
                val selectedBrandItems = activity.viewModel.ratedCount
                								//AMPLITUDE- rating =======================================================
                try {
                    // The rating is sent as text: a value of 3 becomes "3", and -1 becomes "No
                    // Rating".
                    AmpBaseEventsHelper.trackBaseEvent(
                        activity,
                        "Browse_Abandonment_Rating".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "Cart_Abandonment_Rating",
                        "impression",
                        sectionName = "browse abandonment".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment",
                        category = "browse abandonment rating".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment rating",
                        screenName = NordaNoDataInitializer.defaultSource,
                        previousScreenName = NordaNoDataInitializer.source,
                        rating = "${selectedBrandItems.takeIf { it != -1 } ?: "No Rating"}",
                        ratingType = "overall browse abandonment".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "overall cart abandonment"
                                )
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                //AMPLITUDE- feedback =======================================================
                val comment = activity.viewModel.selectedBrand
                // selectedBrand from the view model is sent as the response of the feedback event.
                try {
                    AmpBaseEventsHelper.trackBaseEvent(
                        activity,
                        "Browse_Abandonment_Feedback".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "Cart_Abandonment_Feedback",
                        "impression",
                        sectionName = "browse abandonment".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment",
                        category = "browse abandonment feedback".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment feedback",
                        screenName = NordaNoDataInitializer.defaultSource,
                        previousScreenName = NordaNoDataInitializer.source,
                        response = comment
                                )
                }
                catch (e:Exception){
                    e.printStackTrace()
                }
																	//AMPLITUDE- dynamic ratings =======================================================
                val totalItems = activity.viewModel.brandItems
                // One response event is sent per entry in brandItems; the map key is not used
                // here, only the BrandItem value.
                if(!totalItems.isEmpty()) {
                    totalItems.iterator().forEach {
                        val otherKey = NetworkConstants.Others.name
                        var otherStr: String ?= null    //stores "Others : " string if contains

                        val ratings = it.value
                        // temp is a separate list, so the Others entry can be dropped from the
                        // reported tags without changing the view model's ratedTags.
                        val temp =  ArrayList<String>()
                        if(!ratings.ratedTags.isNullOrEmpty()) {
                            temp.addAll(ratings.ratedTags!!)
                            // Matching is by containment and ignores case, so both the bare
                            // "Others" tag and one carrying a comment are found; only the first
                            // such tag is handled.
                            val selTagIndex = ratings.ratedTags!!.indexOfFirst { it.contains(otherKey, ignoreCase = true) }

                            if (selTagIndex != -1) {
                                val otherComment = ratings.ratedTags!![selTagIndex]

                                //checking whether the "Others" tag contains a comment
                                if(otherComment.hasTruncatedOthers("${otherKey} : ")) otherStr  = otherComment

                                // The Others tag is removed from the reported list whether or not
                                // it had a comment.
                                temp.removeAt(selTagIndex)
                            }
                        }

                        // For "Others : late delivery" the nine-character prefix is cut off,
                        // leaving "late delivery" as otherReason; without an accepted comment,
                        // otherReason stays null.
                        var selectedTags:String?=null
                        //segregating other value from tag
                        if(null != otherStr )  selectedTags = otherStr.substring("${otherKey} : ".length, otherStr.length)

                        // ArrayList.toString gives the bracketed form, so remaining tags Taste and
                        // Price are sent as "[Taste, Price]" and an empty list as "[]".
                        val tags = temp.toString()

                        val question = ratings.question
                        try {
                            AmpBaseEventsHelper.trackBaseEvent(
                                activity,
                                "Browse_Abandonment_Response".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "Cart_Abandonment_Response",
                                "impression",
                                sectionName = "browse abandonment".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment",
                                category = "browse abandonment response".takeIf {externalIdentifier == NetworkConstants.MENU.name} ?: "cart abandonment response",
                                screenName = NordaNoDataInitializer.defaultSource,
                                previousScreenName = NordaNoDataInitializer.source,
                                response = tags,
                                otherReason = selectedTags,
                                questionAsked = question
                                        )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                //clear focus
                hideKeyboard(activity)
                // The comment box is handled only if its view holder is found in rvCsatItems; any
                // exception from the lookup or the cast is swallowed, so submit carries on.
                try {
                    // view type 2: comment item
                    (findViewHolderByType(2, activity.binding.rvCsatItems) as NpsCsatFeedbackViewHolder?)?.apply {
                        binding.etFeedback.clearFocus()
                    }

                }
                catch (e:Exception){

                }
																// Clear focus from any focused EditText inside the "Others" checkList
                try {
                    // view type 1: brand item
                    (findViewHolderByType(1, activity.binding.rvCsatItems) as PreOrderBrandViewHolder?)?.apply {
                        binding.rvBrands.apply {
                            // childCount covers only the rows currently attached to rvBrands, so
                            // an Others field scrolled off screen is not visited.
                            for (brandIndex in 0 until childCount) {
                                getChildAt(brandIndex)?.apply {
                                    val testHolder = getChildViewHolder(this)
                                    testHolder?.itemView?.findViewById<AppCompatEditText>(R.id.et_other)?.let {
                                        if (it.hasFocus()) {
                                            // If this field carries OtherTagFocusListener, losing
                                            // focus runs its unfocused branch, which passes the
                                            // field to onCommentFieldAttached before the check
                                            // below reads brandItems.
                                            it.clearFocus()
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                catch (e:Exception){

                }

                //an "Others" tag without a comment is an error
                var hasOtherTagError = false
                // When several items have an incomplete Others tag, the last one visited sets
                // errorPosition, because later matches overwrite it.
                var errorPosition = -1
                val brandItems = activity.viewModel.brandItems
                if (brandItems.isNotEmpty()) {
                    brandItems.forEach { (position, brandItem) ->
                        if (!brandItem.ratedTags.isNullOrEmpty()) {
                            brandItem.ratedTags!!.forEach { ratedTag ->
                                val otherKey = NetworkConstants.Others.name
                                // With otherKey "Others", the prefix "Others : " is nine
                                // characters, so a tag needs a trimmed length of at least ten:
                                // "Others : a" passes, while "Others" and "Others : " (trimmed to
                                // "Others :", eight characters) are errors.
                                if (ratedTag == otherKey
                                    || (ratedTag.contains(otherKey) && ratedTag.trim().length < "$otherKey : ".length + 1)) {
                                    hasOtherTagError = true
                                    errorPosition = position
                                }
                            }
                        }
                    }
                }
                if (hasOtherTagError) {
                    // The pair holds the validation result and the failing item's key in
                    // brandItems.
                    activity.viewModel.errorLiveData.value = Pair(
                        BaseValidationModel(ValidationError.OTHER_TAG_ERROR, R.string.error_other_charcter_limit_fail, false),
                        errorPosition
                    )
                } else {
                    // Success is posted as NO_ERROR with no message resource and position -1, so
                    // observers receive a value on every submit, not only on failure.
                    activity.viewModel.errorLiveData.value = Pair(BaseValidationModel(ValidationError.NO_ERROR, 0, true), -1)
                }

            }

        }
    }
}
