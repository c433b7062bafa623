/*
 * Takes a cart from checkout to a payment screen. proceedToPayment runs client-side checks, then
 * fills user and address details from preferences. submitOrder asks the server to validate the
 * cart, and on success hands off to handlePaymentSelection. That method builds the submit-order
 * body, shows the sheet the payment needs or submits at once, and stores the amounts and promo
 * that every later payment screen receives as extras. Several methods read activity, promoCode,
 * discount, deliveryCharges and total from fields, so handlePaymentSelection must run first on the
 * same instance. Gateway screens answer the activity on request code 117, and the Amazon Pay
 * screen on 1005.
 */
package com.garrinor.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.core.data.models.AddressModel
import com.core.data.models.BaseResponseModel
import com.core.data.models.UserDetail
import com.core.data.models.cart.DuplicateOrderResponse
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.payment.PaymentOptions
import com.core.data.models.payment.PaymentWebResponse
import com.core.database.CartORM
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpCartEventsHelper
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper
import com.nordano.moengage.helper.MoECartEventHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.offer.OfferDialogClickListener
import com.garrinor.activity.payment.OrderConfirmationActivity
import com.garrinor.activity.payment.PaymentWebViewActivity
import com.garrinor.activity.payment.UPIPaymentActivity
import com.garrinor.fragment.CodBottomSheet
import com.garrinor.fragment.EvoucherBottomSheet
import com.garrinor.fragment.PaytmAutoBottomSheet
import com.garrinor.fragment.PaytmWalletBottomSheet
import com.garrinor.fragment.SavedCardBottomSheetFragment
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.interfaces.CardDetailBottomSubmitListener
import com.garrinor.interfaces.ConfirmBatchApiErrorListener
import com.garrinor.interfaces.PaymentBottomSheetSubmitButtonListener
import com.garrinor.interfaces.PaytmBottomSubmitListener
import com.garrinor.react.AmazonPayActivity
import com.garrinor.repository.CartRepository
import com.garrinor.repository.PaymentRepository
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.utils.events.MoengageParameterHelper
import com.garrinor.utils.events.singular.SingularEventsHelper
import com.garrinor.viewmodels.CartViewModel

/**
 * Callers set cartItem, cartViewModel, paymentOptions, cartProducts and isSplitPayment before
 * proceedToPayment, because both methods dereference them with !!.
 *
 * After validation, handlePaymentSelection submits the order (or first shows the sheet the chosen
 * payment needs: cash confirmation, e-voucher, saved-card CVV) and OrderSubmitObserver routes the
 * answer back to the start* / Amazon Pay methods below. The controller is the submit listener of
 * every sheet it shows.
 */
