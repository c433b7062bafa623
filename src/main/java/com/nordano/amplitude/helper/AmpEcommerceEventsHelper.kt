/*
 * Builds analytics events for the shopping flow (cart view, checkout steps, payment status, order
 * completion or failure and per-product purchases) and hands each one to
 * AmplitudeEventBuilder.getInstance().logEvent as a string-to-string HashMap. The plainer track
 * methods take values that are already formatted and only put them under fixed keys.
 * trackCheckoutInitiated, trackPaymentInitiated, trackOrderProgress, trackOrderSuccess and
 * trackPaymentResult first derive item lists, flags and totals from cart models or order
 * responses, then pass them on to trackCheckout, trackOrderCompleted or trackPaymentStatus. The
 * only shared state is in PrefUtil: several methods read "store_id", "pref_cart_id",
 * "selected_payment_option" or "wallet_balance", and trackCheckoutInitiated writes "user_address".
 * Almost all work runs inside try/catch blocks that print the exception, so a bad input drops the
 * event instead of reaching the caller.
 */
package com.nordano.amplitude.helper

import android.content.Context
import com.core.data.models.AddressModel
import com.core.data.models.cart.CartItemModel
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.orders.OrderResponse
import com.core.data.models.orders.TrackOrderResponse
import com.core.helper.AddressHelper
import com.core.helper.MenuHelper
import com.core.preferances.PrefUtil
import com.nordano.amplitude.AmplitudeEventBuilder
import com.nordano.amplitude.mapOrderTypeCode
import com.garrinor.activity.payment.OrderConfirmationActivity
import java.util.Locale

/**
 * Holds no fields, and every call builds its own HashMap, so calls affect one another only through
 * the preference values they read or write.
 */
object AmpEcommerceEventsHelper {

