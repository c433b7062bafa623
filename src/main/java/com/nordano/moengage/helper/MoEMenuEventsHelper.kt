/*
 * Reports menu-screen analytics: adding or removing a menu product from the cart, choosing a menu
 * tab, marking a favorite and searching. Product events take a MenuProducts and derive price and
 * size from it. They use the shared getProductPrice and getDefaultSizeName helpers, or, for
 * favorites, scan the product's sizes for the default one. Every method catches and prints
 * exceptions, so a price that cannot be parsed as an integer silently drops that event.
 */
package com.nordano.moengage.helper

import androidx.appcompat.app.AppCompatActivity
import com.core.data.models.menu.Addons
import com.core.data.models.menu.MenuProducts
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.getDefaultSizeName
import com.nordano.moengage.getProductPrice
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity

object MoEMenuEventsHelper {

    /**
     * Tracks addRemoveCart event when user add or remove item from the cart.
     *
     * @param products  Product item.
     * @param entryPage Screen from where user is coming.
     * @param sizeList  Addon list of the menu, for the price.
     */
    //region Menu - Screen
    fun trackAddRemoveCart(
        context: AppCompatActivity,
        products: MenuProducts?,
        entryPage: String?,
        sizeList: List<Addons>?,
        productImageUrl: String?,
        screenName: String?,
        isAdded: Boolean,
        quantity: Int?
    ) {
        // A null product sends nothing and never enters the try block.
        if (products != null) {
            try {
                var mrp = ""
                val attributes = HashMap<String, Any?>()
                attributes["Event"] = if (isAdded) "Add To Cart" else "Remove From Cart"
                attributes["Item ID"] = products.productId
                attributes["Product Name"] = products.name
                mrp = getProductPrice(products, sizeList)
                // toInt needs a whole number: "299" works, but "299.00" throws and the catch drops
                // the event.
                attributes["MRP"] = mrp.toInt()
                attributes["Source"] = "APP"
                attributes["Size"] = getDefaultSizeName(products)
                attributes["Product Image URL"] = productImageUrl
                attributes["Entry Page"] = entryPage
                // Removals always report the string "1", whatever quantity is passed. Additions
                // report the given Int, which may be null.
                attributes["Quantity"] = if (isAdded) quantity else "1" //always 1 item is removed.
                // When no screen is given, the Screen Name key is left out rather than set to
                // null.
                if (screenName != null) {
                    attributes["Screen Name"] = screenName
                }
                MoengageEventBuilder.trackEvent(context, attributes, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A shortcut that always reports a removal with no screen name. The null quantity is never
     * sent, because removals send "1".
     */
    fun trackAddRemoveCartSimple(
        context: AppCompatActivity,
        products: MenuProducts?,
        entryPage: String?,
        sizeList: List<Addons>?,
        productImageUrl: String?
    ) {
        trackAddRemoveCart(
            context,
            products,
            entryPage,
            sizeList,
            productImageUrl,
            null,
            false,
            null
        )
    }

    /**
     * Tracks event when menu tab is selected.
     *
     * @param tab Tab is passed
     */
    fun trackMenuTabClicked(context: MenuActivity, tab: String?) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Tab Clicked"
            attributes["Tab"] = tab
            attributes["Screen Name"] = "Menu Screen"
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks when any product added to favorite.
     *
     * @param products Data of the product added.
     */
    fun trackAddToFavorite(context: AppCompatActivity, products: MenuProducts?) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Added to Favorite"
            // A null product throws here, and the catch drops the event.
            attributes["Item ID"] = products!!.productId
            attributes["Product Name"] = products.name
            attributes["Product Image URL"] = products.imageName

            var mrp = ""
            var size: String? = ""
            // Picks the size matching defaultSizeId, or else the first size. With sizes S (id 1)
            // and M (id 2) and default 2, the first pass sets S and the second matches and keeps
            // M. With default 3, no pass matches and S remains.
            if (products.sizes != null && products.sizes.size > 0) {
                for (j in 0 until products.sizes.size) {
                    if ((products.sizes[j].sizeId == products.defaultSizeId)) {
                        mrp = products.sizes[j].price
                        size = products.sizes[j].name
                        break
                    } else {
                        mrp = products.sizes[0].price
                        size = products.sizes[0].name
                    }
                }
                // When sizes exist, MRP is sent as an Int. Without sizes, the product's price is
                // sent as text and no Size key is set.
                attributes["MRP"] = mrp.toInt()
                attributes["Size"] = size
            } else {
                attributes["MRP"] = products.price.toString()
            }

            MoengageEventBuilder.trackEvent(context, attributes, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks search event when user searches from menu.
     *
     * @param keyword Text typed in search box.
     */
    fun trackSearch(context: SearchActivity, keyword: String?) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Search"
            attributes["Keyword"] = keyword
            attributes["Screen Name"] = "Product Search Screen"
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