class SelectedPaymentController : ConfirmBatchApiErrorListener, PaymentBottomSheetSubmitButtonListener,
    CardDetailBottomSubmitListener, PaytmBottomSubmitListener {
    /**
     * Read only by showDuplicateOrderDialog, which dereferences it with !!, so it must hold the
     * server's duplicate-order answer before that dialog is shown.
     */
    var duplicateOrderResponse: DuplicateOrderResponse? = null
    /**
     * Source of the validate price (displayNetPrice), strikePrice, explicitPromo and discount in
     * submitOrder; handlePaymentSelection overwrites it with the cart it receives.
     */
    var cartItem: ServerCartItem? = null
    var cartViewModel: CartViewModel? = null
    var paymentOptions: PaymentOptions? = null
    /**
     * One of the conditions that set the application's isInitialized flag after validation, and
     * passed as-is to checkout tracking.
     */
    var isZeroStrikePrice = false
    /**
     * Defaults to false, and proceedToPayment stops at the remove-coupon dialog while it is false,
     * so callers must set it true for any order to go on.
     */
    var hasValidCoupon = false

    /**
     * On delivery proceedToPayment needs it non-null (it is dereferenced with !!); on pickup it is
     * replaced by an address built from the pickup preferences.
     */
    var addressModel: AddressModel? = null
    /**
     * Scanned for products whose enabled flag is false; proceedToPayment reads it with !!, outside
     * any try, so a null list throws to the caller.
     */
    var cartProducts: java.util.ArrayList<ServerCartItem.Product>? = null
    /**
     * Nullable but read with !!; it becomes handlePaymentSelection's isRedeemWallet, which is sent
     * as "redeemWallet", and when true it keeps isInitialized false.
     */
    var isSplitPayment: Boolean? = null
    /**
     * Sent as "paymentMode" when non-empty, and read with !! by checkout tracking, so a null value
     * skips that tracking.
     */
    var selectedPaymentMode: String? = null

    /**
     * Only shapes the payment-mode analytics event: false reports selection type "default" and
     * default mode "NA", whatever defaultPaymentMode holds.
     */
    var isManuallySelected = false
    var defaultPaymentMode: String? = null

    /**
     * Passed through handlePaymentSelection to OrderSubmitObserver together with discountAmount;
     * neither value is added to the request body here.
     */
    var orderAmount = 0.0
    var discountAmount = 0.0

    /**
     * Sent in the submit body as "splitPaymentOnly".
     */
    var isPaymentSplitOnly = false

    lateinit var activity: AppCompatActivity
    /**
     * Set by handlePaymentSelection and cleared by removePromoAndResubmit once the server has
     * deleted the promo; every payment screen gets it as "promo_code".
     */
    @JvmField var promoCode: String? = null
    /**
     * discount, deliveryCharges and total are copied from the cart in handlePaymentSelection and
     * travel unchanged as extras or sheet arguments to each payment screen.
     */
    @JvmField var discount: String? = null
    @JvmField var deliveryCharges: String? = null
    @JvmField var total: String? = null
    /** Set once a REMOVE_PROMO answer has been resubmitted, so a second one is not. */
    @JvmField var isPromoRemoved = false
    /**
     * Rebuilt for the current activity on each handlePaymentSelection, so its loader refreshes
     * payment options with that context.
     */
    @JvmField var webPaymentHelper: WebPaymentHelper? = null
    /** The e-voucher sheet on show; EV_PIN / EV_OTP answers are handed to it. */
    @JvmField var callback: EvoucherBottomSheet? = null
    /**
     * Kept so the saved-card submit callback can dismiss the sheet before the order goes out.
     */
    private var savedCardSheet: SavedCardBottomSheetFragment? = null
    /** Submits the order prepared by handlePaymentSelection, with the sheet's card or voucher details. */
    private var submitAction: ((JsonObject?) -> Unit)? = null

    /** Starts loading the payment options again from the payment URL the submit stored. */
    class WebPaymentHelper(context: Context) {
        /**
         * The loader is bound to the same context the helper was built with.
         */
        @JvmField val loader = Loader(context)

        class Loader(private val context: Context) {
            // Each call makes a new PaymentRepository for the context and asks it to refresh the
            // payment options.
            fun start() {
                PaymentRepository(context).refreshPaymentOptions()
            }
        }
    }

    companion object {
        /** The submit-order call (CartService.callSubmitOrder). */
        @JvmField val SUBMIT_ORDER_URL = Constants.BASE_URL + "/orders/submit"

        /**
         * Sends a "payment_attempt" event whose map holds the amount and the payment id; a null id
         * goes into the map as null.
         */
        @JvmStatic
        fun trackPaymentAttempt(amount: Double, paymentId: String?) {
            SingularEventsHelper.sendEvent("payment_attempt", hashMapOf("amount" to amount, "payment_id" to paymentId))
        }
    }

    /**
     * Validates the cart on the server before any payment step. The request carries cartId, price
     * and a delivery type, and a SUCCESS answer hands off to handlePaymentSelection. Without a
     * network the method returns silently, with no dialog and no message. An exception thrown
     * while the request is built, for example by an unset cartItem, is only printed.
     */
    fun submitOrder(
        activity: AppCompatActivity,
        addressId: String?,
        orderPayload: JsonObject?,
        userDetail: UserDetail?
    ) {

        // Body of the validate-order call. It is separate from the submit-order body, which
        // handlePaymentSelection builds later.
        val validateOrderPayload = JsonObject()
        try {
            if (Util.isNetworkAvailable(activity)) {
                validateOrderPayload.addProperty(
                    "cartId",
                    PrefUtil.getString(activity, "pref_cart_id", "")
                )
                // displayNetPrice is the price the server checks. cartItem!! throws here if the
                // field is unset, and the outer catch then swallows the error.
                validateOrderPayload.addProperty(
                    "price",
                    cartItem!!.displayNetPrice
                )
                // The delivery flag or the deliver-on-train flag alone gives "D", and order_type
                // is then not read.
                if (activity.getSharedPreferences("dominos_preference", AppCompatActivity.MODE_PRIVATE)
                        .getBoolean("pref_is_delivery", false) ||
                    activity.getSharedPreferences("dominos_preference", AppCompatActivity.MODE_PRIVATE)
                        .getBoolean("isDeliverOnTrain", false)
                ) {
                    validateOrderPayload.addProperty("deliveryType", "D")
                } else {
                    // An unset or unknown "order_type", like enum values without a branch, sends
                    // no deliveryType.
                    when (OrderTypeEnum.values().firstOrNull {
                        it.name == PrefUtil.getString(activity, "order_type", "") }
                    ) {
                        // For example, order_type "DINEIN" adds dineInOrder=true and deliveryType
                        // "DINEIN". The submit body uses deliveryType(), which maps an unknown
                        // order_type to "D", so the two requests can differ for such carts.
                        OrderTypeEnum.P -> validateOrderPayload.addProperty("deliveryType", "P")
                        OrderTypeEnum.DINEIN -> {
                            validateOrderPayload.addProperty("dineInOrder", true)
                            validateOrderPayload.addProperty("deliveryType", "DINEIN")
                        }
                        OrderTypeEnum.CURBSIDE -> validateOrderPayload.addProperty("deliveryType", "CURB")
                        else -> {}
                    }
                }

                // The validate call is sent with an empty header map.
                val map = HashMap<String, String>()
                // The progress dialog stays up until a branch below dismisses it, or until
                // handlePaymentSelection does on success.
                DialogUtil.showProgressDialog(activity, false)
                // The observer is tied to the activity's lifecycle, so no callback arrives after
                // the activity is destroyed.
                CartRepository.hitValidateOrder(map, validateOrderPayload)
                    .observe(activity, object : androidx.lifecycle.Observer<BaseResponseModel?> {
                        // Never reassigned in this observer; it is handed to
                        // handlePaymentSelection as its isWallet argument.
                        var isCompleted = false
                        override fun onChanged(baseResponseModel: BaseResponseModel?) {
                            try {
                                // A null answer only hides the progress dialog, and the user sees
                                // no message.
                                if (baseResponseModel == null) {
                                    DialogUtil.dismissProgressDialog()
                                    return
                                }
                                // Success needs no errors and a status exactly equal to "SUCCESS"
                                // (case-sensitive), while the error branch below matches "error"
                                // ignoring case.
                                if (baseResponseModel.errors == null && "SUCCESS" == baseResponseModel.status) {
                                    val configResponse = Util.getConfigResponse(activity)
                                    if (configResponse != null) {
                                        // Clears the timestamp that showDuplicateOrderDialog
                                        // stores. It runs only when the config asks for
                                        // duplicate-order checks.
                                        if (configResponse.isDuplicateOrderRequired){
                                            PrefUtil.remove(activity, "pref_duplicate_order_time_stamp")
                                        }
                                    }
                                    // Null unless the order is delivery, not on a train, and
                                    // activeList has entries. For example, ["Extra cheese",
                                    // "Olives"] joins to "Extra cheese. Olives". Any failure here
                                    // leaves it null, and the body then has no "toppings".
                                    var toppingString: String? = null
                                    try {
                                        if (PrefUtil.getBoolean(
                                                activity,
                                                "pref_is_delivery",
                                                false
                                            ) && !(activity.getSharedPreferences(
                                                "dominos_preference",
                                                AppCompatActivity.MODE_PRIVATE)
                                                .getBoolean("isDeliverOnTrain", false)) &&
                                            MyApplication.getInstance().activeList!!.size > 0
                                        ) {
                                            toppingString = TextUtils.join(
                                                ". ",
                                                MyApplication.getInstance().activeList!!
                                            )
                                        }
                                    } catch (e1: Exception) {
                                        e1.printStackTrace()
                                    }
                                    // Cart items from the local database feed the three markers
                                    // and the promo item string, which become optional fields of
                                    // the submit body.
                                    val itemsList = CartORM.getCartItems()

                                    val promoMarker = Util.getPromoMarker(itemsList)

                                    val buyMoreMarker = Util.getBuyMoreMarker(itemsList)

                                    val sizeSelectedMarker = Util.getSizeMarker(itemsList)

                                    val promoListItemString = Util.buildPromoString(itemsList)
                                    // True only when strikePrice is non-empty and parses to 0,
                                    // isZeroStrikePrice is set, and isSplitPayment is false. For
                                    // example, strikePrice "0.00" on a zero-strike cart without
                                    // split payment gives true, which sends handlePaymentSelection
                                    // to the cash sheet. A non-numeric strikePrice throws, and the
                                    // outer catch ends the callback.
                                    MyApplication.getInstance().isInitialized =
                                        (cartItem != null &&
                                                !StringUtils.isEmpty(cartItem!!.strikePrice) &&
                                                cartItem!!.strikePrice.toFloat() == 0.0f &&
                                                isZeroStrikePrice &&
                                                !isSplitPayment!!)
                                    // This local promoCode shadows the field and is taken from the
                                    // cart's explicit promo.
                                    val promoCode = cartItem!!.explicitPromo?.promoCode
                                    try {
                                        // A new controller instance handles the selection, so its
                                        // activity, submitAction, sheets and promo fields belong
                                        // to that instance, not this one. Passing a null
                                        // errorListener makes it fall back to itself.
                                        SelectedPaymentController().handlePaymentSelection(
                                            promoCode,
                                            cartItem!!,
                                            activity,
                                            orderAmount,
                                            discountAmount,
                                            isPaymentSplitOnly,
                                            addressId,
                                            orderPayload,
                                            userDetail,
                                            selectedPaymentMode,
                                            (activity as? CartActivity)?.getAdvanceOrderTimeString(),
                                            null,
                                            paymentOptions,
                                            isSplitPayment!!,
                                            isCompleted,
                                            cartViewModel,
                                            toppingString,
                                            promoMarker,
                                            buyMoreMarker,
                                            sizeSelectedMarker,
                                            promoListItemString,
                                            addressModel
                                        )
                                    } catch (e: Exception) {
                                        // If preparing the payment throws, the method returns
                                        // early, and checkout tracking below is skipped.
                                        e.printStackTrace()
                                        return
                                    }
                                    // Requires addressModel, paymentOptions, cartProducts and
                                    // selectedPaymentMode to be non-null here; otherwise the
                                    // exception is swallowed by the catch below and tracking is
                                    // skipped.
                                    MoECartEventHelper.trackCheckout(
                                        activity,
                                        isZeroStrikePrice,
                                        "",
                                        cartProducts!!,
                                        toppingString != null,
                                        addressModel!!.address_type,
                                        cartItem!!.discount,
                                        selectedPaymentMode!!,
                                        paymentOptions!!.paymentMode,
                                        selectedPaymentMode!!,
                                        MoengageParameterHelper.buildCartImageArray(
                                            activity,
                                            cartProducts!!
                                        )
                                    )
                                } else if ("error".equals(baseResponseModel.status, ignoreCase = true)) {
                                    // Error answers dismiss progress first, then show either a
                                    // blocking dialog with the first error's button text or a
                                    // plain info dialog.
                                    DialogUtil.dismissProgressDialog()
                                    if (baseResponseModel.errors != null && baseResponseModel.errors.size > 0) {
                                        Util.showBlockingErrorDialog(
                                            activity,
                                            baseResponseModel.displayMsg,
                                            baseResponseModel.header,
                                            baseResponseModel.errors[0].btnMsg
                                        )
                                    } else {
                                        Util.showInfoDialog(
                                            activity,
                                            baseResponseModel.displayMsg,
                                            baseResponseModel.header
                                        )
                                    }
                                    // Tracking sits in its own try, so an analytics failure cannot
                                    // hide the dialog that has already been shown.
                                    try {
                                        AmpCartEventsHelper.trackCartValidationError(
                                            activity,
                                            baseResponseModel.displayMsg,
                                            NordaNoDataInitializer.source
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // Any other status, such as a missing or unexpected value,
                                    // shows the info dialog with null texts and tracks the generic
                                    // something-went-wrong message.
                                    DialogUtil.dismissProgressDialog()
                                    Util.showInfoDialog(activity, null, null)
                                    try {
                                        AmpCartEventsHelper.trackCartValidationError(
                                            activity,
                                            activity.getString(R.string.text_something_went_wrong),
                                            NordaNoDataInitializer.source
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: Exception) {
                                // Exceptions inside the callback are printed only, so the user
                                // gets no dialog for them.
                                e.printStackTrace()
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Records the current time as the duplicate-order timestamp, which a later successful
     * validation clears, and then asks whether to place the order anyway or track the last one.
     * The user's choice goes to OfferDialogClickListener, built with 1, this controller and the
     * activity. duplicateOrderResponse must be set first.
     */
    fun showDuplicateOrderDialog(activity: AppCompatActivity) {

        PrefUtil.putLong(
            activity, "pref_duplicate_order_time_stamp",
            System.currentTimeMillis()
        )
        DialogUtil.showDefaultDialogWithCross(
            activity,
            activity.getString(R.string.last_order_already_in_progress),
            duplicateOrderResponse!!.duplicateOrderMessage,
            activity.getString(R.string.text_continue_place_order),
            activity.getString(R.string.text_track_last_order),
            OfferDialogClickListener(1,this,activity),
            1,
            130
        )
    }


    /**
     * Runs the client-side checks in a fixed order: analytics, whose failures are ignored; then
     * disabled products; then the coupon; then the delivery or pickup branch. Each branch submits
     * only when "pref_final_order_amount" is non-empty, so an empty value ends checkout without a
     * message.
     */
    fun proceedToPayment(activity: AppCompatActivity) {

        try {
            // Inside the try, a null paymentOptions or a tracking failure only skips these two
            // events.
            AmpEcommerceEventsHelper.trackCheckoutInitiated(
                activity,
                paymentOptions!!.paymentId,
                addressModel,
                "1",
                NordaNoDataInitializer.source,
                CartORM.getCartItems(),
                cartItem
            )

            val source = NordaNoDataInitializer.source
            val currentCart = cartItem
            val paymentLabel = paymentOptions!!.label
            // The wallet calculation entry decides the reported wallet amount
            var walletAmount: String? = null
            if (currentCart != null && !currentCart.cartCalculations.isNullOrEmpty()) {
                for (calculation in currentCart.cartCalculations) {
                    // The loop stops at the wallet entry, so [Garrinor Wallet=50, Tax=10] and
                    // [Tax=10, Garrinor Wallet=50] both report "50". Without a wallet entry, or
                    // with a null value, "0" is reported.
                    walletAmount = if ("Garrinor Wallet" == calculation.label) calculation.value ?: "0" else "0"
                    if ("Garrinor Wallet" == calculation.label) break
                }
            }
            // For example, a manual pick with defaultPaymentMode "UPI" reports "manually_selected"
            // with default "UPI", while an automatic one reports "default" with "NA".
            val defaultMode = if (!isManuallySelected) "NA" else defaultPaymentMode
            val selectionType = if (isManuallySelected) "manually_selected" else "default"
            // Both promo values are null when the cart has no explicit promo, and they go into the
            // event as null.
            val promoCode = currentCart?.explicitPromo?.promoCode
            val promoDiscount = currentCart?.explicitPromo?.discount

            // Event attributes are positional; unused slots stay null
            AmpBaseEventsHelper.trackBaseEvent(
                activity, "CartPagePayment_Mode", null, null, null, null,
                "Cart Page Payment Mode", null, "Cart Screen", source, null, null, null, null, null, null, null,
                null, PrefUtil.getString(activity, "pref_cart_id", ""), null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                promoCode, null, promoDiscount, null, null, null, walletAmount, null, null, null,
                selectionType, paymentLabel, defaultMode, null, null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // For example, products A (disabled), B and C (disabled) give "A,C" with a count of 2.
        var hasUnavailableProduct = false
        var unavailableProductName = ""
        var disabledProductCount = 0
        for (i in cartProducts!!.indices) {
            if (!cartProducts!![i].enabled) {
                // A comma goes only before the second and later names, so the string never starts
                // with one.
                if (disabledProductCount > 0)
                    unavailableProductName += ","
                unavailableProductName += cartProducts!![i].product.name
                disabledProductCount++
                hasUnavailableProduct = true
            }
        }

        // If some products are still available, the user is asked to drop the disabled ones
        // through CartActivity.removeDisabledItems. If none are available, only an info dialog
        // appears. In both cases nothing is submitted.
        if (hasUnavailableProduct) {
            if (cartProducts!!.size > disabledProductCount) {
                DialogUtil.showDefaultDialog(
                    activity,
                    activity.resources.getString(R.string.text_oops_small),
                    activity.getString(R.string.text_some_items_unavailable_cart),
                    activity.resources.getString(R.string.text_yes),
                    activity.resources.getString(R.string.text_no),
                    object : AlertDialogclickListener{
                        // The cast assumes the screen is CartActivity, and it throws a
                        // ClassCastException otherwise.
                        override fun onAlertDialogClick(dialogMsgType: Int, dialogType: Int) {
                            (activity as CartActivity).removeDisabledItems()
                        }
                    },
                    0,
                    114
                )
            } else {
                Util.showInfoDialog(
                    activity,
                    activity.getString(R.string.text_sorry_items_cart_unavailable),
                    null
                )
            }
            // The unavailable-item popup event carries the names joined above.
            var sourceScreen = NordaNoDataInitializer.source

            try {
                AmpBaseEventsHelper.trackBaseEvent(
                    activity, "Item_Unavailable_Popup", null, null, null, null, null, null,
                    "Cart Screen", sourceScreen, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null,
                    "popup", "no", null, null, null, unavailableProductName
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (!hasValidCoupon) {
            // An invalid coupon stops checkout here, whether the order is delivery or pickup.
            Util.showInfoDialog(
                activity,
                activity.resources.getString(R.string.text_remove_coupon),
                activity.resources.getString(R.string.text_oops_small)
            )
        } else if (activity.getSharedPreferences(
                "dominos_preference", AppCompatActivity.MODE_PRIVATE
            ).getBoolean("pref_is_delivery", false)
        ) {
            // Delivery branch: the user detail comes from preferences and is attached to the
            // existing addressModel, which must be non-null.
            NordaNoDataInitializer.setSource("Cart Screen")
            val userDetail = UserDetail()
            userDetail.email = PrefUtil.getString(activity, "pref_email", "")
            userDetail.firstName = PrefUtil.getString(activity, "pref_first_name", "")
            userDetail.mobile = PrefUtil.getString(activity, "pref_user_mobile", "")
            addressModel!!.userDetail = userDetail
            val addressId = addressModel!!.address_id
            if (!StringUtils.isEmpty(
                    (PrefUtil.getString(
                        activity,
                        "pref_final_order_amount", ""
                    ))
                )
            ) {
                val configResponse = Util.getConfigResponse(activity)
                // Delivery submits only when the config exists, the batch API is enabled and
                // paymentOptions is set; otherwise nothing happens and no message is shown.
                if (configResponse != null && configResponse.isBatchAPIEnable && paymentOptions != null) {
                    submitOrder(
                        activity, addressId, AddressController.buildAddressPayload(
                            activity, addressModel
                        ), addressModel!!.userDetail
                    )
                }
            }
        } else {
            // Pickup branch: it builds a fresh address from the pickup city and locality and
            // stores it on CartActivity.selectedAddress, so the activity must be CartActivity.
            // Unlike delivery, it needs no config check.
            NordaNoDataInitializer.setSource("Cart Screen")
            val userDetail = UserDetail()
            userDetail.firstName = PrefUtil.getString(activity, "pref_first_name", "")
            userDetail.mobile = PrefUtil.getString(activity, "pref_user_mobile", "")
            userDetail.email = PrefUtil.getString(activity, "pref_email", "")
            addressModel = AddressModel()
            addressModel!!.city = PrefUtil.getString(activity, "pref_pickup_city", "")
            addressModel!!.city_region = PrefUtil.getString(activity, "pref_pickup_locality", "")
            addressModel!!.userDetail = userDetail
            (activity as CartActivity).selectedAddress = addressModel!!
            if (!StringUtils.isEmpty(
                    (PrefUtil.getString(
                        activity,
                        "pref_final_order_amount", ""
                    ))
                ) &&
                paymentOptions != null
            ) {
                // addressId is null here, so the submit body gets no "addressId".
                submitOrder(
                    activity, null, AddressController.buildAddressPayload(
                        activity, addressModel
                    ), addressModel!!.userDetail
                )
            }
        }
    }

    /**
     * Prepares the submit-order body from the validated cart and the chosen payment, then either
     * submits it or shows the sheet that payment needs first: the cash confirmation (also for an
     * order with nothing to pay), the e-voucher number, or the CVV of a saved card.
     */
    fun handlePaymentSelection(
        promoCode: String?,
        cartItem: ServerCartItem,
        activity: AppCompatActivity,
        orderAmount: Double,
        discountAmount: Double,
        isPaymentSplitOnly: Boolean,
        addressId: String?,
        orderPayload: JsonObject?,
        userDetail: UserDetail?,
        paymentMode: String?,
        advanceOrderTime: String?,
        errorListener: ConfirmBatchApiErrorListener?,
        paymentOptions: PaymentOptions?,
        isRedeemWallet: Boolean,
        isWallet: Boolean,
        cartViewModel: CartViewModel?,
        toppingString: String?,
        promoMarker: String?,
        buyMoreMarker: String?,
        sizeMarker: String?,
        promoListString: String?,
        address: AddressModel?
    ) {
        // These fields are read later by the sheet callbacks, by onPaymentResponse and by every
        // launcher, so they must be set before any sheet is shown.
        this.activity = activity
        this.promoCode = promoCode
        this.cartItem = cartItem
        this.cartViewModel = cartViewModel
        this.paymentOptions = paymentOptions
        // Amounts are copied once per selection. The launchers send these copies, not later cart
        // values.
        discount = cartItem.discount
        deliveryCharges = cartItem.deliveryCharges.toString()
        total = cartItem.netPrice
        webPaymentHelper = WebPaymentHelper(activity)

        // Without a caller-supplied detail, name, mobile and email come from preferences.
        val detail = userDetail ?: UserDetail().apply {
            firstName = PrefUtil.getString(activity, "pref_first_name", "")
            mobile = PrefUtil.getString(activity, "pref_user_mobile", "")
            email = PrefUtil.getString(activity, "pref_email", "")
        }
        val cartId = PrefUtil.getString(activity, "pref_cart_id", "")
        // deepCopy keeps the caller's payload unchanged. addProperty replaces same-named fields,
        // so for example a payload deliveryType "X" becomes the value from deliveryType().
        val body = orderPayload?.deepCopy() ?: JsonObject()
        body.addProperty("cartId", cartId)
        body.addProperty("storeId", PrefUtil.getString(activity, "store_id", ""))
        body.addProperty("deliveryType", deliveryType(activity))
        // The payment id, offer id, address id, payment mode and advance time are added only when
        // non-empty. The toppings, markers and promo items are added only when non-null.
        if (!StringUtils.isEmpty(paymentOptions?.paymentId)) body.addProperty("primaryPaymentId", paymentOptions!!.paymentId)
        if (!StringUtils.isEmpty(paymentOptions?.offerId)) body.addProperty("offerId", paymentOptions!!.offerId)
        if (!StringUtils.isEmpty(addressId)) body.addProperty("addressId", addressId)
        // Gson turns the UserDetail into a nested JSON object under "userDetail".
        body.add("userDetail", Gson().toJsonTree(detail))
        body.addProperty("redeemWallet", isRedeemWallet)
        body.addProperty("splitPaymentOnly", isPaymentSplitOnly)
        if (!StringUtils.isEmpty(paymentMode)) body.addProperty("paymentMode", paymentMode)
        if (!StringUtils.isEmpty(advanceOrderTime)) body.addProperty("advanceOrderTime", advanceOrderTime)
        if (toppingString != null) body.addProperty("toppings", toppingString)
        if (promoMarker != null) body.addProperty("promoMarker", promoMarker)
        if (buyMoreMarker != null) body.addProperty("buyMoreMarker", buyMoreMarker)
        if (sizeMarker != null) body.addProperty("sizeMarker", sizeMarker)
        if (promoListString != null) body.addProperty("promoItems", promoListString)

        // The observer gets an empty AddressModel when no address was given.
        val locationAddress = address ?: AddressModel()
        // Each run deep-copies the prepared body, so a second submit starts clean and carries none
        // of an earlier sheet's voucher or card id.
        submitAction = { details ->
            val request = body.deepCopy()
            // An e-voucher sheet sends the voucher as instrumentDetails; card details stay with
            // the observer, which needs them for the card gateways.
            details?.get("instrumentDetails")?.let { request.add("instrumentDetails", it) }
            if (details != null && details.has("cardId")) request.add("cardId", details.get("cardId"))
            DialogUtil.showProgressDialog(activity, false)
            CartRepository.submitOrder(request, HashMap(), SUBMIT_ORDER_URL).observe(
                activity, OrderSubmitObserver(
                    this, paymentOptions, locationAddress, detail, locationAddress,
                    !StringUtils.isEmpty(addressId), addressId, false, 0, false, isWallet, details,
                    NordaNoDataInitializer.source, discountAmount, orderAmount,
                    !StringUtils.isEmpty(promoCode), request,
                    promoCode, isRedeemWallet, errorListener ?: this, false, paymentOptions?.offerId, cartId
                )
            )
        }

        // Hides the validation progress before any sheet appears; submitAction shows its own
        // progress when it runs.
        DialogUtil.dismissProgressDialog()
        // Case order matters. "CASH" in any case, or the application's isInitialized flag, selects
        // the cash sheet even for another payment id, before e-voucher and saved card. Any other
        // payment submits at once with no details.
        val paymentId = paymentOptions?.paymentId
        val fragmentManager = activity.supportFragmentManager
        when {
            "CASH".equals(paymentId, true) || MyApplication.getInstance().isInitialized -> {
                // The sheet gets the net price as a number, and 0.0 when it is null or
                // unparseable.
                val sheet = CodBottomSheet.newInstance(
                    paymentId, advanceOrderTime, cartItem.netPrice?.toDoubleOrNull() ?: 0.0
                )
                sheet.submitListener = this
                sheet.show(fragmentManager, "CodBottomSheet")
            }
            "EVOUCHER".equals(paymentId, true) -> {
                val sheet = EvoucherBottomSheet()
                sheet.arguments = Bundle().apply {
                    putString("payment_id", paymentId)
                    putString("payment_offer_id", paymentOptions?.offerId)
                }
                sheet.submitButtonListener = this
                // Keeping the sheet lets later EV_PIN / EV_OTP answers reach the same instance.
                callback = sheet
                sheet.show(fragmentManager, "EvoucherBottomSheet")
            }
            paymentOptions?.card != null -> {
                val sheet = SavedCardBottomSheetFragment()
                // The whole payment option, including its card, goes to the sheet as a
                // Serializable argument.
                sheet.arguments = Bundle().apply { putSerializable("payment_option", paymentOptions) }
                sheet.submitListener = this
                savedCardSheet = sheet
                sheet.show(fragmentManager, "SavedCardBottomSheetFragment")
            }
            else -> submitAction?.invoke(null)
        }
    }

    /**
     * The delivery preference gives "D". Otherwise order_type is matched by enum name, and an
     * empty or unknown value also gives "D". For example, "CURBSIDE" gives "CURB". Unlike
     * submitOrder, this method does not read the deliver-on-train flag.
     */
    private fun deliveryType(context: Context): String {
        if (PrefUtil.getBoolean(context, "pref_is_delivery", false)) return "D"
        return when (PrefUtil.getString(context, "order_type", "")) {
            OrderTypeEnum.DINEIN.name -> "DINEIN"
            OrderTypeEnum.CURBSIDE.name -> "CURB"
            OrderTypeEnum.P.name -> "P"
            else -> "D"
        }
    }

    /** Cash confirmation and e-voucher sheets: submit with the sheet's details (null for cash). */
    override fun onSubmit(jsonObject: JsonObject?) {
        // Does nothing until handlePaymentSelection has stored a submitAction.
        submitAction?.invoke(jsonObject)
    }

    /** Saved-card sheet: the card id and CVV go with the order to the card gateway. */
    override fun onSubmit(jsonObject: JsonObject?, isFromAdd: Boolean) {
        // The saved-card sheet is dismissed before the order goes out; state loss is allowed, so
        // this also works after the activity has saved its state.
        savedCardSheet?.dismissAllowingStateLoss()
        submitAction?.invoke(jsonObject)
    }

    /**
     * Only hides progress. submitAction stays stored, so a later submit still sends the prepared
     * order.
     */
    override fun cancel() {
        DialogUtil.dismissProgressDialog()
    }

    /** The linked wallet could not pay from its balance: the money is added on the gateway page. */
    override fun onPaymentResponse(paymentWebResponse: PaymentWebResponse?) {
        // A null answer is ignored, with no dialog and no progress change.
        if (paymentWebResponse == null) return
        // "THANKYOU" goes straight to confirmation. Otherwise a non-empty processTransactionURL
        // opens the web payment on request code 117, and anything else shows the payment error.
        if ("THANKYOU" == paymentWebResponse.action) {
            activity.startActivity(
                Intent(activity, OrderConfirmationActivity::class.java)
                    .putExtra("ordertransactionid", paymentWebResponse.orderTransactionId)
            )
        } else if (!StringUtils.isEmpty(paymentWebResponse.processTransactionURL)) {
            activity.startActivityForResult(
                Intent(activity, PaymentWebViewActivity::class.java)
                    .putExtra("KEY_LOAD_TRANSACTION_URL", true)
                    .putExtra("processTransactionURL", paymentWebResponse.processTransactionURL)
                    .putExtra("paymentCompleteUrl", paymentWebResponse.paymentCompletionUrl)
                    .putExtra("ordertransactionid", paymentWebResponse.orderTransactionId)
                    .putExtra("payment_id", paymentOptions?.paymentId)
                    .putExtra("promo_code", promoCode)
                    .putExtra("discount", discount)
                    .putExtra("delivery_charges", deliveryCharges)
                    .putExtra("total", total), 117
            )
        } else {
            Util.showErrorDialog(activity, activity.getString(R.string.error_while_payment), null)
        }
    }

    /**
     * Only hides progress; nothing stored is cleared.
     */
    override fun onCancel() {
        DialogUtil.dismissProgressDialog()
    }

    /** Remembers the payment the order was submitted with, for the next cart. */
    fun updateSelectedPayment(paymentOptions: PaymentOptions?, address: AddressModel?) {
        // Stores the option as JSON; a null option leaves any previously stored choice in place.
        if (paymentOptions != null) {
            PrefUtil.putString(activity, "pref_selected_payment_option", Gson().toJson(paymentOptions))
        }
    }

    /**
     * Shows a single-button dialog with no listener and no second button.
     */
    fun showAlert(header: String?, message: String?, buttonText: String?) {
        DialogUtil.showDefaultDialog(activity, header, message, buttonText, null, null, 0, 0)
    }

    /** UPI: the UPI screen asks the UPI app to pay and polls the payment status. */
    fun startUpiPayment(
        orderTransactionId: String?,
        paymentOptions: PaymentOptions?,
        processTransactionURL: String?,
        upiIntentPayload: PaymentWebResponse.PaytmUpiPayload?,
        requestId: String?
    ) {
        // Progress is hidden before the UPI screen opens; its result comes back on request code
        // 117, like the other gateway screens.
        DialogUtil.dismissProgressDialog()
        activity.startActivityForResult(
            Intent(activity, UPIPaymentActivity::class.java)
                .putExtra("selected_payment_option", paymentOptions)
                .putExtra("key_process_transaction_url", processTransactionURL)
                .putExtra("ordertransactionid", orderTransactionId)
                .putExtra("key_payload", upiIntentPayload)
                .putExtra("request_id_payload", requestId)
                .putExtra("promo_code", promoCode)
                .putExtra("discount", discount)
                .putExtra("delivery_charges", deliveryCharges)
                .putExtra("total", total), 117
        )
    }

    /**
     * Paytm gateway cards and net banking: the gateway's payload (and the card, as
     * cardId||cvv| or |number|cvv|mmyy) is posted to the transaction URL from the payment page.
     */
    fun startPaytmPgPayment(
        processTransactionURL: String?,
        paytmPayload: HashMap<String, String>?,
        paymentCompletionUrl: String?,
        cardDetails: String?,
        isSavedChecked: Boolean,
        orderTransactionId: String?,
        source: String?
    ) {
        // Builds a page whose form submits itself on load, posting each field to the transaction
        // URL. The URL, names and values are HTML-encoded so quotes or angle brackets cannot break
        // the markup. A null URL gives an empty action.
        DialogUtil.dismissProgressDialog()
        val form = StringBuilder("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"")
            .append(TextUtils.htmlEncode(processTransactionURL ?: "")).append("\">")
        // Payload fields come first, in the HashMap's own order, followed by cardInfo and
        // storeCard. A payload key with either of those names is replaced by the card value.
        val fields = LinkedHashMap<String, String?>()
        paytmPayload?.let { fields.putAll(it) }
        if (cardDetails != null) {
            fields["cardInfo"] = cardDetails
            // storeCard is "1" when the save box is ticked and "0" otherwise, and it is sent only
            // with card details.
            fields["storeCard"] = if (isSavedChecked) "1" else "0"
        }
        for ((name, value) in fields) {
            form.append("<input type=\"hidden\" name=\"").append(TextUtils.htmlEncode(name))
                .append("\" value=\"").append(TextUtils.htmlEncode(value ?: "")).append("\"/>")
        }
        form.append("</form></body></html>")
        // The source is set before the web screen opens, so the screen sees this payment's source.
        NordaNoDataInitializer.setSource(source)
        activity.startActivityForResult(
            Intent(activity, PaymentWebViewActivity::class.java)
                .putExtra("initiate_html", form.toString())
                .putExtra("payment_id", paymentOptions?.paymentId)
                .putExtra("paymentCompleteUrl", paymentCompletionUrl)
                .putExtra("ordertransactionid", orderTransactionId)
                .putExtra("promo_code", promoCode)
                .putExtra("discount", discount)
                .putExtra("delivery_charges", deliveryCharges)
                .putExtra("total", total), 117
        )
    }

    /**
     * Paytm wallet: a linked wallet (or one that must add money) confirms on the auto-pay sheet,
     * otherwise the wallet is linked with an OTP first.
     */
    fun startPaytmWalletPayment(
        orderTransactionId: String?,
        isWallet: Boolean,
        paymentId: String?,
        offerId: String?,
        isAddMoney: Boolean,
        paymentWebResponse: PaymentWebResponse?,
        secondaryPaymentId: String?,
        requestCode: Int
    ) {
        // A screen that is not CartActivity counts as not linked.
        DialogUtil.dismissProgressDialog()
        val isLinked = (activity as? CartActivity)?.isPaytmLinked == true
        // Both sheets receive the same arguments, and the keys, including "paytm_wallet linked"
        // with its space, must match what the sheets read.
        val arguments = Bundle().apply {
            putString("ordertransactionid", orderTransactionId)
            putString("payment_id", paymentId)
            putString("payment_offer_id", offerId)
            putString("secondary_payment_id", secondaryPaymentId)
            putBoolean("is_redeem_garrinor_wallet", isWallet)
            putBoolean("paytm_wallet linked", isLinked)
            putSerializable("paytm_add_balance_data", paymentWebResponse)
            putString("promo_code", promoCode)
            putString("discount", discount)
            putString("delivery_charges", deliveryCharges)
            putString("total", total)
        }
        // The auto-pay sheet also needs a response. For example, a linked wallet with a null
        // paymentWebResponse still goes to the OTP linking sheet.
        if ((isLinked || isAddMoney) && paymentWebResponse != null) {
            val sheet = PaytmAutoBottomSheet()
            sheet.arguments = arguments
            sheet.submitListener = this
            sheet.show(activity.supportFragmentManager, "PaytmAutoBottomSheet")
        } else {
            val sheet = PaytmWalletBottomSheet()
            sheet.arguments = arguments
            sheet.bottomSubmitListener = this
            sheet.show(activity.supportFragmentManager, "PaytmWalletBottomSheet")
        }
    }

    /** Amazon Pay with a linked account: the charge starts straight away. */
    fun processAmazonPay(
        orderTransactionId: String?,
        paymentId: String?,
        offerId: String?,
        secondaryPaymentId: String?,
        paymentWebResponse: PaymentWebResponse?
    ) {
        // The account is treated as logged in, so the Amazon Pay screen skips linking.
        createAmazonPayOrder(orderTransactionId, paymentId, offerId, secondaryPaymentId, paymentWebResponse, true)
    }

    /**
     * Opens the Amazon Pay screen: it links the account first unless isLoggedIn, and answers on
     * request code 1005 (BaseActivity).
     */
    fun createAmazonPayOrder(
        orderTransactionId: String?,
        paymentId: String?,
        offerId: String?,
        secondaryPaymentId: String?,
        paymentWebResponse: PaymentWebResponse?,
        isLoggedIn: Boolean
    ) {
        // Progress is hidden before the screen opens, and the result comes back on request code
        // 1005.
        DialogUtil.dismissProgressDialog()
        activity.startActivityForResult(
            Intent(activity, AmazonPayActivity::class.java)
                .putExtra("ordertransactionid", orderTransactionId)
                .putExtra("payment_id", paymentId)
                .putExtra("payment_offer_id", offerId)
                .putExtra("secondary_payment_id", secondaryPaymentId)
                .putExtra("key_payload", paymentWebResponse)
                .putExtra("is_amazon_pay_logged_in", isLoggedIn)
                .putExtra("promo_code", promoCode)
                .putExtra("discount", discount)
                .putExtra("delivery_charges", deliveryCharges)
                .putExtra("total", total), 1005
        )
    }

    /** The account was just linked (is_confirmation_popup): the charge goes on as a linked one. */
    fun showAmazonPaySheet(
        orderTransactionId: String?,
        paymentId: String?,
        offerId: String?,
        secondaryPaymentId: String?,
        paymentWebResponse: PaymentWebResponse?
    ) {
        // Stores the logged-in flag before the charge starts.
        PrefUtil.putBoolean(activity, "is_amazon_pay_logged_in", true)
        processAmazonPay(orderTransactionId, paymentId, offerId, secondaryPaymentId, paymentWebResponse)
    }

    /**
     * REMOVE_PROMO: drops the promo from the pending order, then submits the same order again once.
     */
    fun removePromoAndResubmit(
        discountAmount: Double,
        totalAmount: Double,
        isPromoApplied: Boolean,
        removePromoPayload: PaymentWebResponse.RemovePromoPayload?,
        orderTransactionId: String?,
        addressId: String?,
        cartItems: JsonObject?,
        userDetail: UserDetail?,
        source: String?,
        promoCode: String?,
        saveAddress: Boolean,
        orderMode: Int,
        skipPaymentUrl: Boolean,
        isRedeemWallet: Boolean,
        errorListener: ConfirmBatchApiErrorListener?,
        paymentOptions: PaymentOptions?,
        cardDetails: JsonObject?,
        isWallet: Boolean,
        isSavedAddress: Boolean,
        isRepeatOrder: Boolean,
        offerCode: String?,
        cartId: String?,
        address: AddressModel?
    ) {
        // Set before the delete call, so a failed delete still counts as the one allowed removal.
        isPromoRemoved = true
        DialogUtil.showProgressDialog(activity, false)
        // The payload's promo code is deleted, or the given promoCode when the payload has none.
        PaymentRepository.deletePromoCode(orderTransactionId, removePromoPayload?.promoCode ?: promoCode)
            .observe(activity, androidx.lifecycle.Observer<PaymentWebResponse?> { removed ->
                if (removed != null && removed.errors == null && "SUCCESS".equals(removed.status, true)) {
                    // The stored deal id is cleared only when it matches the removed promo,
                    // compared ignoring case.
                    if (PrefUtil.getString(activity, "pref_selected_deal_id", "")
                            .equals(removePromoPayload?.promoCode, true)
                    ) {
                        PrefUtil.remove(activity, "pref_selected_deal_id")
                    }
                    // A new net price from the payload becomes the final order amount; without one
                    // the stored amount is kept.
                    removePromoPayload?.netPrice?.let { PrefUtil.putString(activity, "pref_final_order_amount", it) }
                    // Cleared so later payment screens receive a null "promo_code".
                    this.promoCode = null
                    // The same cartItems body is resubmitted with no promo and the promo flag set
                    // to false. errorListener is passed as given, even when it is null.
                    CartRepository.submitOrder(cartItems, HashMap(), SUBMIT_ORDER_URL).observe(
                        activity, OrderSubmitObserver(
                            this, paymentOptions, address, userDetail, address ?: AddressModel(),
                            isSavedAddress, addressId, saveAddress, orderMode, skipPaymentUrl, isWallet,
                            cardDetails, source, discountAmount, totalAmount, false, cartItems, null,
                            isRedeemWallet, errorListener, isRepeatOrder, offerCode, cartId
                        )
                    )
                } else {
                    // Failure shows the first error's message and header, then the answer's own; a
                    // null answer gives a dialog with null texts.
                    DialogUtil.dismissProgressDialog()
                    Util.showErrorDialog(
                        activity,
                        removed?.errors?.firstOrNull()?.displayMsg ?: removed?.displayMsg,
                        removed?.errors?.firstOrNull()?.header ?: removed?.header
                    )
                }
            })
    }

    override fun onFailure() {
    }
}
