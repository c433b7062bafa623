/*
 * Receives the user input events from the feedback screen rows. Most methods have empty default
 * bodies, so an implementer overrides only what it needs. Submit, back, overall rating and item
 * ratings have no body and must be implemented.
 */
package com.garrinor.npscsat

import androidx.appcompat.widget.AppCompatEditText
import com.core.data.models.nps_cast.request.BrandItem
import com.core.data.models.nps_cast.request.FoodItem

interface INpsCsatCallBacks {
    fun onRatingChanged(rating: Int) {}

    fun onFoodRatingsChanged(ratings: LinkedHashMap<String, FoodItem>) {}

    fun onDeliveryRatingChanged(rating: Int) {}

    fun onDeliveryTagsSelected(tags: ArrayList<String>, selectedTags: ArrayList<String>) {}

    fun onNpsScoreSelected(score: Int) {}

    fun onConsentChanged(consent: Boolean) {}

    fun onCommentsChanged(comments: String?) {}

    fun onSubmitClicked()

    fun onBackClicked()

    fun onOverallRatingChanged(rating: Int)

    fun onCommentFieldAttached(editText : AppCompatEditText) {}

    fun onItemRatingsChanged(ratings: LinkedHashMap<Int, BrandItem>)
}
