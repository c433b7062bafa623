/*
 * Turns menu models and the stored order type into analytics strings: order type codes to
 * "delivery", "takeaway" or "dinein", product names as size-name, and prices as whole numbers.
 * Lists come back as the string form of an ArrayList, such as "[299, 50]". getOrderType reads
 * shared preferences and feeds buildProperties.
 */
package com.nordano.amplitude

import android.content.Context
import com.core.data.models.menu.MenuProducts
import com.core.data.models.menu.MenuSize
import com.core.data.models.menu.Option
import com.core.helper.MenuHelper
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil

/**
 * Build price list from size or product price and default selected option item prices
 */
fun buildPriceList(
    sizes: ArrayList<MenuSize>?,
    sizeId: Int?,
    options: List<Option>?,
    productPrice: String?
): String {
    // Each price is cut to a whole number through Float, so "199.99" becomes "199". Non-numeric
    // text throws NumberFormatException.
    var productPriceList = arrayListOf<String>()

    // The size price wins. The product price is used only when there are no sizes, so a non-empty
    // sizes list with an empty size price adds no base price.
    if (!sizes.isNullOrEmpty()) {
        MenuHelper.getSizePrice(sizes, sizeId).let {
            if (it.isNotEmpty())
                productPriceList.add(it.toFloat().toInt().toString())
        }
    } else {
        if (!productPrice.isNullOrEmpty()) {
            productPriceList.add(productPrice.toFloat().toInt().toString())
        }
    }

    if (!options.isNullOrEmpty()) {
        for (option in options) {
            // Only items that are both counted and selected by default add a price. A size at
            // 299.0 plus a default item at 50 gives "[299, 50]".
            if (option.items.isNullOrEmpty().not()) {
                for (item in option.items!!) {
                    if (item.includeInCalc) {
                        if (item.defaultSelection) {
                            item.products?.price?.let {
                                if (it.isNotEmpty())
                                    productPriceList.add(it.toFloat().toInt().toString())
                            }
                        }
                    }
                }
            }
        }
    }
    // With no prices, the result is "[]".
    return productPriceList.toString()
}


/**
 * D - Delivery
 * P - Pickup
 * DINEIN - Dine in
 */
fun mapOrderTypeCode(orderTypeCode: String?): String {
    // A null or unknown code falls back to "delivery", the same as "D".
    return when (orderTypeCode) {
        "D" -> {
            "delivery"
        }
        "P" -> {
            "takeaway"
        }
        "DINEIN" -> {
            "dinein"
        }
        else -> {
            "delivery"
        }
    }
}



/**
 * Current order type, delivery unless a pickup or dine in order is saved
 */
fun getOrderType(context: Context): String {
    var order_type = "delivery"

    // A true pref_is_delivery wins. Otherwise a saved P gives takeaway, DINEIN gives dinein, and
    // anything else, including a missing value, stays delivery.
    if (!isDelivery(context)) {
        val savedOrderType = PrefUtil.getString(context, "order_type", "") ?: ""
        if (savedOrderType == OrderTypeEnum.P.name) {
            order_type = "takeaway"
        } else if (savedOrderType == OrderTypeEnum.DINEIN.name) {
            order_type = "dinein"
        }
    }

    return order_type
}


private fun isDelivery(context: Context): Boolean {
    return context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
        .getBoolean("pref_is_delivery", false)
}

/**
 * Map order type of enum type
 */
fun mapOrderTypeEnumName(orderTypeCode: String?): String {
    // Unlike mapOrderTypeCode, a null or unknown name gives an empty string.
    return when (orderTypeCode) {
        OrderTypeEnum.P.name -> {
            "takeaway"
        }
        OrderTypeEnum.DINEIN.name -> {
            "dinein"
        }

        OrderTypeEnum.DELIVERY.name -> {
            "delivery"
        }
        else -> {
            ""
        }
    }
}

/**
 * Get product display name with size
 */
fun getProductDisplayName(item: MenuProducts): String {
    // Uses the first size matching defaultSizeId. With no sizes or no match, the bare name is
    // returned, so a size "Large" of product "Veg" gives "Large-Veg".
    if (!item.sizes.isNullOrEmpty()) {
        for (productsSize in item.sizes!!) {
            if (productsSize.sizeId == item.defaultSizeId) {
                return "${productsSize.name}-${item.name}"
            }
        }
    }

    return item.name
}

/**
 * Returns default size price of provided [MenuProducts], else its product price
 */
fun getProductPrice(product: MenuProducts): String? {
    if (!product.sizes.isNullOrEmpty()) {
        // Falls back to the product price when no size matches defaultSizeId.
        product.sizes!!.firstOrNull { it.sizeId == product.defaultSizeId }?.let { return it.price }
    }
    return product.price
}

/**
 * Returns products list with size name
 */
fun getProductNames(productsList: ArrayList<MenuProducts>): String {
    val productNames = arrayListOf<String>()
    for (product in productsList) {
        // Unlike getProductDisplayName, a sized product with no matching size adds nothing, and
        // each matching size adds its own entry.
        if (!product.sizes.isNullOrEmpty()) {
            for (productsSize in product.sizes!!) {
                if (product.defaultSizeId == productsSize.sizeId) {
                    productNames.add("${productsSize.name}-${product.name}")
                }
            }
        } else {
            productNames.add(product.name)
        }
    }
    return productNames.toString()
}
