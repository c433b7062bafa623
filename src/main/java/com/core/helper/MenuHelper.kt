/*
 * Menu lookups keyed on product and size ids, plus substring checks that classify a menu code. The
 * size name and price lookups return an empty string for a null or non-positive id, or when no
 * entry matches. The code checks ignore case and return false for a null or empty code.
 */
package com.core.helper

import com.core.data.models.menu.MenuProducts
import com.core.data.models.menu.MenuSize

object MenuHelper {
    // Key made of the product id and its default size id, comma separated
    fun buildProductKey(product: MenuProducts): String {
        val keys = mutableListOf<String>()
        if (product.productId != null) {
            keys.add(product.productId)
        }
        // A defaultSizeId of 0 means no size, so the key is just the product id, for example "P1"
        // instead of "P1,3".
        if (product.defaultSizeId != 0) {
            keys.add(product.defaultSizeId.toString())
        }
        return if (keys.isNotEmpty()) keys.joinToString(",") else ""
    }

    fun getSizeName(sizes: ArrayList<MenuSize>, sizeId: Int?): String {
        if (sizeId != null && sizeId > 0) {
            sizes.firstOrNull { it.sizeId == sizeId }?.let { return it.name }
        }
        return ""
    }

    fun getSizePrice(sizes: ArrayList<MenuSize>, sizeId: Int?): String {
        if (sizeId != null && sizeId > 0) {
            return sizes.firstOrNull {
                // A size entry counts only when its price is non-empty, so an unpriced entry with
                // the same id is passed over for a later priced one.
                it.sizeId == sizeId && !it.price.isNullOrEmpty()
            }?.price ?: ""
        }
        return ""
    }

    @JvmStatic
    fun isBeverage(menuCode: String?): Boolean {
        return if (menuCode.isNullOrEmpty()) {
            false
        } else menuCode.lowercase().contains("bev")
    }

    @JvmStatic
    fun isCombo(menuCode: String?): Boolean {
        return if (menuCode.isNullOrEmpty()) {
            false
        } else menuCode.lowercase().contains("cmb")
    }

    @JvmStatic
    fun isSides(menuCode: String?): Boolean {
        return if (menuCode.isNullOrEmpty()) {
            false
        } else menuCode.lowercase().contains("sid")
    }

    @JvmStatic
    fun isNotCombo(menuCode: String?): Boolean {
        // This is not the plain negation of isCombo, because a null or empty code gives false here
        // as well.
        return if (menuCode.isNullOrEmpty()) {
            false
        } else !menuCode.lowercase().contains("cmb")
    }

    @JvmStatic
    fun hasCustomOptions(menu: MenuProducts): Boolean {
        // Combos never report custom options, even when their option list is non-empty.
        return menu.options != null && menu.options.isNotEmpty() && !isCombo(menu.menuCode)
    }

}
