/*
 * Stops the cart countdown, adds the tapped upsell product to the cart through the activity's
 * updateCart, then reports the add through VwoImplementation, AmpUpsellEventsHelper,
 * AmpCartEventsHelper, SingularEventsHelper and MoECartEventHelper. The cart change is requested
 * before any reporting. All reporting shares one try block, so a failing tracker only prints a
 * stack trace and skips the trackers after it.
 */
package com.garrinor.activity.cart

import com.core.data.models.cart.ServerCartItem
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpCartEventsHelper
import com.nordano.amplitude.helper.AmpUpsellEventsHelper
import com.nordano.moengage.helper.MoECartEventHelper
import com.module.vwo.VwoImplementation
import com.garrinor.MyApplication
import com.garrinor.interfaces.RecyclerViewItemClickListener
import com.garrinor.utils.Util
import com.garrinor.utils.events.singular.SingularEventsHelper

class CartAddToCartClickListener(private val activity: CartActivity) :
    RecyclerViewItemClickListener {
    override fun onItemClick(position: Int) {
        // The timer is cancelled on every tap, including a position of -1 that changes nothing
        // else.
        activity.cancelTimer(false)
        if (position > -1) {
            // Precondition: the entry at this index must be a ServerCartItem.Product; the cast
            // sits outside the try, so any other entry type throws out of the click handler.
            val product = activity.upsellItems[position] as ServerCartItem.Product
            // updateCart takes a list, so the single product is wrapped in a one-element list.
            val dataList = ArrayList<ServerCartItem.Product>()
            dataList.add(product)
            activity.updateCart(3, dataList, false, false, true)
            try {
                // Initialize runs on every tap, just before the conversion is tracked.
                VwoImplementation.initialize(MyApplication.getInstance())
                VwoImplementation.trackConversion("add_to_cart_success")
                AmpUpsellEventsHelper.trackUpsellAddRemove(
                    activity, product.product.name,
                    NordaNoDataInitializer.source, null, "Cart Screen", null, true, 2,
                    position
                )
                val cartTotal = Util.getCartTotal()
                val cartItemCount = MyApplication.getInstance().cartItemCount
                val productData = product.product
                AmpCartEventsHelper.trackCartItemChange(
                    cartTotal, cartItemCount, activity, true,
                    productData.name,
                    NordaNoDataInitializer.source,
                    productData.price,
                    productData.productTags,
                    position,
                    false,
                    true
                )
                val productData2 = product.product
                // The veg flag is inverted for the second argument, and the value string is unit
                // price times quantity as a Float, so 149.5 with quantity 2 gives "299.0".
                SingularEventsHelper.sendCartUpdateEvent(
                    true,
                    !productData2.veg,
                    productData2.productId,
                    product.productType,
                    product.quantity.toInt(),
                    (product.totalPriceAfterDiscount.toFloat() * product.quantity.toInt()).toString()
                )
                MoECartEventHelper.trackCartItemChange(
                    activity, product,
                    NordaNoDataInitializer.source,
                    Util.getCartImageUrl(activity, product.product.imageName),
                    true,
                    null,
                    true
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
