/*
 * Sends upsell-related cart and impression events through AmpBaseEventsHelper.trackBaseEvent.
 * trackUpsellCartChange reports add or remove actions and reads the cart id from preferences.
 * trackUpsellStripLaunch reports a strip impression only when a product is given.
 * trackUpsellAddRemove reports upsell adds and removes with their placement. The methods share no
 * state, and each one prints and swallows its own exceptions.
 */
package com.nordano.amplitude.helper

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.core.data.models.menu.MenuProducts
import com.core.preferances.PrefUtil

/**
 * Specialized helper for Upsell-related analytics events.
 */
object AmpUpsellEventsHelper {

    /**
     * Track add/remove from cart during Upsell.
     */
    @JvmStatic
    fun trackUpsellCartChange(
        price: Float,
        position: Int,
        activity: AppCompatActivity,
        isAdd: Boolean,
        storeId: String?,
        menuName: String?,
        category: String?,
        quantity: Int,
        subcategory: String?,
        posItemId: String?,
        cartItemOptions: ArrayList<String?>?
    ) {
        try {
            // isAdd chooses the event name and, further down, which of the add-only or remove-only
            // fields are filled.
            val eventName = if (isAdd) "AddToCart" else "RemoveFromCart"
            // The cart id is read at call time and is "" when no cart id has been stored.
            val cartId = PrefUtil.getString(activity, "pref_cart_id", "")
            // qty is always "1" on add, whatever quantity is. The quantity itself goes into section_position.
            val qty = if (isAdd) "1" else null

            // Adds carry cart items and cart value, while removals carry a removed count of "1"
            // instead. The upsell and combo flags are always fixed values.
            AmpBaseEventsHelper.trackBaseEvent(
                context = activity,
                eventName = eventName,
                userAction = "click",
                sectionPosition = quantity.toString(),
                category = "menu - $menuName",
                subcategory = menuName ?: "NA",
                screenName = category,
                previousScreenName = storeId,
                iccComboFlag = if (isAdd) {
                    // The ICC flag is "1" only when the options list contains the exact string
                    // "ICC". A null or empty list gives "0", and removals send null.
                    if (cartItemOptions != null && cartItemOptions.isNotEmpty() && cartItemOptions.contains("ICC")) "1" else "0"
                } else null,
                cartId = cartId,
                productAddedCount = qty,
                productPrice = posItemId,
                upsellFlag = "1",
                comboFlag = "0",
                productRemovedCount = if (!isAdd) "1" else null,
                cartItems = if (isAdd) position.toString() else null,
                cartValue = if (isAdd) price.toString() else null,
                productName = subcategory,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Track upsell strip impression/launch.
     */
    @JvmStatic
    fun trackUpsellStripLaunch(
        context: Context,
        products: MenuProducts?,
        previousScreenName: String?,
        category: String?,
        subcategory: String?
    ) {
        // With null products the method returns without sending anything.
        products?.let { p ->
            try {
                AmpBaseEventsHelper.trackBaseEvent(
                    context = context,
                    eventName = "Upsell_Strip_Launch",
                    userAction = "impression",
                    category = "upsell strip launched",
                    subcategory = category,
                    screenName = subcategory,
                    previousScreenName = previousScreenName,
                    productName = p.name
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Track upsell product add to cart or remove from cart.
     */
    @JvmStatic
    fun trackUpsellAddRemove(
        context: AppCompatActivity,
        productId: String?,
        variantId: String?,
        category: String?,
        subcategory: String?,
        upsellItemId: String?,
        isAdd: Boolean,
        placement: Int,
        quantity: Int
    ) {
        try {
            // isAdd picks both this event name and the category text below.
            val eventName = if (isAdd) "Upsell_Add" else "Upsell_Remove"
            // Placement 1 is labelled "upsell strip", and every other value, for example 0 or 2,
            // is labelled "cart".
            val label = if (placement == 1) "upsell strip" else "cart"
            // The quantity goes out as a string in the section position field, so 3 becomes "3".
            val value = quantity.toString()
            // This action text is sent as category, while user_action itself is always "click".
            val eventAction = if (isAdd) "upsell item added" else " upsell item removed"
            
            AmpBaseEventsHelper.trackBaseEvent(
                context = context,
                eventName = eventName,
                userAction = "click",
                sectionName = label,
                sectionPosition = value,
                category = eventAction,
                subcategory = subcategory,
                screenName = category,
                previousScreenName = variantId,
                productName = upsellItemId ?: "NA",
                upsellItem = productId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
