/*
 * Runs when the cart countdown reaches zero. It cancels the timer, fills the selected address with
 * a UserDetail built from the stored email, mobile and first name, and forces a fresh payment
 * choice with id CASH. It then gathers the same note and marker strings as CartOrderObserver and
 * hands everything to SelectedPaymentController.handlePaymentSelection, before sending a checkout
 * event through MoECartEventHelper.
 */
package com.garrinor.activity.cart

import android.text.TextUtils
import com.core.data.models.UserDetail
import com.core.data.models.payment.PaymentOptions
import com.core.data.models.cart.CartItemModel
import com.core.database.CartORM
import com.core.preferances.PrefUtil
import com.nordano.moengage.helper.MoECartEventHelper
import com.garrinor.MyApplication
import com.garrinor.controllers.AddressController
import com.garrinor.controllers.SelectedPaymentController
import com.garrinor.utils.Util
import com.garrinor.utils.events.MoengageParameterHelper

class CartTimerExpiredRunnable(private val parent: CartTimerRunnable) : Runnable {

    override fun run() {
        val activity = parent.activity
        activity.cancelTimer(false)
        try {
            if (activity.mGarrinorMoneyCheckBox!!.isChecked) {
                val totalBalance = activity.cart.wallet.totalBalance
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Everything below is skipped when the activity has no cart.
        if (activity.cart != null) {
            val userDetail = UserDetail()
            // Each value defaults to an empty string when the preference is absent.
            userDetail.email = PrefUtil.getString(activity, "pref_email", "")
            userDetail.mobile = PrefUtil.getString(activity, "pref_user_mobile", "")
            userDetail.firstName = PrefUtil.getString(activity, "pref_first_name", "")
            activity.selectedAddress.userDetail = userDetail
            // Any earlier payment choice is replaced, so the hand-off and the checkout event
            // always use a payment choice with id CASH.
            activity.selectedPayment = PaymentOptions()
            activity.selectedPayment.paymentId = "CASH"
            var string: String? = null
            string = try {
                // Unlike CartOrderObserver, the delivery flag is read straight from the named
                // shared-preferences file rather than through PrefUtil; an activeList of A and B
                // still joins to "A. B", and an empty or null list gives null.
                if (activity.getSharedPreferences(
                        "dominos_preference",
                        0
                    ).getBoolean("pref_is_delivery", false) &&
                    !activity.getSharedPreferences(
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
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
            // The cast requires an ArrayList; the markers are computed exactly as in
            // CartOrderObserver.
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
            // Compared with CartOrderObserver, the payment type is null, the order payload comes
            // from AddressController.buildAddressPayload for the selected address, the user detail
            // is the one just stored, the checkbox state is passed as false and the following flag
            // as true.
            SelectedPaymentController().handlePaymentSelection(
                truePromoCode,
                cart,
                activity,
                activity.latitude,
                activity.longitude,
                activity.isLocationPermitted,
                null,
                AddressController.buildAddressPayload(activity, activity.selectedAddress),
                activity.selectedAddress.userDetail,
                activity.cartNote,
                activity.getAdvanceOrderTimeString(),
                activity,
                activity.selectedPayment,
                false,
                true,
                activity.cartViewModel,
                string,
                promoString,
                buyMoreString,
                sizeMarker,
                promoString2,
                activity.selectedAddress
            )
            // A non-null note marks the checkout event with leaveWithSecurityGuard true; tracking
            // failures only print a stack trace.
            val leaveWithSecurityGuard = string != null
            try {
                val offerApplied = activity.isOfferApplied
                val walletSummary = activity.getWalletSummary()
                val cartProducts = activity.cartProducts
                val address_type = activity.selectedAddress.address_type
                val discount2 = activity.cart.discount
                MoECartEventHelper.trackCheckout(
                    activity,
                    offerApplied,
                    walletSummary,
                    cartProducts,
                    leaveWithSecurityGuard,
                    address_type,
                    discount2,
                    activity.cartNote,
                    activity.selectedPayment.paymentMode,
                    activity.cartNote,
                    MoengageParameterHelper.buildCartImageArray(activity, cartProducts)
                )
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
    }
}
