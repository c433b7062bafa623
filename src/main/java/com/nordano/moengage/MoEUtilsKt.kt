/*
 * Top-level functions that turn cart items, menu products and saved preferences into values for
 * analytics event properties. The cart functions each walk the list in order and use
 * hasGroupedItems to replace a grouped item with the entries of its groupableList. The id, type,
 * name and size arrays therefore hold one value per entry in the same order. The price array skips
 * empty prices, so it can be shorter. The order-type, city, address and state helpers read stored
 * preferences and fall back to a "temp_" key or a default. The JvmName annotation fixes the
 * Java-facing class name as MoEUtilsKt.
 */
@file:JvmName("MoEUtilsKt")

package com.nordano.moengage

import android.content.Context
import android.content.SharedPreferences
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.menu.Addons
import com.core.data.models.menu.MenuProducts
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException

/**
 * Returns one product id per entry, and a grouped item adds its sub-items' ids instead of its own;
 * for example, a plain item A followed by a grouped item holding B and C gives [A, B, C].
 */
fun getCartProductIds(cartItemList: java.util.ArrayList<ServerCartItem.Product>) : JSONArray
{
    val productArray = JSONArray()
    for(cartItem in cartItemList) {
        // check for Product list
        if (hasGroupedItems(cartItem)) {
            cartItem.groupableList.forEach {
                productArray.put(it.product.productId)
            }
        } else {
            productArray.put(cartItem.product.productId)
        }
    }
    return productArray
}

/**
 * Follows the same expansion as getCartProductIds, so position i here matches position i in the id
 * array.
 */
fun getCartProductTypes(cartArraylist: java.util.ArrayList<ServerCartItem.Product>) : JSONArray
{
    val productTypesArray = JSONArray()
    for(cartItem in cartArraylist) {
        // check for Product list
        if (hasGroupedItems(cartItem)) {
            cartItem.groupableList.forEach {
                productTypesArray.put(it.productType)
            }
        } else {
            productTypesArray.put(cartItem.productType)
        }
    }
    return productTypesArray
}

