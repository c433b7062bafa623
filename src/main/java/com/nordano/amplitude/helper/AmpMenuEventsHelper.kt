/*
 * Turns menu screen actions into analytics events. Each tracker makes one call to
 * AmpBaseEventsHelper.trackBaseEvent, with a fixed event name, action and section label plus the
 * values the caller passes in. Each call sits in a try/catch that prints and drops any exception,
 * so a failed analytics call never reaches the screen that fired it. The log/send aliases and
 * trackOfferEvent/trackSearchEvent pass their arguments straight through and send the same event
 * as the tracker they wrap.
 */
package com.nordano.amplitude.helper

import android.content.Context
import com.core.data.models.menu.MenuProducts
import com.core.preferances.PrefUtil

/**
 * Menu screen events: the category drawer, the offer strip, search, add/remove and favourites.
 */
object AmpMenuEventsHelper {

    /**
     * The category drawer closed, with the category picked in it (selected) or without one.
     */
    fun trackMenuEvent(
        context: Context,
        categoryName: String?,
        previousScreenName: String?,
        pageTitle: String?,
        screenName: String?,
        isSelected: Boolean
    ) {
        try {
            // When isSelected is false, the subcategory slot carries "drawer closed" in place of
            // the name, but menuCategory still gets categoryName, so the passed category is
            // reported either way.
            AmpBaseEventsHelper.trackBaseEvent(
                context,
                "Menu_Category",
                "click",
                pageTitle,
                null,
                null,
                "category drawer",
                if (isSelected) categoryName else "drawer closed",
                screenName,
                previousScreenName,
                menuCategory = categoryName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the same event as trackMenuEvent, argument for argument; sendMenuEvent below is a
     * second alias.
     */
    fun logMenuEvent(
        context: Context, categoryName: String?, previousScreenName: String?, pageTitle: String?,
        screenName: String?, isSelected: Boolean
    ) = trackMenuEvent(context, categoryName, previousScreenName, pageTitle, screenName, isSelected)

    fun sendMenuEvent(
        context: Context, categoryName: String?, previousScreenName: String?, pageTitle: String?,
        screenName: String?, isSelected: Boolean
    ) = trackMenuEvent(context, categoryName, previousScreenName, pageTitle, screenName, isSelected)

    /**
     * The offer strip shown with its text.
     */
    fun trackOfferShown(
        context: Context,
        offerText: String?,
        previousScreenName: String?,
        pageTitle: String?,
        screenName: String?
    ) {
        try {
            // The offer text goes in the subcategory slot. cartId is read from the pref_cart_id
            // preference when the event is sent, not passed in, so it reflects whatever cart id is
            // stored at that moment.
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Impression", "impression", pageTitle, null, null,
                "offer strip", offerText, screenName, previousScreenName,
                cartId = PrefUtil.getString(context, "pref_cart_id", "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logOfferEvent(
        context: Context, offerText: String?, previousScreenName: String?, pageTitle: String?,
        screenName: String?
    ) = trackOfferShown(context, offerText, previousScreenName, pageTitle, screenName)

    /**
     * A tap on the offer strip, which opens the offer's terms.
     */
    fun trackPromoTapped(
        context: Context,
        offerText: String?,
        previousScreenName: String?,
        screenName: String?
    ) {
        try {
            // The page-title slot is fixed to "offer strip", and the offer text is sent twice: as
            // the subcategory and as offerName.
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Click", "click", "offer strip", null, null,
                "offer details", offerText, screenName, previousScreenName,
                offerName = offerText
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends trackPromoTapped's tap event, not trackOfferShown's impression.
     */
    fun trackOfferEvent(context: Context, offerText: String?, previousScreenName: String?, screenName: String?) =
        trackPromoTapped(context, offerText, previousScreenName, screenName)

    /**
     * Search: the search icon tapped on the menu, or the first text typed on the search screen.
     */
    fun trackSearchStarted(
        context: Context,
        previousScreenName: String?,
        screenName: String?,
        isTyping: Boolean
    ) {
        try {
            // isTyping only switches the category label, to "search started" or "search icon"; no
            // search text is sent in either case.
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Search", "click", "search", null, null,
                if (isTyping) "search started" else "search icon", null, screenName,
                previousScreenName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackSearchEvent(context: Context, previousScreenName: String?, screenName: String?, isTyping: Boolean) =
        trackSearchStarted(context, previousScreenName, screenName, isTyping)

    /**
     * A menu product added to or removed from the cart, laid out like the combo and cart
     * add/remove events: cart items and value are sent only on addition.
     */
    fun trackAddRemoveCart(
        finalPrice: Float,
        position: Int,
        cartItemCount: Int,
        context: Context,
        product: MenuProducts?,
        previousScreenName: String?,
        menuCategory: String?,
        screenName: String?,
        isAddition: Boolean
    ) {
        // The section label builds in menuCategory through a string template, so a null category
        // reads "menu - null" there, while the category slot falls back to "NA".
        try {
            // A null product gives null tags, so an addition sends ICC flag "0"; productPrice and
            // productName are then null too, but the event is still sent.
            val tags = product?.productTags
            // Example: an addition with tags containing "ICC", position 2, cartItemCount 3 and
            // finalPrice 249.5 sends AddToCart with section position "2", iccComboFlag "1",
            // productAddedCount "1", cartItems "3" and cartValue "249.5". With isAddition false it
            // becomes RemoveFromCart with productRemovedCount "1", and those four fields become
            // null. upsellFlag and comboFlag are always "0".
            AmpBaseEventsHelper.trackBaseEvent(
                context,
                if (isAddition) "AddToCart" else "RemoveFromCart",
                "click",
                null,
                position.toString(),
                null,
                "menu - $menuCategory",
                menuCategory ?: "NA",
                screenName,
                previousScreenName,
                iccComboFlag = if (isAddition) (if (tags != null && tags.contains("ICC")) "1" else "0") else null,
                productAddedCount = if (isAddition) "1" else null,
                productPrice = product?.price,
                upsellFlag = "0",
                comboFlag = "0",
                cartId = PrefUtil.getString(context, "pref_cart_id", ""),
                productRemovedCount = if (isAddition) null else "1",
                productName = product?.name,
                cartItems = if (isAddition) cartItemCount.toString() else null,
                cartValue = if (isAddition) finalPrice.toString() else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The favourite event sends the product name as the subcategory and as productName; no cart id
     * or price is attached.
     */
    fun trackAddToFavorite(
        context: Context,
        productName: String?,
        previousScreenName: String?,
        pageTitle: String?,
        screenName: String?
    ) {
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Add_To_Favourite", "click", pageTitle, null, null,
                "favourites", productName, screenName, previousScreenName,
                productName = productName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