    /**
     * Sends a single "Cart_Viewed" event. Callers pass most values as ready-made strings; only the
     * Int and Float arguments are converted here.
     */
    @JvmStatic
    fun trackCartViewed(
        menuCategoryName : String?,
        comboItemNames: String?,
        comboItemCount: Int,
        invalidCouponReason: String?,
        couponStatus: String?,
        potentialDiscount: Float?,
        view_cart_address: String?,
        deliveryAmount: String?,
        walletAmount: String?,
        sub_total: String?,
        taxTotal: String?,
        couponDiscount: String?,
        couponName: String?,
        context: Context,
        itemName: String?,
        itemSKU: String?,
        quantity: String?,
        price: String?,
        totalCartAmount: String?,
        totalQuantity: String?,
        cartID: String?,
        invalidItemCartFlag: String?,
        invalidItemNames: String?,
        paymentMethodSaveFlag: String?,
        paymentMethod: String?,
        storeID: String?,
        previousScreenName: String?,
        dietPref: String?,
        isCombo: String?,
        isBeverage: String?,
        isSides: String?,
        isCartNonVeg: String?,
        cartType: String?,
        residualSaving: Int
    ) {

        // Any exception while filling the map or logging is printed and the event is skipped;
        // nothing is rethrown.
        try {
            val eventData = HashMap<String, String?>()
            eventData["Event Name"] =
                "Cart_Viewed"
            // A null potentialDiscount leaves this key mapped to null; 25.5f becomes "25.5".
            eventData["potential discount amount"] = potentialDiscount?.toString()
            eventData["Event Category"] = "Ecommerce"
            eventData["Event Action"] = "view cart"
            eventData["Item Name"] = itemName
            // comboItemCount is a non-null Int, so this key always has a value, for example "0".
            eventData["combo_item_count"] = comboItemCount.toString()
            eventData["combo_item_names"] = comboItemNames
            eventData["Item SKU"] = itemSKU
            eventData["Quantity"] = quantity
            eventData["Price"] = price
            eventData["Total Cart Amount"] = totalCartAmount
            eventData["Total Cart Quantity"] = totalQuantity
            eventData["Cart Id"] = cartID
            eventData["Invalid Items Cart"] = invalidItemCartFlag
            eventData["Invalid Items Name"] = invalidItemNames
            eventData["Payment Method Saved"] = paymentMethodSaveFlag
            eventData["Payment Method"] = paymentMethod
            eventData["StoreID"] = storeID
            // The screen name is fixed here, while the previous screen comes from the caller.
            eventData["screenname"] = "Cart Screen"
            eventData["previous_screenname"] = previousScreenName
            eventData["Coupon Name"] = couponName
            eventData["Coupon Amount"] = couponDiscount
            eventData["coupon_status"] = couponStatus
            eventData["invalid coupon reason"] = invalidCouponReason
            eventData["Tax_Charge"] = taxTotal
            eventData["Subtotal"] = sub_total
            eventData["Delivery_Amount"] = deliveryAmount
            // A null walletAmount is logged as the literal "NA" rather than as null.
            eventData["wallet_amount"] = walletAmount ?: "NA"
            // The flag depends only on whether walletAmount is null, so an amount of "0" still
            // gives "1". trackCheckout instead treats "0" as no wallet use.
            eventData["wallet_flag"] = if (walletAmount != null) "1" else "0"
            // isNullOrEmpty treats null and empty alike, so both give "no" here and an empty
            // Address on the next line.
            eventData["Address Saved"] = if (view_cart_address.isNullOrEmpty()) "no" else "yes"
            eventData["Address"] = if (view_cart_address.isNullOrEmpty()) "" else view_cart_address
            eventData["dietPreferences"] = dietPref
            eventData["IsCombo"] = isCombo
            eventData["IsBevrage"] = isBeverage
            eventData["IsSides"] = isSides
            eventData["IsCartNonVeg"] = isCartNonVeg
            // The Int residualSaving is logged under combo_savings, for example 40 becomes "40".
            eventData["combo_savings"] = residualSaving.toString()
            eventData["cart_view_type"] = cartType
            eventData["menu category"] = menuCategoryName
            // The whole map, including keys whose value is null, is passed to logEvent.
            AmplitudeEventBuilder.getInstance().logEvent(context, eventData)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared checkout event used by trackCheckoutInitiated, trackOrderProgress and
     * trackPaymentInitiated. The event name comes from the caller, and cartItemServer is only read
     * when that name is "begin_checkout".
     */
    @JvmStatic
    fun trackCheckout(
        context: Context,
        event: String?,
        paymentOption: String?,
        itemName: String?,
        itemSKU: String?,
        quantity: String?,
        price: String?,
        checkoutStep: String?,
        checkoutStage: String?,
        paymentMethod:String?,
        addressSavedFlag: String?,
        address: String?,
        cartID: String?,
        screenName: String?,
        previousScreenName: String?,
        cartItemServer:ServerCartItem?
    ) {
        // A failure anywhere, including inside the begin_checkout block, drops the whole event.
        try {

            val eventData = HashMap<String, String?>()
            eventData["Event Name"] = event
            eventData["Event Category"] = "Ecommerce"
            eventData["Event Action"] = "Checkout"
            eventData["Item Name"] = itemName
            eventData["Item SKU"] = itemSKU
            eventData["Quantity"] = quantity
            eventData["Price"] = price
            eventData["Checkout Step"] = checkoutStep
            eventData["Checkout Option"] = paymentOption
            eventData["Checkout Stage"] = checkoutStage
            // "Payment Method Saved" is always "yes", whatever paymentMethod holds.
            eventData["Payment Method Saved"] = "yes"
            eventData["Payment Method"] = paymentMethod
            eventData["Address Saved"] = addressSavedFlag
            eventData["Address"] = address
            eventData["Cart Id"] = cartID
            eventData["screenname"] = screenName
            eventData["previous_screenname"] = previousScreenName
            // Only begin_checkout adds the wallet and coupon keys; for any other event those keys
            // are absent from the map rather than null.
            if(event == "begin_checkout")
            {
                // walletDiscount stays null when the cart is null or has no calculation rows.
                var walletDiscount: String? = null
                val cartItemCharges = cartItemServer?.cartCalculations

                // Once rows exist, the default becomes "0", so a cart with no wallet row still
                // reports an amount of "0".
                if (!cartItemCharges.isNullOrEmpty()) {
                    walletDiscount = "0"
                    // The scan stops at the first row labelled "Garrinor Wallet"; a null value on
                    // that row is logged as "0".
                    for (item in cartItemCharges) {
                        // Find the wallet discount and assign the value
                        if (item.label == "Garrinor Wallet") {
                            walletDiscount = item.value ?: "0"
                            break
                        }
                    }
                }
                eventData["wallet_amount"] = walletDiscount
                // This is a string comparison: null gives "0", "0" gives "0" and "45" gives "1". A
                // value such as "0.0" would give "1".
                eventData["wallet_flag"] = if (walletDiscount == null || walletDiscount == "0") "0" else "1"
                // With no explicitPromo, the safe-call chains leave the coupon name, amount and
                // potential discount null.
                eventData["Coupon Name"] = cartItemServer?.explicitPromo?.promoCode
                eventData["Coupon Amount"] = cartItemServer?.explicitPromo?.discount
                eventData["potential discount amount"] = cartItemServer?.explicitPromo?.potentialDiscount?.toString()
            }
            AmplitudeEventBuilder.getInstance().logEvent(context, eventData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends an "OrderCompleted" event and passes the confirmation activity to logEvent as its
     * context. trackOrderSuccess calls this with positional arguments, and most parameters are
     * String?, so reordering them would shift values between keys without a compile error.
     */
    @JvmStatic
    fun trackOrderCompleted(
        menuCategoryName: String?,
        walletFlag: String?,
        orderType: String,
        totalCartAmount: String?,
        activity: OrderConfirmationActivity,
        itemName: String?,
        itemSKU: String?,
        quantity: String?,
        totalCartQuantity: String?,
        price: String?,
        tax: String?,
        sub_total: String?,
        deliveryAmount: String?,
        couponDiscount: String?,
        onMobileDiscountAmount: String?,
        couponName: String?,
        cartID: String?,
        orderID: String?,
        paymentMethod: String?,
        addressSavedFlag: String?,
        storeID: String?,
        previousScreenName: String?,
        comboFlag: String?,
        comboItemNames: String?,
        cashbackEnabledFlag: Boolean,
        beverageFlag: String?,
        comboFlag1: String?,
        sidesFlag: String?,
        savingAmount: Int,
        comboItemCount: Int,
        cartNonVegFlag: String?,
        dietPreference: String?
    ) {

        try {


            // Most values are copied as given; only the flags and numbers below are derived or
            // converted here.
            val eventData = HashMap<String, String?>()
            eventData["Event Name"] =
                "OrderCompleted"
            eventData["Event Category"] = "Ecommerce"
            eventData["Event Action"] =
                "Transaction"
            eventData["Event Label"] = "Success"
            eventData["Item Name"] = itemName
            eventData["Item SKU"] = itemSKU
            eventData["Quantity"] = quantity
            eventData["Total Cart Quantity"] = totalCartQuantity
            eventData["Total Cart Amount"] = totalCartAmount
            eventData["Subtotal"] = sub_total
            eventData["Price"] = price
            eventData["Tax"] = tax
            eventData["Delivery charge"] = deliveryAmount
            eventData["Discount Amount Coupon"] = couponDiscount
            eventData["Discount Amount Wallet"] = onMobileDiscountAmount
            eventData["Coupon Name"] = couponName
            // The coupon flag is based on the coupon name alone: null or "" gives "0", and any
            // non-empty name gives "1".
            eventData["Discounted Item Flag"] =
                if (couponName.isNullOrEmpty()) "0" else "1"
            eventData["Cart Id"] = cartID
            eventData["Order ID"] = orderID
            eventData["Payment Method Saved"] = "yes"
            eventData["Payment Method"] = paymentMethod
            eventData["Address Saved"] = addressSavedFlag
            eventData["StoreID"] = storeID
            eventData["screenname"] =
                "Order Confirmation Screen"
            eventData["previous_screenname"] = previousScreenName
            eventData["Checkout Stage"] =
                "order success"
            eventData["ICC combo flag"] = comboFlag
            eventData["ICC combo items"] = comboItemNames
            // orderType is non-null and is translated by mapOrderTypeCode before it is logged.
            eventData["Order_Mode"] = mapOrderTypeCode(orderType)
            eventData["wallet_flag"] = walletFlag
            // The same onMobileDiscountAmount is logged both as "Discount Amount Wallet" and as
            // wallet_amount.
            eventData["wallet_amount"] = onMobileDiscountAmount
            // The Boolean becomes "true" or "false", unlike the "1"/"0" and "yes"/"no" flags
            // elsewhere.
            eventData["Eligible_for_cashback"] = cashbackEnabledFlag.toString()
            eventData["IsBevrage"] = beverageFlag
            eventData["IsCombo"] = comboFlag1
            eventData["IsSides"] = sidesFlag
            // The Int totals are converted with toString, so 0 savings is logged as "0", not null.
            eventData["combo_savings"] = savingAmount.toString()
            eventData["combo_item_count"] = comboItemCount.toString()
            eventData["IsCartNonVeg"] = cartNonVegFlag
            eventData["dietPreferences"] = dietPreference
            eventData["Menu_Category"] = menuCategoryName
            AmplitudeEventBuilder.getInstance().logEvent(activity, eventData)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns cart items into parallel name, SKU, quantity and price lists, records the chosen
     * address in preferences, then sends a checkout event through trackCheckout.
     */
    @JvmStatic
    fun trackCheckoutInitiated(
        context: Context,
        paymentOption: String?,
        address: AddressModel?,
        checkoutStep: String?,
        previousScreenName: String?,
        menuItemModel: ArrayList<CartItemModel>,
        cartResponse: ServerCartItem?
    ) {
        try {
            // The four lists stay parallel: each loop pass adds exactly one entry to each list, so
            // index i always describes the i-th cart item.
            val itemName = ArrayList<String>()
            val itemSKU = ArrayList<String>()
            val quantity = ArrayList<String>()
            val price = ArrayList<String>()
            val storeId = PrefUtil.getString(context, "store_id", "")
            // The cart id comes from the "pref_cart_id" preference, with "" as the default, not
            // from the cart models.
            val cartId = PrefUtil.getString(context, "pref_cart_id", "")
            for (item in menuItemModel) {
                itemSKU.add(item.productId)
                quantity.add(item.qty.toString())
                // nameFlag records whether a size matching defaultSizeId was found, so the
                // fallback below runs only when none matched.
                var nameFlag = false

                // Sized items are named and priced from the size whose sizeId equals
                // defaultSizeId, for example "Large" plus the item name.
                if (item.menuItemModel1.sizes != null && item.menuItemModel1.sizes.size > 0) {
                    for (i in 0 until item.menuItemModel1.sizes.size) {

                        if (item.menuItemModel1.sizes[i].sizeId == item.menuItemModel1.defaultSizeId) {
                            itemName.add(item.menuItemModel1.sizes[i].name+" "+item.menuItemModel1.name)
                            // The price is truncated before it is multiplied: "149.50" becomes
                            // 149.5, then 149, and times a qty of 2 gives "298".
                            price.add((item.menuItemModel1.sizes[i].price.toFloat().toInt() * item.qty).toString())
                            nameFlag = true
                            break
                        }
                    }
                    // No default size matched, fall back to the first size
                    if (!nameFlag) {
                        // The outer check ensures sizes is not empty, so index 0 exists when no
                        // size matched the default.
                        itemName.add(item.menuItemModel1.sizes[0].name +" "+item.menuItemModel1.name)
                        price.add((item.menuItemModel1.sizes[0].price.toFloat().toInt() * item.qty).toString())
                    }
                }
                else {
                    // Unsized items use the item's own name and price, with the same truncation
                    // and multiplication by qty.
                    itemName.add(item.menuItemModel1.name)
                    price.add((item.menuItemModel1.price.toFloat().toInt() * item.qty).toString())
                }
            }
            // "user_address" is always written before the event: the formatted address, or a
            // single space when there is none.
            if (address != null && !address.formatted_address.isNullOrEmpty()) {
                PrefUtil.putString(context, "user_address", address.formatted_address)
            } else {
                PrefUtil.putString(context, "user_address", " ")
            }
            // Step "1" becomes "begin_checkout", which makes trackCheckout read wallet and coupon
            // data from cartResponse; any other step becomes "checkout_progress". The lists are
            // sent as ArrayList.toString text such as "[Regular Pizza, Coke]", and paymentOption
            // fills both the option and the method.
            trackCheckout(
                context,
                if (checkoutStep == "1") "begin_checkout" else "checkout_progress",
                paymentOption,
                itemName.toString(),
                itemSKU.toString(),
                quantity.toString(),
                price.toString(),
                checkoutStep,
                "checkout initiated",
                paymentOption,
                if (!address?.formatted_address.isNullOrEmpty()) "yes" else "no",
                address?.formatted_address,
                cartId,
                "Cart Screen",
                previousScreenName,
                cartResponse
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Derives item lists, category flags, savings, address and payment labels from a completed
     * OrderResponse, then sends them through trackOrderCompleted.
     */
    @JvmStatic
    fun trackOrderSuccess(
        activity: OrderConfirmationActivity,
        response: OrderResponse,
        previousScreenName: String?
    ) {
        try {
            val itemName = ArrayList<String>()
            val categoryNames = ArrayList<String>()
            val itemSKU = ArrayList<String>()
            val quantity = ArrayList<String>()
            val price = ArrayList<String>()
            val foodTypes = ArrayList<String>()
            val comboItemNames = ArrayList<String>()
            // Wallet use is detected by an entry under the "wl" key in paymentResponse; a null map
            // gives false.
            val hasWalletPayment = response.paymentResponse?.get("wl") != null
            // The category counters count order lines, not units. Only totalQuantity adds up the
            // quantities.
            var beverageCount = 0
            var vegCount = 0
            var sidesCount = 0
            var comboCount = 0
            var totalQuantity = 0
            var comboSavings = 0

            for (item in response.items) {
                itemSKU.add(item.product.id)
                categoryNames.add(item.product.categoryName)
                // A sized product is named as "size - name", for example "Large - Margherita";
                // otherwise only the name is used.
                if (!item.product.sizeName.isNullOrEmpty()) {
                    itemName.add("${item.product.sizeName} - ${item.product.name}")
                } else {
                    itemName.add(item.product.name)
                }
                // Lines tagged "ICC" supply the comma-joined combo item names passed on later.
                if (!item.product.productTags.isNullOrEmpty() && item.product.productTags.contains("ICC")) {
                    comboItemNames.add(item.product.name)
                }
                // Lowercasing with Locale.ROOT keeps the result independent of the device
                // language. The veg check below compares the raw foodType with "VEG" exactly.
                foodTypes.add(item.product.foodType.lowercase(Locale.ROOT))
                if (item.product.foodType == "VEG") {
                    vegCount++
                }
                // For combo lines, a base price of 300 and a charged price of 250 add 50. The
                // saving is counted once per line, not multiplied by quantity, and lines priced at
                // or above base add nothing.
                if (MenuHelper.isCombo(item.product.menuCode)) {
                    comboCount++
                    val basePrice = item.product.basePrice
                    val pricePerQty = item.pricePerQty
                    // Combo saving is the base price above the charged price
                    if (basePrice > pricePerQty) {
                        // Both prices are truncated before subtracting, so 300.9 and 250.1 give
                        // 300 − 250 = 50.
                        comboSavings += basePrice.toInt() - pricePerQty.toInt()
                    }
                }
                if (MenuHelper.isBeverage(item.product.menuCode)) {
                    beverageCount++
                }
                if (MenuHelper.isSides(item.product.menuCode)) {
                    sidesCount++
                }
                quantity.add(item.quantity.toString())
                // The line price is the unit price times quantity, logged without truncation.
                price.add((item.pricePerQty * item.quantity).toString())
                totalQuantity += item.quantity
            }
            // This second pass uses a null-safe check, so lines with null tags count as not combo.
            val hasComboItem = response.items.any { it.product.productTags?.contains("ICC") == true }

            // formatted_address is used when present. If it is null or empty,
            // AddressHelper.formatAddress builds one from the address. With no delivery address at
            // all, the result is empty and the address is reported as not saved.
            val formattedAddress = if (response.deliveryAddress != null) {
                var deliveryAddress = response.deliveryAddress.formatted_address ?: ""
                if (deliveryAddress.isEmpty()) {
                    deliveryAddress = AddressHelper.formatAddress(response.deliveryAddress)
                }
                deliveryAddress
            } else {
                ""
            }

            // Collects the paymentLabel of every payment entry, joined as "Wallet, Card", in the
            // map's key iteration order.
            val paymentMethods = if (!response.paymentResponse.isNullOrEmpty()) {
                val paymentLabels = ArrayList<String>()
                for (key in response.paymentResponse.keys) {
                    paymentLabels.add(response.paymentResponse[key]!!.paymentLabel)
                }
                paymentLabels.joinToString(", ")
            } else {
                ""
            }

            // Cashback eligibility comes only from the stored "wallet_balance" being above zero,
            // not from this order.
            val cashbackEligible = PrefUtil.getDouble(activity, "wallet_balance") > 0.0
            // Each count is compared with the number of lines. With 3 lines, vegCount 0 gives "non
            // veg", 3 gives "veg" and 1 gives "Mix". The beverage, sides and combo flags follow
            // the same rule, and an empty order falls into the first branch.
            val vegType = if (vegCount == 0) "non veg" else if (vegCount == itemSKU.size) "veg" else "Mix"
            val beverageFlag = if (beverageCount == 0) "no" else if (beverageCount == itemSKU.size) "yes" else "Mix"
            val sidesFlag = if (sidesCount == 0) "no" else if (sidesCount == itemSKU.size) "yes" else "Mix"
            val comboFlag = if (comboCount == 0) "no" else if (comboCount == itemSKU.size) "yes" else "Mix"
            // The wallet amount is the "wl" entry's amount as text, or null when no wallet payment
            // exists.
            val walletAmount = if (hasWalletPayment) response.paymentResponse["wl"]?.amount.toString() else null
            val addressSavedFlag = if (formattedAddress.isEmpty()) "no" else "yes"

            // Arguments must follow trackOrderCompleted's parameter order exactly. For example,
            // netPrice fills the cart total, price fills the subtotal, and deliveryType fills the
            // order type.
            trackOrderCompleted(
                categoryNames.toString(),
                if (hasWalletPayment) "1" else "0",
                response.deliveryType,
                response.netPrice.toString(),
                activity,
                itemName.toString(),
                itemSKU.toString(),
                quantity.toString(),
                totalQuantity.toString(),
                price.toString(),
                response.tax?.amount,
                response.price.toString(),
                response.deliveryCharges.toString(),
                response.explicitPromo?.discount,
                walletAmount,
                response.explicitPromo?.promoCode,
                PrefUtil.getString(activity, "pref_cart_id", ""),
                response.store?.orderId,
                paymentMethods,
                addressSavedFlag,
                PrefUtil.getString(activity, "store_id", ""),
                previousScreenName,
                if (hasComboItem) "1" else "0",
                if (comboItemNames.isNotEmpty()) comboItemNames.joinToString(",") else null,
                cashbackEligible,
                beverageFlag,
                comboFlag,
                sidesFlag,
                comboSavings,
                comboCount,
                vegType,
                foodTypes.toString()
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a "Payment_Status" event in which the action is the status and the label is the chosen
     * method. The cart id is read from preferences rather than passed in.
     */
    @JvmStatic
    fun trackPaymentStatus(
        couponName: String?,
        onMobileDiscountAmount: String?,
        deliveryAmount: String?,
        sub_total: String?,
        context: Context,
        paymentStatus: String?,
        paymentMethodSelected: String?,
        storeID: String?,
        screenName: String?,
        previousScreenName: String?,
        reason: String?
    ) {

        try {
            val eventData = HashMap<String, String?>()
            eventData["Event Name"] = "Payment_Status"
            eventData["Event Category"] = "Payment Status"
            eventData["Event Action"] = paymentStatus
            eventData["Event Label"] = paymentMethodSelected
            eventData["StoreID"] = storeID
            eventData["screenname"] = screenName
            eventData["previous_screenname"] = previousScreenName
            eventData["Cart Id"] =
                PrefUtil.getString(context, "pref_cart_id", "")
            eventData["Coupon Name"] = couponName
            // The coupon amount key takes onMobileDiscountAmount.
            eventData["Coupon Amount"] = onMobileDiscountAmount
            eventData["Delivery charge"] = deliveryAmount
            eventData["Subtotal"] = sub_total
            // reason is logged as given, including null when the payment succeeded without one.
            eventData["reasons"] = reason
            AmplitudeEventBuilder.getInstance().logEvent(context, eventData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends an "Order Failed" event by copying the caller's values under fixed keys. Only the
     * event name, action, category and screen are fixed here.
     */
    @JvmStatic
    fun trackOrderFailed(
        context: Context,
        cartId: String?,
        couponName: String?,
        couponAmount: String?,
        deliveryAmount: String?,
        subTotalAmount: String?,
        paymentMethod: String?,
        itemName: String?,
        itemSKU: String?,
        itemQuantity: String?,
        addressSelected: String?,
        previousScreenName: String?
    ) {

        try {
            val eventData = HashMap<String, String?>()
            eventData["Event Name"] = "Order Failed"
            eventData["Event Action"] = "order failed"
            eventData["Event Category"] = "Ecommerce"
            eventData["Cart Id"] = cartId
            eventData["Coupon Name"] = couponName
            eventData["Cart Id"] = cartId
            eventData["Coupon Amount"] = couponAmount
            eventData["Delivery charge"] = deliveryAmount
            eventData["Subtotal"] = subTotalAmount
            eventData["Payment Method"] = paymentMethod
            eventData["Item Name"] = itemName
            eventData["Item SKU"] = itemSKU
            eventData["Quantity"] = itemQuantity
            // The selected address text is logged under "Address" unchanged.
            eventData["Address"] = addressSelected
            eventData["screenname"] =
                "Order Confirmation Screen"
            eventData["previous_screenname"] = previousScreenName
            AmplitudeEventBuilder.getInstance().logEvent(
                context,
                eventData
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one "Product_Purchased" event for each order line; a null response sends nothing.
     */
    @JvmStatic
    fun trackProductsPurchased(
        context: Context,
        response: OrderResponse?,
        previousScreenName: String?
    ) {
        // The null check on response happens before any try, so a null response is simply a no-op.
        response?.let { orderResponse ->
            // Loop through the items in the order response
            orderResponse.items.forEach { item ->
                // Safely extract the explicit discount, default to null if absent
                val discount = orderResponse.explicitPromo?.discount

                // The order id, cart id and wallet flag are recomputed for every line, but they
                // give the same values on each event.
                val orderId = orderResponse.id
                val cartId =
                    PrefUtil.getString(context, "pref_cart_id", "")
                val hasWalletPayment = orderResponse.paymentResponse?.get(
                    "wl"
                ) != null

                // The try is inside the loop, so an exception while building one line's event
                // skips only that line, and later lines are still logged.
                try {
                    val taxAmount = orderResponse.tax?.amount
                    // Populate event data for tracking
                    val eventData = HashMap<String, String?>().apply {
                        put(
                            "Event Name",
                            "Product_Purchased"
                        )
                        put(
                            "screenname",
                            "Order Confirmation Screen"
                        )
                        put("previous_screenname", previousScreenName)
                        put("Event Action", "Transaction")
                        put("category", "Ecommerce")
                        put("Cart Id", cartId)
                        put("Discount Amount Coupon", discount)
                        // Diet is taken from the "VEG" product tag here, not from foodType as in
                        // trackOrderSuccess.
                        put(
                            "dietPreferences",
                            if (item.product.productTags.contains("VEG")) "veg" else "non veg"
                        )
                        put("Order ID", orderId)
                        put("Item SKU", item.product.id)
                        put("Item Name", item.product.name)
                        put("menu category", item.productType)
                        // "NA" replaces only a null size; an empty size name is logged as empty.
                        put(
                            "size",
                            item.product.sizeName ?: "NA"
                        ) // Use "NA" if size is null
                        // The wallet text is the same on every line's event, because it depends
                        // only on the order's "wl" payment entry.
                        put(
                            "Purchase_event_wallet_use",
                            if (hasWalletPayment) "wallet amount used" else "no"
                        )
                        put("Event Label", "order success")
                        put("Tax", taxAmount)
                        // The subtotal is the order-level price, repeated on each line, while the
                        // quantity key holds this line's quantity only.
                        put("Subtotal", orderResponse.price.toString())
                        put("Total Quantity ", item.quantity.toString())
                    }

                    // Log the event
                    AmplitudeEventBuilder.getInstance().logEvent(
                        context,
                        eventData
                    )
                } catch (e: Exception) {
                    e.printStackTrace() // Print stack trace
                }
            }
        }
    }

    /**
     * Sends a step "4" "checkout_progress" event describing the order outcome, with items taken
     * from a TrackOrderResponse.
     */
    fun trackOrderProgress(
        context: Context,
        isSuccess: Boolean,
        orderDetails: TrackOrderResponse,
        previousScreenName: String?
    ) {
        try {
            val itemName = ArrayList<String>()
            val itemSKU = ArrayList<String>()
            val quantity = ArrayList<String>()
            val price = ArrayList<String>()
            val storeId = PrefUtil.getString(context, "store_id", "")
            val cartId = PrefUtil.getString(context, "pref_cart_id", "")

            // If orderSummary or items is null, the lists stay empty and the event still goes out
            // with "[]" values.
            orderDetails.orderSummary?.items?.forEach { item ->
                itemSKU.add(item.product.id)
                if(item.product.sizeName != null && item.product.sizeName.isNotEmpty())
                {
                    itemName.add("${item.product.sizeName} - ${item.product.name}")
                }
                else {
                    itemName.add(item.product.name)
                }

                quantity.add(item.quantity.toString())
                // The line price is the unit price times quantity, without truncation.
                price.add((item.pricePerQty * item.quantity).toString())
            }
            // The payment method comes from the "selected_payment_option" preference, which the
            // call below also reads for the checkout option.
            val paymentMethod = PrefUtil.getString(context, "selected_payment_option", "")

            // The stage text follows isSuccess. Passing null as the cart is allowed because
            // "checkout_progress" never reaches the begin_checkout block.
            trackCheckout(
                context,
                "checkout_progress",
                PrefUtil.getString(
                    context,
                    "selected_payment_option",
                    ""
                ),
                itemName.toString(),
                itemSKU.toString(),
                quantity.toString(),
                price.toString(),
                "4",
                if (isSuccess) "order success" else "order fail",
                paymentMethod,
                if (!storeId.isNullOrEmpty()) "yes" else "no",
                storeId,
                cartId,
                "Order Confirmation Screen",
                previousScreenName,
                null
            )

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a step "3" "checkout_progress" event for a payment attempt, converting cart items the
     * same way trackCheckoutInitiated does.
     */
    fun trackPaymentInitiated(
        context: Context,
        paymentOption: String?,
        isSuccess: Boolean,
        screenName: String?,
        previousScreenName: String?,
        menuItemModel: ArrayList<CartItemModel>,
    ) {
        try {
            val itemName = ArrayList<String>()
            val itemSKU = ArrayList<String>()
            val quantity = ArrayList<String>()
            val price = ArrayList<String>()
            val storeId = PrefUtil.getString(context, "store_id", "")
            val cartId = PrefUtil.getString(context, "pref_cart_id", "")
            // Each loop pass adds one entry to each of the four lists, keeping them aligned by
            // cart item.
            for (item in menuItemModel) {
                itemSKU.add(item.productId)
                quantity.add(item.qty.toString())
                var nameFlag = false

                if (item.menuItemModel1.sizes != null && item.menuItemModel1.sizes.size > 0) {
                    for (i in 0 until item.menuItemModel1.sizes.size) {

                        if (item.menuItemModel1.sizes[i].sizeId == item.menuItemModel1.defaultSizeId) {
                            itemName.add(item.menuItemModel1.sizes[i].name+" "+item.menuItemModel1.name)
                            // The size price is truncated and then multiplied: "99.90" with qty 3
                            // gives 99 × 3 = "297".
                            price.add((item.menuItemModel1.sizes[i].price.toFloat().toInt() * item.qty).toString())
                            nameFlag = true
                            break
                        }
                    }
                    // No default size matched, fall back to the first size
                    if (!nameFlag) {
                        // This fallback to the first size is reached only when sizes is non-empty
                        // and none matched defaultSizeId.
                        itemName.add(item.menuItemModel1.sizes[0].name +" "+item.menuItemModel1.name)
                        price.add((item.menuItemModel1.sizes[0].price.toFloat().toInt() * item.qty).toString())
                    }
                }
                else {
                    itemName.add(item.menuItemModel1.name)
                    price.add((item.menuItemModel1.price.toFloat().toInt() * item.qty).toString())
                }
            }
            val paymentMethod = paymentOption
            // The stage reads "Payment Initiated" or "Payment Initiated Failed", and a null cart
            // is fine because this is not begin_checkout.
            trackCheckout(
                context,
                "checkout_progress",
                paymentOption,
                itemName.toString(),
                itemSKU.toString(),
                quantity.toString(),
                price.toString(),
                "3",
                if (isSuccess) "Payment Initiated" else "Payment Initiated Failed",
                paymentMethod,
                if (!storeId.isNullOrEmpty()) "yes" else "no",
                storeId,
                cartId,
                screenName,
                previousScreenName,
                null
            )

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs two events in order: a Payment_Status event, then a step "3" checkout_progress event
     * built from the same cart items.
     */
    fun trackPaymentResult(
        couponName: String?,
        onMobileDiscountAmount: String?,
        deliveryAmount: String?,
        sub_total: String?,
        reason: String?,
        context: Context,
        isSuccess: Boolean,
        screenName: String?,
        previousScreenName: String?,
        menuItemModel: ArrayList<CartItemModel>
    ) {
        // isSuccess maps to "Success" or "Failed", which becomes the status event's action.
        val status =
            if (isSuccess) "Success" else "Failed"
        try {
            // The label combines the stored option with a prefix, for example "Payment Method -
            // Card". The store id also comes from preferences.
            trackPaymentStatus(
                couponName,
                onMobileDiscountAmount,
                deliveryAmount,
                sub_total,
                context,
                status,
                "Payment Method - " + PrefUtil.getString(
                    context,
                    "selected_payment_option",
                    ""
                ),
                PrefUtil.getString(context, "store_id", ""),
                screenName,
                previousScreenName, reason
            )


            // The second event reads the same stored payment option. Because trackPaymentStatus
            // catches its own exceptions, a failure there does not stop this call.
            trackPaymentInitiated(
                context,
                PrefUtil.getString(context, "selected_payment_option", ""),
                isSuccess, screenName,
                previousScreenName,
                menuItemModel
            )


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
