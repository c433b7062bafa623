package com.garrinor.controllers

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.core.data.models.AddressModel
import com.core.data.models.BaseResponseModel
import com.core.data.models.UserDetail
import com.core.data.models.cart.DuplicateOrderResponse
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.payment.PaymentOptions
import com.core.database.CartORM
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpCartEventsHelper
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper
import com.nordano.moengage.helper.MoECartEventHelper
import com.google.gson.JsonObject
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.offer.OfferDialogClickListener
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.interfaces.ConfirmBatchApiErrorListener
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.utils.events.MoengageParameterHelper
import com.garrinor.viewmodels.CartViewModel

/**
 * Callers set cartItem, cartViewModel, paymentOptions, cartProducts and isSplitPayment before
 * proceedToPayment, because both methods dereference them with !!.
 */
class PaymentSelectedController : ConfirmBatchApiErrorListener {
    var duplicateOrderResponse: DuplicateOrderResponse? = null
    var cartItem: ServerCartItem? = null
    var cartViewModel: CartViewModel? = null
    var paymentOptions: PaymentOptions? = null
    var isZeroStrikePrice = false
    var hasValidCoupon = false

    var addressModel: AddressModel? = null
    var cartProducts: java.util.ArrayList<ServerCartItem.Product>? = null
    var isSplitPayment: Boolean? = null
    var selectedPaymentMode: String? = null

    var isManuallySelected = false
    var defaultPaymentMode: String? = null

    var orderAmount = 0.0
    var discountAmount = 0.0

    var isPaymentSplitOnly = false