fun getCartPriceAfterDiscounts(cartItemList: java.util.ArrayList<ServerCartItem.Product>) : JSONArray
{
    val productPricesArray = JSONArray()
    for(cartItem in cartItemList) {
        // check for Product list
        if (hasGroupedItems(cartItem)) {
            cartItem.groupableList.forEach {
                // Null or empty prices are skipped, so this array can be shorter than the id array
                // and its positions may not line up with it.
                if (!it.totalPriceAfterDiscount.isNullOrEmpty()) {
                    try {
                        productPricesArray.put(it.totalPriceAfterDiscount.toFloat())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            if (!cartItem.totalPriceAfterDiscount.isNullOrEmpty()) {
                try {
                    productPricesArray.put(cartItem.totalPriceAfterDiscount.toFloat())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
    return productPricesArray
}

fun getCartSizeNames(cartArraylist: java.util.ArrayList<ServerCartItem.Product>): JSONArray {

    val productSizeArray = JSONArray()
    // The whole loop sits inside the try, so an exception stops the filling and returns the sizes
    // collected so far.
    try {
        for (cartItem in cartArraylist) {
            // check for Product list
            if (hasGroupedItems(cartItem)) {
                cartItem.groupableList.forEach {
                    if (it.size != null)
                        productSizeArray.put(it.size.name)
                    else
                        productSizeArray.put("NA")
                }
            } else {
                if (cartItem.product.size != null)
                    productSizeArray.put(cartItem.product.size.name)
                else
                    productSizeArray.put("NA")
            }

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return productSizeArray
}

/**
 * Returns one product name per entry, using the same grouped expansion and order as the other cart
 * functions.
 */
fun getCartProductNames(cartItemList: java.util.ArrayList<ServerCartItem.Product>) : JSONArray {
    val productArray = JSONArray()
    for (cartItem in cartItemList) {
        // check for Product list
        if (hasGroupedItems(cartItem)) {
            cartItem.groupableList.forEach {
                productArray.put(it.product.name)
            }
        } else {
            productArray.put(cartItem.product.name)
        }
    }
    return productArray
}

fun getOrderTypeLabel(context: Context): String
{
    // The delivery flag is read straight from the named preferences file, while the order type is
    // read through PrefUtil.
    val prefs: SharedPreferences = context.getSharedPreferences(
        "dominos_preference",
        Context.MODE_PRIVATE
    )
    val isDelivery = prefs.getBoolean("pref_is_delivery", false)
    var orderType = PrefUtil.getString(context, "order_type", "")
    if (orderType == null) {
        orderType = ""
    }
    // The delivery flag takes priority; otherwise the order type is matched against enum names,
    // and any other value, including empty, gives "Delivery"; for example, with the flag false and
    // order_type "DINEIN" the result is "Dine-in".
    return if (isDelivery) {
        "Delivery"
    } else if (orderType == OrderTypeEnum.P.name) {
        "Pickup"
    } else if (orderType == OrderTypeEnum.DINEIN.name) {
        "Dine-in"
    } else {
        "Delivery"
    }
}



/**
 * Returns the price as text, or "" when none can be found.
 */
fun getProductPrice(products: MenuProducts?, addonList: List<Addons>?) : String
{
    var price = ""
    if (products?.sizes != null && products.sizes.isNotEmpty()) {
        // Each non-matching size sets the price to the first size's price, so if no size matches
        // defaultSizeId the result is sizes[0].price; with sizes [S, M, L] and default M, step 0
        // sets S's price and step 1 replaces it with M's price.
        for (i in products.sizes.indices) {
            if (products.sizes[i].sizeId == products.defaultSizeId) {
                price = products.sizes[i].price
                break
            } else {
                price = products.sizes[0].price
            }
        }

    } else {
        // Only the first addon id is compared against addonList, and the last matching addon wins.
        if (products?.addonIds != null && products.addonIds.isNotEmpty() && addonList != null) {
            var finalPrice = 0f
            for (j in addonList.indices) {
                if (products.addonIds[0] != null && products.addonIds[0] == addonList[j].addonId) {
                    finalPrice = if (products.isWithCheese) {
                        products.price.toFloat() + addonList[j].price.toFloat()
                    } else {
                        products.price.toFloat()
                    }
                }
            }
            // The sum is truncated to a whole number, and a total of zero or less leaves the price
            // as ""; for example, price "150" with cheese and addon "40" gives 190f and then
            // "190".
            if (finalPrice > 0) price = "" + finalPrice.toInt()
        } else {
            if (products?.price != null) {
                price = products.price
            }
        }
    }
    return price
}

/**
 * Uses the same default-size rule as getProductPrice, falling back to the first size's name;
 * returns "" when there are no sizes.
 */
fun getDefaultSizeName(products: MenuProducts?) : String
{
    var size = ""
    if (products?.sizes != null && products.sizes.isNotEmpty()) {

        for (i in products.sizes.indices) {
            if (products.sizes[i].sizeId == products.defaultSizeId) {
                size = products.sizes[i].name
                break
            } else {
                size = products.sizes[0].name
            }
        }
    }
    return size
}

/**
 * Returns the "city" preference if it is non-empty, else "temp_city" if that is non-empty, else
 * "".
 */
fun getCity(context: Context): String {
    return if (!PrefUtil.getString(context, "city", "").isNullOrEmpty()) {
        PrefUtil.getString(context, "city", "")
    } else {
        if (!PrefUtil.getString(context, "temp_city", "").isNullOrEmpty()) {
            PrefUtil.getString(context, "temp_city", "")
        } else ""
    }
}

/**
 * Uses the same fallback as getCity, with the "address" and "temp_address" keys.
 */
fun getAddress(context: Context): String {
    return if (!PrefUtil.getString(context, "address", "").isNullOrEmpty()) {
        PrefUtil.getString(context, "address", "")
    } else {
        if (!PrefUtil.getString(context, "temp_address", "").isNullOrEmpty()) {
            PrefUtil.getString(context, "temp_address", "")
        } else ""
    }
}

fun getStateFromAddress(context: Context): String
{
    val type = object : TypeToken<HashMap<String, String?>?>() {}.type
    // The temp component is read only when "address_component" is empty. If that component exists
    // but has no "state", the temp one is not tried and " " is returned.
    if (!PrefUtil.getString(context, "address_component", "").isNullOrEmpty()) {
        val storeAddressComponentString: String? =
            PrefUtil.getString(context, "address_component", "")
        val storeAddressComponent: HashMap<String, String?> =
            Gson().fromJson(storeAddressComponentString, type)
        val state = storeAddressComponent["state"]
        if (state != null) return state
    } else {
        if (!PrefUtil.getString(context, "temp_address_component", "")
                .isNullOrEmpty()
        ) {
            val storeAddressComponentString: String? =
                PrefUtil.getString(context, "temp_address_component", "")
            val storeAddressComponent: HashMap<String, String?> =
                Gson().fromJson(storeAddressComponentString, type)
            val state = storeAddressComponent["state"]
            if (state != null) return state
        }
    }
    // The fallback is a single space, not an empty string.
    return " "
}

/**
 * This returns true only when the groupable flag is set and the list is non-null and non-empty;
 * any other item is handled as one product.
 */
fun hasGroupedItems(cartItem: ServerCartItem.Product): Boolean {
    return cartItem.groupable && cartItem.groupableList != null && cartItem.groupableList.size > 0
}
