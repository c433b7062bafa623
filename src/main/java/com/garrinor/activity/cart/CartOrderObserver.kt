/*
 * Handles the response to a cart order request. A null response only closes the progress dialog. A
 * response carrying errors or a status other than SUCCESS closes it, shows an error or info dialog
 * and logs a cart validation error. Otherwise the duplicate-order timestamp is cleared, marker
 * strings are gathered from the stored cart items, and the order is handed to
 * SelectedPaymentController.handlePaymentSelection before a checkout event is sent through
 * MoECartEventHelper. Every step sits in one try block whose failures only print a stack trace.
 */
package com.garrinor.activity.cart

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.core.data.models.BaseResponseModel
import com.core.data.models.UserDetail
import com.core.data.models.cart.CartItemModel
import com.core.database.CartORM
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpCartEventsHelper
import com.nordano.moengage.helper.MoECartEventHelper
import com.google.gson.JsonObject
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.controllers.SelectedPaymentController
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.utils.events.MoengageParameterHelper

class CartOrderObserver(
    private val activity: CartActivity,
    private val paymentType: String,
    private val orderJson: JsonObject,
    private val detail: UserDetail
) :
    Observer<BaseResponseModel?> {
    /**
     * Fixed at false and passed to handlePaymentSelection right after the checkbox state;
     * CartTimerExpiredRunnable passes true in that slot.
     */
    private val garrinorMoneyUsed = false

    override fun onChanged(baseResponseModel: BaseResponseModel?) {
        try {
            if (baseResponseModel == null) {
                DialogUtil.dismissProgressDialog()
                return
            }
            val errors = baseResponseModel.errors
            // A non-null errors list counts as failure even when empty, and SUCCESS is matched
            // case-sensitively, so status SUCCESS with an empty errors list falls to the generic
            // failure branch below, since it is not error either.
            if (errors != null ||
                !("SUCCESS" == baseResponseModel.status)
            ) {
                // Only an error status, in any letter case, gets the server's own message; a
                // blocking dialog is used when at least one error exists, and its first entry
                // supplies the button text.
                if ("error".equals(baseResponseModel.status, ignoreCase = true)) {
                    DialogUtil.dismissProgressDialog()
                    val errors2 = baseResponseModel.errors
                    if (errors2 != null && errors2.size > 0) {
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
                    // The return sits inside the try, so this branch ends whether or not tracking
                    // throws.
                    try {
                        AmpCartEventsHelper.trackCartValidationError(
                            activity,
                            baseResponseModel.displayMsg,
                            NordaNoDataInitializer.source
                        )
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
                // Any other failing status shows a default info dialog and logs a generic
                // something-went-wrong text.
                DialogUtil.dismissProgressDialog()
                Util.showInfoDialog(activity, null, null)
                try {
                    AmpCartEventsHelper.trackCartValidationError(
                        activity,
                        activity.getString(R.string.text_something_went_wrong),
                        NordaNoDataInitializer.source
                    )
                    return
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    return
                }
            }

            /** clear the order timestamp kept for duplicate order validation */
            val configResponse = Util.getConfigResponse(activity)
            // Skipped when no config is available, in which case the timestamp stays.
            if (configResponse != null && configResponse.isDuplicateOrderRequired) {
                PrefUtil.remove(activity, "pref_duplicate_order_time_stamp")
            }
            var string: String? = null
            // The joined note is built only for deliveries not flagged as on-train: an activeList
            // of A and B becomes "A. B", an empty list gives null, and a null list throws inside
            // the try and also gives null.
            string = try {
                if (PrefUtil.getBoolean(activity, "pref_is_delivery", false)
                    && !activity.getSharedPreferences(
                        "dominos_preference",
                        0
                    ).getBoolean("isDeliverOnTrain", false)
                ) {
                    if (MyApplication.getInstance().activeList!!.size > 0) {
                        TextUtils.join(". ", MyApplication.getInstance().activeList!!)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e3: Exception) {
                e3.printStackTrace()
                null
            }
            // The cast requires CartORM.getCartItems to return an ArrayList; the four markers are
            // passed to handlePaymentSelection in this order.
            val cartItems = CartORM.getCartItems() as ArrayList<CartItemModel>
            val promoString = Util.getPromoMarker(cartItems)
            val buyMoreString = Util.getBuyMoreMarker(cartItems)
            val sizeMarker = Util.getSizeMarker(cartItems)
            val promoString2 = Util.buildPromoString(cartItems)
            activity.updateGarrinorMoneyFlag()
            val cart = activity.cart
            val explicitPromo = cart.explicitPromo
            var truePromoCode: String? = null
            truePromoCode = explicitPromo?.promoCode
            // The checkbox is dereferenced with !!, so a missing checkbox throws into the outer
            // catch and no checkout event is sent.
            SelectedPaymentController().handlePaymentSelection(
                truePromoCode,
                cart,
                activity,
                activity.latitude,
                activity.longitude,
                activity.isLocationPermitted,
                paymentType,
                orderJson,
                detail,
                activity.cartNote,
                activity.getAdvanceOrderTimeString(),
                activity,
                activity.selectedPayment,
                activity.mGarrinorMoneyCheckBox!!.isChecked,
                garrinorMoneyUsed,
                activity.cartViewModel,
                string,
                promoString,
                buyMoreString,
                sizeMarker,
                promoString2,
                activity.selectedAddress
            )
            // A non-null joined note makes the checkout event report leaveWithSecurityGuard as
            // true.
            val leaveWithSecurityGuard = string != null
            val offerApplied = activity.isOfferApplied
            val walletSummary = activity.getWalletSummary()
            val cartProducts = activity.cartProducts
            val address_type = activity.selectedAddress.address_type
            val discount = activity.cart.discount
            MoECartEventHelper.trackCheckout(
                activity, offerApplied, walletSummary, cartProducts, leaveWithSecurityGuard,
                address_type, discount,
                activity.cartNote,
                activity.selectedPayment.paymentMode,
                activity.cartNote,
                MoengageParameterHelper.buildCartImageArray(activity, cartProducts)
            )
        } catch (e5: java.lang.Exception) {
            e5.printStackTrace()
        }
    }
}