    fun submitOrder(
        activity: AppCompatActivity,
        addressId: String?,
        orderPayload: JsonObject?,
        userDetail: UserDetail?
    ) {

        val validateOrderPayload = JsonObject()
        try {
            // Without a network connection, nothing is sent and the user is not told.
            if (Util.isNetworkAvailable(activity)) {
                validateOrderPayload.addProperty(
                    "cartId",
                    PrefUtil.getString(activity, "pref_cart_id", "")
                )
                validateOrderPayload.addProperty(
                    "price",
                    cartItem!!.displayNetPrice
                )
                // Both delivery flags are checked before order_type, so a delivery or train order
                // always sends "D", whatever order_type holds.
                if (activity.getSharedPreferences("dominos_preference", AppCompatActivity.MODE_PRIVATE)
                        .getBoolean("pref_is_delivery", false) ||
                    activity.getSharedPreferences("dominos_preference", AppCompatActivity.MODE_PRIVATE)
                        .getBoolean("isDeliverOnTrain", false)
                ) {
                    validateOrderPayload.addProperty("deliveryType", "D")
                } else {
                    // An unset or unknown "order_type" makes valueOf throw; the outer catch
                    // swallows it, so no validation request is sent and no dialog appears. Enum
                    // values without a branch send no deliveryType.
                    when (OrderTypeEnum.valueOf(
                        PrefUtil.getString(activity, "order_type", ""))
                    ) {
                        OrderTypeEnum.P -> validateOrderPayload.addProperty("deliveryType", "P")
                        OrderTypeEnum.DINEIN -> {
                            validateOrderPayload.addProperty("dineInOrder", true)
                            validateOrderPayload.addProperty("deliveryType", "DINEIN")
                        }
                        OrderTypeEnum.CURBSIDE -> validateOrderPayload.addProperty("deliveryType", "CURB")
                        else -> {}
                    }
                }

                val map: MutableMap<String, String> = HashMap()
                // Only the null, error and fallback branches dismiss this dialog; the success
                // branch leaves it open.
                DialogUtil.showProgressDialog(activity, false)
                cartViewModel!!.cartRepository.hitValidateOrder(map, validateOrderPayload)
                    .observe(activity, object : androidx.lifecycle.Observer<BaseResponseModel?> {
                        var isCompleted = false
                        override fun onChanged(baseResponseModel: BaseResponseModel?) {
                            try {
                                // A null emission only dismisses the progress dialog; no message
                                // is shown.
                                if (baseResponseModel == null) {
                                    DialogUtil.dismissProgressDialog()
                                    return
                                }
                                // Success needs both no errors and status exactly "SUCCESS"; the
                                // error branch below ignores case. Any other status falls through
                                // to the generic dialog.
                                if (baseResponseModel.errors == null && "SUCCESS" == baseResponseModel.status) {
                                    val configResponse = Util.getConfigResponse(activity)
                                    if (configResponse != null) {
                                        if (configResponse.isDuplicateOrderRequired){
                                            // Clears the timestamp that showDuplicateOrderDialog
                                            // stores, so a validated order resets the
                                            // duplicate-order state. This only happens when the
                                            // config requires the duplicate check.
                                            PrefUtil.remove(activity, "pref_duplicate_order_time_stamp")
                                        }
                                    }
                                    var toppingString: String? = null
                                    try {
                                        // Toppings are attached only for ordinary delivery, not
                                        // train delivery, and only when activeList is non-empty.
                                        // ["A", "B"] becomes "A. B". A null activeList throws
                                        // inside this try and leaves toppingString null.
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
                                    val itemsList = CartORM.getCartItems()

                                    val promoMarker = Util.getPromoMarker(itemsList)

                                    val buyMoreMarker = Util.getBuyMoreMarker(itemsList)

                                    val sizeSelectedMarker = Util.getSizeMarker(itemsList)

                                    val promoListItemString = Util.buildPromoString(itemsList)
                                    // True only when strikePrice parses to exactly 0,
                                    // isZeroStrikePrice is set and the payment is not split. A
                                    // non-numeric strikePrice throws here, and the catch below
                                    // ends the success path before payment hand-off.
                                    MyApplication.getInstance().isInitialized =
                                        (cartItem != null &&
                                                !StringUtils.isEmpty(cartItem!!.strikePrice) &&
                                                cartItem!!.strikePrice.toFloat() == 0.0f &&
                                                isZeroStrikePrice &&
                                                !isSplitPayment!!)
                                    val promoCode = cartItem!!.explicitPromo?.promoCode
                                    try {
                                        // If this hand-off throws, the early return skips checkout
                                        // tracking, so the checkout event is logged only after a
                                        // successful hand-off.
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
                                            "",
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
                                        e.printStackTrace()
                                        return
                                    }
                                    // Requires addressModel and paymentOptions to be non-null
                                    // here; otherwise the exception is swallowed by the catch
                                    // below and tracking is skipped.
                                    MoECartEventHelper.trackCheckout(
                                        activity,
                                        isZeroStrikePrice,
                                        "",
                                        cartProducts,
                                        toppingString != null,
                                        addressModel!!.address_type,
                                        cartItem!!.discount,
                                        selectedPaymentMode,
                                        paymentOptions!!.paymentMode,
                                        selectedPaymentMode,
                                        MoengageParameterHelper.buildCartImageArray(
                                            activity,
                                            cartProducts
                                        )
                                    )
                                } else if ("error".equals(baseResponseModel.status, ignoreCase = true)) {
                                    DialogUtil.dismissProgressDialog()
                                    // The button text comes from the first error only.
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
                                e.printStackTrace()
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun showDuplicateOrderDialog(activity: AppCompatActivity) {

        // The timestamp is stored before the dialog opens, and it stays stored until a later
        // validation succeeds.
        PrefUtil.putLong(
            System.currentTimeMillis(),
            activity, "pref_duplicate_order_time_stamp"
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


    fun proceedToPayment(activity: AppCompatActivity) {

        try {
            // Analytics run inside their own try, so a tracking failure never blocks the
            // availability and coupon checks below.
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
            // Only the last calculation entry decides the reported wallet amount
            var walletAmount: String? = null
            if (currentCart != null && !currentCart.cartCalculations.isNullOrEmpty()) {
                for (calculation in currentCart.cartCalculations) {
                    // Each entry overwrites the result, so only the last one counts: [Garrinor
                    // Wallet=50, Tax=10] reports "0", while [Tax=10, Garrinor Wallet=50] reports
                    // "50". A wallet entry with a null value reports "0".
                    walletAmount = if ("Garrinor Wallet" == calculation.label) calculation.value ?: "0" else "0"
                }
            }
            // "NA" means no manual choice was made; otherwise this reports the default mode the
            // user moved away from.
            val defaultMode = if (!isManuallySelected) "NA" else defaultPaymentMode
            val selectionType = if (isManuallySelected) "manually_selected" else "default"
            val promoCode = currentCart?.explicitPromo?.promoCode
            val promoDiscount = currentCart?.explicitPromo?.discount

            // Event attributes are positional; unused slots stay null
            AmpBaseEventsHelper.logEvent(
                activity, "CartPagePayment_Mode", null, null, null, null,
                "Cart Page Payment Mode", null, "Cart Screen", source, null, null, null, null, null, null, null,
                null, PrefUtil.getString(activity, "pref_cart_id", ""), null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                promoCode, null, promoDiscount, null, null, null, walletAmount, null, null, null,
                selectionType, paymentLabel, defaultMode, null, null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var hasUnavailableProduct = false
        var unavailableProductName = ""
        var disabledProductCount = 0
        // Names of disabled products are joined with commas. For example, disabled A and disabled
        // last item C give "A,C".
        for (i in cartProducts!!.indices) {
            if (!cartProducts!![i].enabled) {
                if (i == cartProducts!!.size - 1)
                    unavailableProductName += cartProducts!![i].product.name
                else
                    unavailableProductName += cartProducts!![i].product.name + ","
                disabledProductCount++
                hasUnavailableProduct = true
            }
        }

        if (hasUnavailableProduct) {
            // When some items are still enabled, the user can remove the disabled ones and
            // continue. When all are disabled, only an info dialog is shown. The click handler
            // casts to CartActivity, so this path requires that host.
            if (cartProducts!!.size > disabledProductCount) {
                DialogUtil.showDefaultDialog(
                    activity,
                    activity.resources.getString(R.string.text_oops_small),
                    activity.getString(R.string.text_some_items_unavailable_cart),
                    activity.resources.getString(R.string.text_yes),
                    activity.resources.getString(R.string.text_no),
                    object : AlertDialogclickListener{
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
            // The popup event is logged for both dialogs above.
            var sourceScreen = NordaNoDataInitializer.source

            try {
                AmpBaseEventsHelper.logEvent(
                    activity, "Item_Unavailable_Popup", null, null, null, null, null, null,
                    "Cart Screen", sourceScreen, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null,
                    "popup", "no", null, null, null, unavailableProductName
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (!hasValidCoupon) {
            Util.showInfoDialog(
                activity,
                activity.resources.getString(R.string.text_remove_coupon),
                activity.resources.getString(R.string.text_oops_small)
            )
        } else if (activity.getSharedPreferences(
                "dominos_preference", AppCompatActivity.MODE_PRIVATE
            ).getBoolean("pref_is_delivery", false)
        ) {
            NordaNoDataInitializer.setSource("Cart Screen")
            val userDetail = UserDetail()
            userDetail.email = PrefUtil.getString(activity, "pref_email", "")
            userDetail.firstName = PrefUtil.getString(activity, "pref_first_name", "")
            userDetail.mobile = PrefUtil.getString(activity, "pref_user_mobile", "")
            addressModel!!.userDetail = userDetail
            val addressId = addressModel!!.address_id
            // Delivery submits only when a final order amount is stored, the batch API is enabled
            // in config and paymentOptions is set. If any of these fails, nothing is shown to the
            // user.
            if (!StringUtils.isEmpty(
                    (PrefUtil.getString(
                        activity,
                        "pref_final_order_amount", ""
                    ))
                )
            ) {
                val configResponse = Util.getConfigResponse(activity)
                if (configResponse != null && configResponse.isBatchAPIEnable && paymentOptions != null) {
                    submitOrder(
                        activity, addressId, AddressController.buildAddressPayload(
                            activity, addressModel
                        ), addressModel!!.userDetail
                    )
                }
            }
        } else {
            NordaNoDataInitializer.setSource("Cart Screen")
            val userDetail = UserDetail()
            userDetail.firstName = PrefUtil.getString(activity, "pref_first_name", "")
            userDetail.mobile = PrefUtil.getString(activity, "pref_user_mobile", "")
            userDetail.email = PrefUtil.getString(activity, "pref_email", "")
            // Pickup replaces any held address with one built from the pickup city and locality,
            // and hands the same object to CartActivity. Unlike delivery, this path does not check
            // the batch API flag.
            addressModel = AddressModel()
            addressModel!!.city = PrefUtil.getString(activity, "pref_pickup_city", "")
            addressModel!!.city_region = PrefUtil.getString(activity, "pref_pickup_locality", "")
            addressModel!!.userDetail = userDetail
            (activity as CartActivity).selectedAddress = addressModel
            if (!StringUtils.isEmpty(
                    (PrefUtil.getString(
                        activity,
                        "pref_final_order_amount", ""
                    ))
                ) &&
                paymentOptions != null
            ) {
                // Pickup orders carry no address id.
                submitOrder(
                    activity, null, AddressController.buildAddressPayload(
                        activity, addressModel
                    ), addressModel!!.userDetail
                )
            }
        }
    }

    override fun onFailure() {
    }
}
