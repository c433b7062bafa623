/*
 * Records cart-screen analytics: item additions and removals, validation errors, address and
 * payment changes, login or contact prompts, wallet cashback use and offer clicks. Each function
 * reads the cart id from PrefUtil under pref_cart_id, works out labels and flags from its
 * arguments and stored preferences, and forwards them to AmpBaseEventsHelper.trackBaseEvent.
 * Leading arguments are passed by position, so each value lands in the trackBaseEvent parameter at
 * the same index, whatever its local name. Each function catches and prints its own exceptions.
 */
package com.nordano.amplitude.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.core.data.models.AddressModel
import com.core.data.models.StoreResponse
import com.core.data.models.cart.ServerCartItem
import com.core.preferances.PrefUtil
import com.google.gson.Gson
import com.garrinor.activity.cart.CartActivity

object AmpCartEventsHelper {
    @JvmOverloads
    fun trackCartItemChange(
        finalPrice: Float,
        mProductCount: Int,
        context: Context,
        isAddition: Boolean,
        cartFlag: String?,
        previousScreenName: String?,
        productPrice: String?,
        mProductTags: ArrayList<String>? = null,
        position: Int,
        isCombo: Boolean,
        isUpsell: Boolean
    ) {
        // An addition is logged as AddToCart and a removal as RemoveFromCart. The added count,
        // cart items and cart value are filled only for additions, and the removed count only for
        // removals.
        val eventName: String = if (isAddition) "AddToCart" else "RemoveFromCart"
        try {
            // The positional slots are context, eventName, userAction, sectionName,
            // sectionPosition, positionWithinSection, category, subcategory, screenName and
            // previousScreenName, so the list position is sent as section_position. On an
            // addition, iccComboFlag is "1" only when the tags contain "ICC", for example [ICC,
            // VEG], and "0" for [VEG], an empty list or null. cartFlag is sent under the product
            // name key.
            AmpBaseEventsHelper.trackBaseEvent(
                context,
                eventName,
                "click",
                null,
                position.toString(),
                null,
                if (isUpsell) "cart - complete your meal" else "cart - list",
                "NA",
                "Cart Screen",
                previousScreenName,
                productAddedCount = if (isAddition) "1" else null,
                iccComboFlag = if (isAddition) if (mProductTags != null && !mProductTags.isEmpty()) if (mProductTags.contains("ICC")) "1" else "0" else "0" else null,
                productPrice = productPrice,
                upsellFlag = if (isUpsell) "1" else "0",
                comboFlag = if (isCombo) "1" else "0",
                cartId = PrefUtil.getString(context, "pref_cart_id", ""),
                productRemovedCount = if (isAddition) null else "1",
                productName = cartFlag,
                cartItems = if (isAddition) mProductCount.toString() else null,
                cartValue = if (isAddition) finalPrice.toString() else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackCartValidationError(context: AppCompatActivity, errorMessage: String?, previousScreenName: String?) {
        try {
            // The cart id goes positionally into section_position, and the error message fills
            // subcategory under the category "Cart Validation Error".
            val cartId = PrefUtil.getString(context, "pref_cart_id", "")
            AmpBaseEventsHelper.trackBaseEvent(
                context,
                "Click",
                "click",
                "Checkout",
                cartId,
                null,
                "Cart Validation Error",
                errorMessage,
                "Cart Screen",
                previousScreenName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackCartAddressChange(context: Context, previousScreenName: String?, addressModel: AddressModel?, addNewAddress: Boolean) {
        try {
            // Gson returns null for an empty saved string, so storeResponse is null when no
            // pick-up store has been stored.
            val storeResponse = Gson().fromJson(
                    PrefUtil.getString(context, "pref_selected_pick_up_store_data", ""),
                    StoreResponse::class.java
            )
            val cartId = PrefUtil.getString(context, "pref_cart_id", "")
            val sub_category: String
            // For a new address the subcategory is store id, a comma and the city, for example
            // "42, Pune"; a null address or city gives the text "null". Otherwise city and region
            // are joined with no separator. A missing store, city or region fails the !! checks,
            // and the exception is caught below, so no event is sent.
            sub_category = if (addNewAddress) {
                PrefUtil.getString(context, "store_id", "") + ", " + addressModel?.city
            } else {
                PrefUtil.getString(context, "store_id", "") + ", " + storeResponse?.city!! + storeResponse.region!!
            }
            AmpBaseEventsHelper.trackBaseEvent(context, "Click", "click",
                    "cart address change", cartId, null, null, sub_category
                    , "Cart Screen", previousScreenName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackCartPayment(context: Context,
                         position: String?,
                         eventLabel: String?,
                         previousScreenName: String?
    ) {
        try {
            val cartId = PrefUtil.getString(context, "pref_cart_id", "")
            // A null or empty label gives the category "select payment mode" and the literal
            // subcategory "NULL". Otherwise the category is "change" and the label itself is the
            // subcategory. The position argument lands in position_within_section.
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Click", "click", "cart payment", cartId,
                position, if (eventLabel == null || eventLabel.length == 0) "select payment mode" else "change",
                if (eventLabel == null || eventLabel.length == 0) "NULL" else eventLabel, "Cart Screen",
                previousScreenName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun trackCartLoginOrContact(context: Context, previousScreenName: String?, isPayment: Boolean) {
        try {
            val eventLabel: String
            val eventAction: String
            val cartId = PrefUtil.getString(context, "pref_cart_id", "")
            // The login flag is read straight from the dominos_preference file. A logged-out user
            // always gets the login labels, whatever isPayment says; isPayment only chooses
            // between payment and contact once the user is logged in.
            if (!context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                        .getBoolean("is_login", false)) {
                eventAction = "continue to login"
                eventLabel = "new user - Continue CTA"
            } else if (isPayment) {
                eventAction = "select payment mode"
                eventLabel = "new user - add payment mode"
            } else {
                eventAction = "add contact detail"
                eventLabel = "new user - add contact"
            }
            // eventAction fills the sectionName slot and eventLabel the category slot.
            AmpBaseEventsHelper.trackBaseEvent(
                context,
                "Click",
                "click",
                eventAction, cartId, null,
                eventLabel,
                null,
                "Cart Screen",
                previousScreenName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    @JvmStatic
    fun trackWalletCashUsage(
        activity: CartActivity,
        mCartResponse: ServerCartItem?,
        previousScreenName: String?,
        walletAmt: String,
        ingressPoint:String?,
        isRemove: Boolean)
    {
        val eventName =  if(isRemove){
            "Remove_Wallet_Cash"
        }else{
            "Use_Wallet_Cash"
        }
        try {
            var successFailureMsg ="applied cashback on cart"
            if(isRemove){
                successFailureMsg ="removed cashback from cart"
            }
            // Every value here is positional, and the nulls only keep the count aligned with
            // trackBaseEvent's parameter order. The cart id is the nineteenth argument (cartId),
            // the cart price the fortieth (subtotal) and walletAmt the forty-seventh
            // (walletAmount). Adding or removing a single null moves every later value to another
            // key. A null mCartResponse makes price.toString() send the text "null", while the
            // promo code and discount stay true nulls.
            AmpBaseEventsHelper.trackBaseEvent(
                activity,
                eventName,
                null,
                null,
                null,
                null,
                "Ecommerce",
                null,
                "Cart Screen",
                previousScreenName,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                PrefUtil.getString(activity, "pref_cart_id", ""),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                mCartResponse?.price.toString(),
                mCartResponse?.explicitPromo?.promoCode,
                null,
                mCartResponse?.explicitPromo?.discount,
                null,
                null,
                null,
                walletAmt,
                null,
                null,
                null,
                successFailureMsg,
                null,
                null,
                PrefUtil.getValue(activity, "wallet_balance").toString(),
                  ingressPoint
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun trackOfferClick(context: Context,offerName: String?,previousScreenName: String?,couponAmount:String?,couponName:String?,isRemove: Boolean) {
        val eventName = if (isRemove) {
            "Remove_Offer_Click"
        } else {
            "View_Offer_Click"
        }
        try {
            val cartId = PrefUtil.getString(context, "pref_cart_id", "")
            // The arguments are positional as above: the cart id is the nineteenth argument, the
            // two conditional coupon values the forty-first and forty-second, and offerName the
            // forty-sixth. The coupon values are sent only when removing; a view click sends null
            // for both.
            AmpBaseEventsHelper.trackBaseEvent(
                context,
                eventName,
                "click",
                "select offer",
                null,
                null,
                "coupon and offers",
                null,
                "Cart Screen",
                previousScreenName,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                cartId,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                if(isRemove){
                    couponName
                }else null,
                if(isRemove){
                    couponAmount
                }else null,
                null,
                null,
                null,
                offerName,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null

                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
