/*
 * Turns one analytics event into a map with fixed key names, built from up to fifty-six optional
 * string fields, and passes it to the AmplitudeEventBuilder instance along with the Android
 * context. The other helpers shown here send their events through trackBaseEvent, so the key names
 * written here decide how each field is labelled. Nothing is checked or filtered: each parameter
 * is copied to its key as given. Any exception while building or logging is printed and dropped,
 * so a failed event never reaches the calling screen.
 */
package com.nordano.amplitude.helper

import android.content.Context
import com.nordano.amplitude.AmplitudeEventBuilder
import java.util.HashMap

object AmpBaseEventsHelper {
    /**
     * The function has default arguments but no JvmOverloads, so Java callers see only the full
     * signature and must pass every parameter. Kotlin callers can use defaults and named
     * arguments. Positional arguments bind in declaration order, so the order of the parameters
     * below is part of the contract.
     */
    @JvmStatic
    fun trackBaseEvent(
        context: Context,
        eventName: String?,
        userAction: String? = null,
        sectionName: String? = null,
        sectionPosition: String? = null,
        positionWithinSection: String? = null,
        category: String? = null,
        subcategory: String? = null,
        screenName: String? = null,
        previousScreenName: String? = null,
        tempOrderType: String? = null,
        location: String? = null,
        errorMessage: String? = null,
        iccComboItems: String? = null,
        iccComboFlag: String? = null,
        parentItem: String? = null,
        itemSize: String? = null,
        upsellItem: String? = null,
        cartId: String? = null,
        productAddedCount: String? = null,
        productPrice: String? = null,
        upsellFlag: String? = null,
        comboFlag: String? = null,
        productRemovedCount: String? = null,
        storeID: String? = null,
        rating: String? = null,
        ratingType: String? = null,
        orderType: String? = null,
        entrySource: String? = null,
        comment: String? = null,
        supportTicketNeeded: String? = null,
        reasons: String? = null,
        productName: String? = null,
        response: String? = null,
        otherReason: String? = null,
        questionAsked: String? = null,
        flag: String? = null,
        menuCategory: String? = null,
        cartFlag: String? = null,
        subtotal: String? = null,
        couponName: String? = null,
        discountAmount: String? = null,
        couponAmount: String? = null,
        couponInput: String? = null,
        failureReason: String? = null,
        offerName: String? = null,
        walletAmount: String? = null,
        ingressPoint: String? = null,
        cartItems: String? = null,
        cartValue: String? = null,
        eventAction: String? = null,
        eventLabel: String? = null,
        previousPaymentMode: String? = null,
        totalCashbackAvailable: String? = null,
        paymentMethod: String? = null,
        unavailableItemName: String? = null

    ) {
        try {
            // Every key is put even when its value is null, so the map always holds the same key
            // set; logEvent decides how null entries are treated.
            val map = HashMap<String, String?>()
            // The key strings mix spaces, underscores and capitals and must be kept character for
            // character, because the map is handed on unchanged and any renamed key changes the
            // property name that is sent.
            map["Event Name"]= eventName
            map["screenname"]=screenName
            map["previous_screenname"]=previousScreenName
            map["user_action"]=userAction
            map["section_name"] = sectionName
            map["section_position"] = sectionPosition
            map["position_within_section"]= positionWithinSection
            map["category"]=category
            map["subcategory"]=subcategory
            map["temp_order_type"]=tempOrderType
            map["location"] = location
            map["ICC combo items"] = iccComboItems
            map["error message"] = errorMessage
            map["ICC combo flag"] = iccComboFlag
            map["parent_item"]=parentItem
            map["item_size/peices"]= itemSize
            map["upsell_item"]= upsellItem
            map["Cart Id"] = cartId
            map["product added count"] = productAddedCount
            map["product removed count"] = productRemovedCount
            // This key is always null, whatever the caller passes; the productName parameter is
            // written under the separate singular key "product name" further down.
            map["product names"] = null
            map["product price"]=productPrice
            map["upsell flag"] = upsellFlag
            map["combo flag"]=comboFlag
            map["StoreID"] = storeID
            map["rating"] = rating
            map["rating_type"] = ratingType
            map["order_type"] = orderType
            map["entry_source"] = entrySource
            map["comment"] = comment
            map["support_ticket_needed"] = supportTicketNeeded
            map["reasons"]=reasons
            map["product name"] = productName
            map["response"] = response
            map["other_reason"] = otherReason
            map["question_asked"] = questionAsked
            map["flag"] = flag
            map["menu category"] = menuCategory
            map["cart_flag"]= cartFlag
            map["Subtotal"] = subtotal
            map["Coupon Name"]= couponName
            map["Coupon Amount"]= couponAmount
            map["Discount_Amount"] = discountAmount
            map["coupon_input"] = couponInput
            map["failure_reason"]= failureReason
            map["offer_name"]= offerName
            map["wallet_amount"]= walletAmount
            map["ingress_point"]= ingressPoint
            map["cart_items"]= cartItems
            map["cart_value"] = cartValue
            map["Event Action"] = eventAction
            map["Event Label"]= eventLabel
            map["previous_payment_mode"]=previousPaymentMode
            map["Total Cashback Available"]=totalCashbackAvailable
            map["Payment Method"] = paymentMethod
            map["unavailable item name"] = unavailableItemName

            // The finished map goes to the builder together with the context, with all fifty-six
            // entries in one call.
            AmplitudeEventBuilder.getInstance().logEvent(context, map)
        } catch (e: Exception) {
            // Failures are only printed, so callers get no signal that an event was lost.
            e.printStackTrace()
        }
    }
}
