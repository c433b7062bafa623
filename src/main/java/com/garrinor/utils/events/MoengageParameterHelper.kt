package com.garrinor.utils.events

import androidx.appcompat.app.AppCompatActivity
import com.core.data.models.cart.ServerCartItem
import com.nordano.moengage.hasGroupedItems
import com.garrinor.MyApplication
import com.garrinor.utils.Util
import org.json.JSONArray

object MoengageParameterHelper {

    /**
     * Builds a [JSONArray] of image URLs for all items in the cart.
     * Supports both combo/grouped items and regular single items.
     *
     * @param activity Context used to resolve image URLs via [Util.getCartImageUrl].
     * @param cartArraylist List of [ServerCartItem.Product] items in the cart.
     */
    @JvmStatic
    fun buildCartImageArray(
        activity: AppCompatActivity,
        cartArraylist: ArrayList<ServerCartItem.Product>
    ): JSONArray {
        // Images are collected in cart order. A grouped item adds one URL per child product that
        // has an image, and any other item adds at most one.
        val cartItemImages = JSONArray()
        for (item in cartArraylist) {
            if (hasGroupedItems(item)) {
                for (cartItem in item.groupableList) {
                    val cartItemProduct = cartItem.product
                    // Children with no product, or with a null or empty image name, are skipped,
                    // so the array can be shorter than the number of items.
                    if (cartItemProduct != null
                        && cartItemProduct.imageName != null
                        && cartItemProduct.imageName.isNotEmpty()
                    ) {
                        cartItemImages.put(Util.getCartImageUrl(activity, cartItemProduct.imageName))
                    }
                }
            } else if (item.product != null) {
                val cartItemProduct = item.product
                if (cartItemProduct.imageName != null && cartItemProduct.imageName.isNotEmpty()) {
                    cartItemImages.put(Util.getCartImageUrl(activity, cartItemProduct.imageName))
                }
            }
        }
        return cartItemImages
    }

    /**
     * Returns the incremented cart quantity for a product after it is added.
     * If a quantity is already stored for the product, increments it by 1.
     * Otherwise starts from 1.
     * Returns 0 if the product was not added to the cart.
     *
     * @param productId  The product ID to look up the existing quantity.
     * @param isAddedToCart Whether the product was actually added to the cart.
     */
    fun getIncrementedCount(productId: String, isAddedToCart: Boolean): Int {
        // Stays 0 when isAddedToCart is false. Stored quantities are only read here, never
        // written.
        var quantity = 0
        if (isAddedToCart) {
            // For example, a stored quantity of 2 gives 3, and a missing entry gives 1.
            if (MyApplication.getInstance().productQuantities[productId] != null) {
                val commonInt = "1".toInt()
                quantity = MyApplication.getInstance().productQuantities[productId]!! + commonInt
            } else {
                quantity = "1".toInt()
            }
        }
        return quantity
    }

}
