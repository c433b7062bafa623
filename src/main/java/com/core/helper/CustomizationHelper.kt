/*
 * Price, id-list and name helpers for a customizable menu product and its options. The price
 * starts from the selected size's price, looked up through MenuHelper, or from the standard price
 * when there are no sizes. It then adds the prices of default-selected option items that are
 * flagged for calculation. The other functions walk the same option items to collect product ids
 * or names, so they rely on defaultSelection marking the chosen items.
 */
package com.core.helper

import com.core.data.models.menu.MenuProducts
import com.core.data.models.menu.MenuSize
import com.core.data.models.menu.Option

object CustomizationHelper {
    fun calculateTotalPrice(
        sizes: ArrayList<MenuSize>?,
        selectedSize: Int?,
        options: List<Option>?,
        standardPrice: String?
    ): String {
        // Prices are truncated to whole units, so "12.75" becomes 12 through toFloat and then
        // toInt; a non-numeric string throws NumberFormatException.
        var price = 0
        if (sizes != null && sizes.isNotEmpty()) {
            val size_price = MenuHelper.getSizePrice(sizes, selectedSize)
            // If sizes exist but the selected size has no price, the base stays 0 and
            // standardPrice is not used.
            if (size_price.length > 0) {
                price = size_price.toFloat().toInt()
            }
        } else if (!standardPrice.isNullOrEmpty()) {
            price = standardPrice.toFloat().toInt()
        }

        if (options != null && options.isNotEmpty()) {
            for (option in options) {
                if (option.items != null && option.items.isNotEmpty()) {
                    option.items.forEach { subItem ->
                        if (subItem.includeInCalc) {
                            if (subItem.defaultSelection) {
                                if (subItem.products != null && !subItem.products.price.isNullOrEmpty()) {
                                    price += subItem.products.price.toFloat().toInt()
                                }
                            }
                        }
                    }
                }
            }
        }
        return price.toString()
    }

    fun buildProductIdList(
        productId: String?,
        options: List<Option>?,
        selectedSize: Int?
    ): String {
        // The order is the product id, then the ids of default-selected option items, then the
        // selected size id, for example "P1,P7,2".
        val product_ids = mutableListOf<String>()
        if (!productId.isNullOrEmpty()) {
            product_ids.add(productId)
        }
        if (options != null && options.isNotEmpty()) {
            for (option in options) {
                if (option.items != null && option.items.isNotEmpty()) {
                    val size = option.items.size
                    for (i in 0 until size) {
                        if (option.items[i].defaultSelection) {
                            product_ids.add(option.items[i].products.productId);
                        }
                    }
                }
            }
        }
        // A null, zero or negative size id is left out, and duplicate ids are kept.
        if (selectedSize != null && selectedSize > 0) {
            product_ids.add(selectedSize.toString())
        }
        return if (product_ids.isNotEmpty()) product_ids.joinToString(",") else ""
    }

    @JvmStatic
    fun getCustomizedProductsName(menuProduct: MenuProducts, productKey: String?): String {
        val customizedProducts = mutableListOf<MenuProducts>()
        val options = menuProduct.options
        var result = ""
        if (options != null && options.isNotEmpty() && !productKey.isNullOrEmpty()) {
            // Each comma-separated key is matched against option items in option order, and keys
            // that match no item add nothing to the result.
            val splitted_key = productKey.split(",")
            keyLoop@ for (key in splitted_key) {
                for (option in options) {
                    if (option.items != null && option.items.isNotEmpty()) {
                        for (subItem in option.items) {
                            if (key == subItem.products.productId) {
                                customizedProducts.add(subItem.products)
                                // Only the first matching product is taken for each key
                                continue@keyLoop
                            }
                        }
                    }
                }
            }
            // Names are joined with joinToString's default ", " separator. The result stays empty
            // when options or the key are null or empty.
            result =
                customizedProducts.joinToString(transform = { it.name })

        }
        return result
    }

    @JvmStatic
    fun getCustomizedProductsNameFromOptions(options: List<Option>): String {
        val products = mutableListOf<MenuProducts>()
        for (option in options) {
            if (option.items != null && option.items.isNotEmpty()) {
                val size = option.items.size
                for (i in 0 until size) {
                    if (option.items[i].defaultSelection) {
                        products.add(option.items[i].products)
                    }
                }
            }
        }
        // Only default-selected items are named, in option and item order, separated by ", ".
        return products.joinToString(transform = { it.name })
    }

    @JvmStatic
    fun getSelectedProducts(options: List<Option>): ArrayList<MenuProducts> {
        // Unlike the name helpers, this collects every option item's product, whatever its
        // defaultSelection.
        val products = ArrayList<MenuProducts>()
        for (option in options) {
            if (option.items != null && option.items.isNotEmpty()) {
                for (subItem in option.items) {
                    products.add(subItem.products)
                }
            }
        }
        return products
    }

}
