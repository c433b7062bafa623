/*
 * Reports cart analytics: viewing the cart, adding or removing a single cart line, and checking
 * out. The view and checkout events describe the whole cart. They pass the item list to the shared
 * getCartProductIds, getCartProductNames, getCartPriceAfterDiscounts, getCartSizeNames and
 * getCartProductTypes helpers, while the item-change event reads one ServerCartItem.Product
 * directly. Numeric text arguments are parsed before sending, and every method catches all
 * exceptions, so bad input or a missing activity drops the event with only a printed stack trace.
 * Delivery settings, remote config and the cart id are read from preferences at call time.
 */
package com.nordano.moengage.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.core.data.models.cart.ServerCartItem
import com.core.preferances.PrefUtil
import com.core.preferances.getConfigResponse
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.getCartPriceAfterDiscounts
import com.nordano.moengage.getCartProductIds
import com.nordano.moengage.getCartProductNames
import com.nordano.moengage.getCartProductTypes
import com.nordano.moengage.getCartSizeNames
import com.nordano.moengage.getOrderTypeLabel
import com.garrinor.activity.cart.CartActivity
import org.json.JSONArray

object MoECartEventHelper {

    /**
     * Tracks view cart event when card screen open in the app.
     *
     */
    @JvmStatic
    fun trackCartViewed(
        activity: CartActivity?, paymentMode: String?,
        couponCode: String?, discount: String, totalCartValue: String?,
        lastPaymentMode: String?, cartItemList: ArrayList<ServerCartItem.Product>,
        productImages: JSONArray?, entryScreen: String?
    ) {
        try {
            // An empty cart sends nothing at all.
            if (cartItemList.size > 0) {
                val attributes = HashMap<String, Any?>()
                attributes["Event"] = "View Cart"
                attributes["Entry Screen"] = entryScreen
                // A null activity makes the !! throw here. The outer catch swallows it and no
                // event is sent.
                attributes["DeliveryType"] = getOrderTypeLabel(activity!!)
                // Reads the delivery flag directly from the shared preferences file; a missing key
                // counts as not delivery.
                val isDeliveryChecked =
                    (activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean(
                        "pref_is_delivery", false
                    ))
                // Stays null unless delivery is on and the config lists at least one instruction,
                // so non-delivery carts send a null Delivery Instructions value.
                var deliveryInstructionOptionsList: ArrayList<String>? = null
                if (isDeliveryChecked) {
                    // This inner catch keeps a config failure from dropping the whole event; the
                    // instructions just stay null.
                    try {
                        val baseConfigResponse=getConfigResponse()
                        if (baseConfigResponse?.deliveryInstructionsV1 != null && baseConfigResponse.deliveryInstructionsV1.isNotEmpty()) {
                            deliveryInstructionOptionsList = baseConfigResponse.deliveryInstructionsV1
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                attributes["Delivery Instructions"] = deliveryInstructionOptionsList
                attributes["Payment Mode"] =
                    if (paymentMode == null || paymentMode.isEmpty()) "" else paymentMode
                // True when any non-empty code is passed. The code itself is not sent.
                attributes["Coupon/Offer Applied"] = !(couponCode == null || couponCode.isEmpty())
                // The discount must parse as a number. "25" becomes 25.0f, while an empty or
                // non-numeric string throws and the event is dropped.
                attributes["Discount Amount"] = discount.toFloat()
                attributes["Item ID"] = getCartProductIds(cartItemList)
                attributes["Product Name"] = getCartProductNames(cartItemList)
                attributes["MRP"] = getCartPriceAfterDiscounts(cartItemList)
                attributes["Size"] = getCartSizeNames(cartItemList)
                attributes["Product Image URL"] = productImages
                attributes["Product Category"] = getCartProductTypes(cartItemList)
                // Null or empty text sends the Double 0.0. Otherwise the text is parsed as a
                // Float, so "499.5" becomes 499.5f, and text that cannot be parsed drops the
                // event.
                attributes["Total Cart Value"] = if (totalCartValue == null || totalCartValue.isEmpty()) 0.0 else totalCartValue.toFloat()
                attributes["Cart ID"] = PrefUtil.getString(activity, "pref_cart_id", "")
                attributes["Last Payment Mode"] =
                    if (lastPaymentMode == null || lastPaymentMode.isEmpty()) "" else lastPaymentMode
                attributes["Screen Name"] = "Cart Screen"
                MoengageEventBuilder.trackEvent(activity, attributes, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Track event when item is added to cart in till screen.
     *
     */
    fun trackCartItemChange(
        context: Context,
        mCartItemList: ServerCartItem.Product,
        entryPage: String?,
        productImageUrl: String?,
        isAdded: Boolean,
        removedItemId: String?, hideSize: Boolean
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = if (isAdded) "Add To Cart" else "Remove From Cart"
            // A removal reports removedItemId, which can differ from the line's own itemId.
            attributes["Item ID"] =
                if (isAdded) mCartItemList.itemId else removedItemId
            attributes["Product Name"] = mCartItemList.product.name
            // Parsed as a float and then truncated, so "249.99" is sent as 249; the fraction is
            // dropped, not rounded.
            attributes["MRP"] = mCartItemList.totalPriceAfterDiscount.toFloat().toInt()
            attributes["Source"] = "APP"
            attributes["Quantity"] = mCartItemList.quantity.toInt()
            attributes["Product Image URL"] = productImageUrl
            attributes["Entry Page"] = entryPage
            attributes["Screen Name"] = "Cart Screen"
            // Product Category is set only for additions; removal events leave the key out.
            if (isAdded) {
                attributes["Product Category"] = mCartItemList.productType
            }
            // hideSize lets callers leave out the Size key. A null size name becomes an empty
            // string.
            if (!hideSize) {
                attributes["Size"] = mCartItemList.product.size.name ?: ""
            }
            MoengageEventBuilder.trackEvent(context, attributes, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Track event when checkout is clicked.
     *
     */
    fun trackCheckout(
        context: AppCompatActivity,
        couponApplied: Boolean,
        pizzaPoints: String,
        cartArraylist: ArrayList<ServerCartItem.Product>,
        leaveWithSecurityGuard: Boolean,
        address_type: String,
        discount: String?,
        cartFinalPrice: String,
        paymentMode: String,
        payableAmount: String,
        productImages: JSONArray?
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Checkout"
            attributes["Item ID"] = getCartProductIds(cartArraylist)
            attributes["Product Name"] = getCartProductNames(cartArraylist)
            attributes["MRP"] = getCartPriceAfterDiscounts(cartArraylist)
            attributes["Source"] = "APP"
            attributes["Coupon Applied"] = couponApplied
            // A null discount is stored as null; a non-numeric one throws and drops the event.
            attributes["Discount"] = discount?.toFloat()
            // Order Value is parsed to a Float, while Payable Amount on the next line is sent as
            // the raw text.
            attributes["Order Value"] = cartFinalPrice.toFloat()
            attributes["Payable Amount"] = payableAmount
            attributes["Payment Mode"] = paymentMode
            attributes["Points For Redemption"] = pizzaPoints
            attributes["Leave My Order With Security Guard"] = leaveWithSecurityGuard
            attributes["Adress Type"] = address_type
            attributes["Size"] = getCartSizeNames(cartArraylist)
            attributes["Product Image URL"] = productImages
            attributes["Product Category"] = getCartProductTypes(cartArraylist)
            attributes["Screen Name"] = "Cart Screen"
            MoengageEventBuilder.trackEvent(context, attributes, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
