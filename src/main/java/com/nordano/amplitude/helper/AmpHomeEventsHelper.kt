/*
 * Turns Home screen interactions into analytics events: the left menu drawer, the bottom bar, the
 * explore menu, previous orders and the active order banner. Each method maps its arguments to
 * fixed section, category and screen labels and passes them to AmpBaseEventsHelper.trackBaseEvent.
 * The object has no fields, so the methods share no state and can be called in any order. Only
 * trackActiveOrderBanner catches exceptions.
 */
package com.nordano.amplitude.helper

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.core.data.models.orders.OrderItems

import unnamed.ObjectUtils

/**
 * Specialized helper for Home-related analytics events.
 * Centralizes tracking for home navigation, explore menu, and previous order interactions.
 */
object AmpHomeEventsHelper {

    /**
     * Track left menu drawer option click.
     */
    @JvmStatic
    fun trackLeftMenuClick(context: Context, previousScreenName: String?, menuOption: String?, isGuest: Boolean) {
        // A non-null menuOption means one of the option rows was tapped. A null menuOption means
        // the profile header was tapped.
        val category = if (menuOption != null) "hamburger menu options" else "hamburger profile"
        // When menuOption is null, the value falls back by user type: a guest gives "login/signup"
        // and a signed-in user gives "Edit". For example, null and isGuest=false gives "Edit".
        val value = menuOption ?: if (isGuest) "login/signup" else "Edit"
        AmpBaseEventsHelper.trackBaseEvent(
            context = context,
            eventName = "Click",
            userAction = "click",
            sectionName = category,
            category = "hamburger menu",
            subcategory = value,
            screenName = "Left Menu Screen",
            previousScreenName = previousScreenName
        )
    }

    /**
     * Track bottom navigation bar click on Home screen.
     */
    @JvmStatic
    fun trackBottomBarClick(context: AppCompatActivity, previousScreenName: String?, bottomBarItem: String?) {
        // Unknown item ids, null among them, give a null category, but the event is still sent
        // with "bottom bar" as its section.
        val category = when (bottomBarItem) {
            "menu" -> "menu"
            "deals" -> "offers"
            "cart" -> "cart"
            "user_profile" -> "my account"
            else -> null
        }

        AmpBaseEventsHelper.trackBaseEvent(
            context = context,
            eventName = "Click",
            userAction = "click",
            sectionName = "bottom bar",
            category = category,
            screenName = "Home Screen",
            previousScreenName = previousScreenName
        )
    }

    /**
     * Track menu explore click: "View All" or Category Card.
     */
    @JvmStatic
    fun trackExploreMenuClick(context: Context, previousScreenName: String?, exploreTitle: String?, category: String?) {
        // A non-null category marks a category card tap, and the lowercased category goes out as
        // the subcategory. A null category marks the "View All" link, and the subcategory is then
        // null.
        val subCategory = if (category != null) "menu category cards" else "view all link"
        AmpBaseEventsHelper.trackBaseEvent(
            context = context,
            eventName = "Click",
            userAction = "click",
            sectionName = "explore menu",
            sectionPosition = exploreTitle,
            category = subCategory,
            subcategory = category?.lowercase(),
            screenName = "Home Screen",
            previousScreenName = previousScreenName
        )
    }

    /**
     * Track previous order click: "View All" or "Reorder".
     */
    @JvmStatic
    fun trackPreviousOrderClick(context: Activity, previousScreenName: String?, orders: ArrayList<OrderItems>?) {
        // Only a null list counts as "view all link". Any non-null list, even an empty one, counts
        // as "Reorder". An empty list makes the joined value "".
        val subCategory = if (orders != null) "Reorder" else "view all link"
        
        // Each order becomes "name - pricePerQty", repeated once per unit. The name is the size
        // name joined with the product name when the size is present. Orders are separated by ",
        // ". For example, quantity 2 gives two identical entries.
        val value = orders?.map { order ->
            val prefixName = if (!order.product.sizeName.isNullOrEmpty()) {
                ObjectUtils.concatStrings(order.product.sizeName, order.product.name)
            } else {
                order.product.name
            }
            
            var finalName = prefixName
            // Any non-empty options list appends " (Customized)", whatever the options contain.
            if (!order.product.options.isNullOrEmpty()) {
                finalName = ObjectUtils.concatStrings(prefixName, " (Customized)")
            }
            
            // coerceAtLeast(0) below keeps List(...) from throwing on a negative quantity.
            // Quantity 0 or below adds no entries for this order.
            val priceStr = "$finalName - ${order.pricePerQty}"
            // One entry per unit ordered
            List(order.quantity.coerceAtLeast(0)) { priceStr }
        }?.flatten()?.joinToString(", ")

        // The section position is always "1", whatever list was passed.
        AmpBaseEventsHelper.trackBaseEvent(
            context = context,
            eventName = "Click",
            userAction = "click",
            sectionName = "previous order",
            sectionPosition = "1",
            category = subCategory,
            subcategory = value,
            screenName = "Home Screen",
            previousScreenName = previousScreenName
        )
    }

    /**
     * Track active order banner click or impression on Home screen.
     */
    @JvmStatic
    fun trackActiveOrderBanner(context: Context, previousScreenName: String?, button: String, orderType: String?, isImpression: Boolean) {
        try {
            // "DINEIN" maps to dinein and "P" maps to takeaway. Every other value, null included,
            // is reported as delivery.
            val orderTypeStr = when (orderType) {
                "DINEIN" -> "dinein"
                "P" -> "takeaway"
                else -> "delivery"
            }
            // The one flag picks both the event name and the user action, so the two always agree.
            val eventName = if (isImpression) "Impression" else "Click"
            val eventAction = if (isImpression) "impression" else "click"

            AmpBaseEventsHelper.trackBaseEvent(
                context = context,
                eventName = eventName,
                userAction = eventAction,
                sectionName = "Active Order Banner",
                category = button.lowercase(),
                subcategory = orderTypeStr,
                screenName = "Home Screen",
                previousScreenName = previousScreenName
            )
        } catch (e: Exception) {
            // Any exception thrown while building or sending the event is printed and swallowed,
            // so the caller is never interrupted.
            e.printStackTrace()
        }
    }
}
