/*
 * Shows a waiting screen after payment and polls the order-status endpoint until the order
 * settles, then routes to the status, failed or unconfirmed screen. onCreate reads the transaction
 * id from the intent, subscribes to three LiveData streams of OrderConfirmationViewModel, sends
 * the first status request and starts an 80-second timer. A WAIT reply re-polls every 3 seconds
 * until the timer sets timedOut. A confirmed order triggers a second request for tracking details,
 * whose reply sends purchase analytics and opens OrderStatusActivity. FAILED and TIMEOUT outcomes
 * go through handleOrderResult, and the timer and poll Handler shared by these callbacks are
 * cancelled in onDestroy.
 */
package com.garrinor.activity.payment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.core.data.models.orders.TrackOrderResponse
import com.core.data.models.payment.PaymentOptions
import com.core.database.ComboCustomizationORM
import com.core.network.Resource
import com.core.network.Status
import com.core.network.constants.ApiStatus
import com.core.network.constants.ApiStatusEnum
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.setCurrentScreen
import com.nordano.amplitude.trackBackPressed
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.helper.MoEOrderStatusHelper
import com.google.gson.Gson
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.module.vwo.VwoImplementation
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.orderstatus.FailedOrderActivity
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.activity.orderstatus.UnConfirmedOrderActivity
import com.garrinor.databinding.ActivityOrderConfirmationBinding
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.events.singular.SingularEventsHelper
import com.garrinor.viewmodels.OrderConfirmationViewModel
import com.singular.sdk.Singular
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * After a result, navigation out of this screen goes through navigateToOrderStatus or
 * handleOrderResult, and both call finish() so the waiting screen is not left on the back stack.
 */
class OrderConfirmationActivity : BaseActivity() {

    lateinit var binding: ActivityOrderConfirmationBinding
    /**
     * Assigned only in onCreate when the launching intent has extras. fetchOrderStatus and
     * handleOrderResult read it through getOrderTransactionId, which throws
     * UninitializedPropertyAccessException if it was never assigned.
     */
    private lateinit var mOrderTransactionId: String

    /**
     * Last reply from the status poll. The non-success branch of the tracking stream passes this
     * field to OrderStatusActivity because it has no tracking data of its own.
     */
    var trackOrderResponse: TrackOrderResponse? = null

    /**
     * Its only effect on the flow is setting timedOut when it finishes. It is cancelled when
     * tracking details arrive, when a result is handled, or on destroy.
     */
    var timer: CountDownTimer? = null
    /**
     * Read only when a WAIT reply arrives, so the switch to the unconfirmed screen happens on the
     * first WAIT after the 80 s mark, not at the mark itself.
     */
    var timedOut = false

    private fun getOrderTransactionId(): String {
        return mOrderTransactionId
    }

    /**
     * Schedules the delayed re-polls. onDestroy clears all its pending callbacks so no request
     * starts after the activity is gone.
     */
    var handler3: Handler? = null
    /**
     * Copied from orderSummary.newUser when a status reply with a summary is handled, and read
     * later by the tracking handler to decide on the new-user purchase event. Stays false if no
     * summary arrived.
     */
    var newUser = false
    /**
     * Forwarded unchanged, together with oneClickGtm and the transaction id, to the failed and
     * unconfirmed screens.
     */
    var oneClickReOrder = false
    var oneClickGtm = false

    private val confirmationViewModel by viewModels<OrderConfirmationViewModel>()

    companion object {
        // Passed as a code argument to DialogUtil.showDefaultDialog when the status request fails.
        const val defaultCode2 = 0
    }

    /**
     * Opens the status screen with the reply and a marker that it came from here, then finishes.
     * The reply may be null when called from the non-success branch of the tracking stream.
     */
    private fun navigateToOrderStatus(trackOrderResponse: TrackOrderResponse?) {
        val orderStatusIntent = Intent(this, OrderStatusActivity::class.java)
        orderStatusIntent.putExtra("order_status_response", trackOrderResponse)
        orderStatusIntent.putExtra("from", "from_order_confirmation")
        startActivity(orderStatusIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderConfirmationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The screen starts with the waiting texts. The SUCCESS/INPROCESS branch replaces them
        // with the confirmed texts once the order is accepted.
        val loadingTextString = resources.getString(R.string.text_relax)
        binding.title.text = loadingTextString

        val paymentTitleString = resources.getString(R.string.text_while_we_confirm_your_order)
        binding.subTitle.text = paymentTitleString

        handler3 = Handler()

        if (intent != null && intent.extras != null) {
            // Calling toString on the nullable extra turns a missing value into the text "null"
            // instead of leaving the property unassigned.
            mOrderTransactionId = intent?.getStringExtra("ordertransactionid").toString()

            oneClickReOrder = intent.getBooleanExtra("isFromOneClickReOrder", false)
            // When the key is absent, the current false value is kept.
            if (intent.hasExtra("isForOneClickGTM")) {
                oneClickGtm = intent.getBooleanExtra("isForOneClickGTM", false)
            }
        }

        // The user sees only the INTERNET code with a false status, shown as a snackbar. Every
        // other code is ignored.
        confirmationViewModel.statusLiveData.observe(this) { apiStatus: ApiStatus ->
            when (apiStatus.code) {
                ApiStatusEnum.INTERNET -> if (!apiStatus.status) {
                    DialogUtil.showSnackbar(this@OrderConfirmationActivity, resources.getString(R.string.no_internet))
                }
                else -> {
                }
            }
        }
        // Handles each reply of the status poll. The outcome is chosen first by the top-level
        // status (SUCCESS, WAIT, FAILED) and, for SUCCESS, by orderSummary.orderState.
        confirmationViewModel.orderStatusData.observe(this) { resource: Resource<*> ->
            when (resource.status) {
                // A request failure schedules no further poll, so polling stops here and only the
                // dialog is shown. The timer keeps running but has nothing left to act on.
                Status.FAILURE -> {
                    // An empty or missing message falls back to the generic something-went-wrong
                    // string before the dialog is built.
                    var errorMessage = resource.error?.displayMsg ?: ""
                    val buttonStyle = "Error"

                    val positiveButton: AlertDialogclickListener = OrderConfirmationDismissListener(this)

                    // Skips the dialog while the activity is finishing, so no dialog is attached
                    // to an activity that is being torn down.
                    if (!this@OrderConfirmationActivity.isFinishing) {
                        if (StringUtils.isEmpty(errorMessage)) {
                            errorMessage = resources.getString(R.string.text_something_went_wrong)
                        }

                        DialogUtil.showDefaultDialog(this@OrderConfirmationActivity,
                                if (StringUtils.isEmpty(buttonStyle)) resources.getString(R.string.text_oops_small) else buttonStyle,
                                if (StringUtils.isEmpty(errorMessage)) resources.getString(R.string.text_something_went_wrong) else errorMessage,
                                resources.getString(R.string.text_dismiss),
                                null, positiveButton, defaultCode2,
                                109)
                    }
                }
                Status.SUCCESS -> {
                    // The cast from the generic Resource is unchecked. Data of another type would
                    // throw ClassCastException here, and null data skips every branch below.
                    val trackOrderResponse = resource.data as TrackOrderResponse?
                    this.trackOrderResponse = trackOrderResponse

                    if (trackOrderResponse != null) {
                        // A top-level SUCCESS is split further by orderSummary.orderState. A reply
                        // without a summary changes nothing and schedules no poll.
                        if (trackOrderResponse.status.equals("SUCCESS", ignoreCase = true)) {
                            if (trackOrderResponse != null) {
                                if (trackOrderResponse.orderSummary != null) {
                                    newUser = trackOrderResponse.orderSummary.newUser
                                    // A null or empty orderState closes the screen without opening
                                    // any other screen.
                                    if (trackOrderResponse.orderSummary.orderState == null || trackOrderResponse.orderSummary.orderState.isEmpty()) {
                                        this@OrderConfirmationActivity.finish()
                                    } else if (trackOrderResponse.orderSummary.orderState.equals("SUCCESS", ignoreCase = true) || trackOrderResponse.orderSummary.orderState.equals("INPROCESS", ignoreCase = true)) {
                                        try {
                                            trackOrderResponse.orderSummary.deliveryAddress.formatted_address
                                            trackOrderResponse.orderSummary.deliveryAddress
                                        } catch (ignored: Exception) {

                                        }
                                        // Advance orders leave both order-id prefs untouched. For
                                        // other orders, a trackable one is stored under both keys
                                        // and a non-trackable one removes only the last-order key.
                                        if (!trackOrderResponse.orderSummary.advanceOrder) {
                                            if (trackOrderResponse.orderSummary.trackable) {
                                                PrefUtil.putString(this@OrderConfirmationActivity, "pref_last_order_id", trackOrderResponse.orderSummary.id)
                                                PrefUtil.putString(this@OrderConfirmationActivity, "pref_track_order_id", trackOrderResponse.orderSummary.id)
                                            } else {
                                                PrefUtil.remove(this@OrderConfirmationActivity, "pref_last_order_id")
                                            }
                                        }
                                        val orderConfirmedTextString = resources.getString(R.string.text_order_confirmed)
                                        binding.title.text = orderConfirmedTextString
                                        val confirmedTitleString = resources.getString(R.string.text_fetching_order_tracking_details)
                                        binding.subTitle.text = confirmedTitleString

                                        setCurrentScreen("Order Success Screen")
                                        val orderId = trackOrderResponse.orderSummary.id
                                        // Starts the second step. Its reply arrives on
                                        // trackOrderStatusData, which cancels the timer and opens
                                        // the status screen.
                                        confirmationViewModel.getTrackOrderStatus(orderId)
                                        // Cart and combo customizations are cleared before
                                        // tracking details arrive, so they are gone even if that
                                        // later request fails.
                                        clearCartData()
                                        ComboCustomizationORM.clearCustomizations()
                                    } else if (trackOrderResponse.orderSummary.orderState.equals("FAILED", ignoreCase = true)) {
                                        // FAILED opens the failed-order screen and TIMEOUT opens
                                        // the unconfirmed screen. Any other orderState value does
                                        // nothing here and schedules no poll.
                                        handleOrderResult(trackOrderResponse, true)
                                    } else if (trackOrderResponse.orderSummary.orderState.equals("TIMEOUT", ignoreCase = true)) {
                                        handleOrderResult(trackOrderResponse, false)
                                    }
                                    // Runs after every orderState branch except FAILED and
                                    // TIMEOUT, including the one that already finished the
                                    // activity, whenever orderSummary is present.
                                    if (!trackOrderResponse.orderSummary.orderState.equals("FAILED", ignoreCase = true) && !trackOrderResponse.orderSummary.orderState.equals("TIMEOUT", ignoreCase = true)) {
                                    try {
                                        // Analytics errors are caught and printed so they cannot
                                        // interrupt the request and navigation already started
                                        // above.
                                        MoEOrderStatusHelper.trackOrderConfirmation(this@OrderConfirmationActivity, trackOrderResponse, "Order Successful", getOrderTransactionId(), true)
                                        AmpEcommerceEventsHelper.trackOrderProgress(this@OrderConfirmationActivity, true, trackOrderResponse, NordaNoDataInitializer.source)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                    }
                                }
                            }
                        } else if (trackOrderResponse.status.equals("WAIT", ignoreCase = true)) {
                            // keep polling until the timer has run out
                            if (timedOut) {
                                // After the timer has finished, a WAIT is treated like a timeout
                                // and opens the unconfirmed screen.
                                handleOrderResult(trackOrderResponse, false)
                            } else {
                                // Each WAIT schedules exactly one request 3 s later, so polls
                                // never overlap. The 80 s window allows roughly 27 requests, and
                                // fewer when replies are slow.
                                handler3?.postDelayed({ fetchOrderStatus() }, 3000L)
                            }
                        } else if (trackOrderResponse.status.equals("FAILED", ignoreCase = true)) {
                            // A top-level FAILED goes to the failed screen without looking at
                            // orderState.
                            handleOrderResult(trackOrderResponse, true)
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Handles the tracking-details reply requested after a confirmed order. Every status ends
        // in navigateToOrderStatus. Only SUCCESS also sends the purchase analytics and sets the
        // first-order flags.
        confirmationViewModel.trackOrderStatusData.observe(this) { resource: Resource<*> ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // Stops the 80 s timer and its progress ticks, because the order is already
                    // confirmed.
                    timer?.cancel()
                    val trackOrderResponse = resource.data as TrackOrderResponse?
                    if (trackOrderResponse != null) {
                        if (trackOrderResponse.orderSummary != null) {
                            if (trackOrderResponse.orderSummary.items != null && trackOrderResponse.orderSummary.items.isNotEmpty()) {
                                val orderItems = trackOrderResponse.orderSummary.items

                                // orders containing a combo ("cmb" menu code) count as a separate conversion
                                if (orderItems.any { orderItem -> orderItem.product.menuCode.lowercase(Locale.ROOT).contains("cmb") }) {
                                    // Exactly one of the two conversion names is sent per order
                                    // with items, and none when the item list is null or empty.
                                    // For example, menu codes PZ12 and CMB03 give "cmb03" after
                                    // lowercasing, so the combo name is used.
                                    VwoImplementation.getInstance()
                                    VwoImplementation.trackConversion("ordered_success")
                                } else {
                                    VwoImplementation.getInstance()
                                    VwoImplementation.trackConversion("Order_Success")
                                }
                            }
                        }
                    }
                    if (trackOrderResponse != null) {
                        if (trackOrderResponse.orderSummary != null) {
                            val orderSummary = trackOrderResponse.orderSummary
                            try {
                                AmpEcommerceEventsHelper.trackOrderSuccess(this@OrderConfirmationActivity, orderSummary, NordaNoDataInitializer.source)
                                AmpEcommerceEventsHelper.trackProductsPurchased(this, orderSummary, NordaNoDataInitializer.source)
                            } catch (e: java.lang.Exception) {

                            }
                            // orderTimeStamp is taken as epoch milliseconds by Date(long). The
                            // pattern uses 12-hour hh with an AM/PM marker in the default locale,
                            // so an hour of 14 prints as "02" followed by PM.
                            val lastTransactionDate = orderSummary.orderTimeStamp
                            val dateFormat = SimpleDateFormat("dd MMM yyyy , hh : mm a")
                            val formatteddateformat = dateFormat.format(Date(lastTransactionDate))
                            try {
                                MoEAnalyticsHelper.b(this@OrderConfirmationActivity, formatteddateformat, "Last transaction date")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            var WalletAmount = ""

                            // The wallet event is sent only when paymentResponse has a "wl" entry.
                            // The amount is sent as text, and a null amount becomes "null" through
                            // toString.
                            if (orderSummary.paymentResponse?.get("wl") != null) {
                                WalletAmount = orderSummary.paymentResponse["wl"]?.amount.toString()
                                val Date = orderSummary.store.orderDate

                                try {
                                    val eventName = "Wallet money Used"
                                    val eventMap1 = java.util.HashMap<String, Any?>()
                                    eventMap1["Event"] = eventName
                                    eventMap1["Wallet Amount"] = WalletAmount
                                    eventMap1["Date"] = Date
                                    MoengageEventBuilder.trackEvent(this@OrderConfirmationActivity, eventMap1, false)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }


                            val delivery: String = "Purchase_Delivery"
                            val carryOut: String = "Purchase_CarryOut"
                            val dinein: String = "Purchase_DineIn"

                            // The event name is picked in a fixed order. The delivery flag wins
                            // over order_type, then P maps to carry-out and DINEIN to dine-in. If
                            // none match, the name stays empty.
                            try {
                                var trackEvent = ""

                                if (getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("pref_is_delivery", false)) {
                                    trackEvent = delivery
                                } else if (PrefUtil.getString(this@OrderConfirmationActivity, "order_type", "") == OrderTypeEnum.P.name) {
                                    trackEvent = carryOut
                                } else if (PrefUtil.getString(this@OrderConfirmationActivity, "order_type", "") == OrderTypeEnum.DINEIN.name) {

                                    trackEvent = dinein
                                }

                                val singularEventOrderMap = SingularEventsHelper.buildOrderEventMap(orderSummary)
                                Singular.a(trackEvent, orderSummary.netPrice, singularEventOrderMap)
                                singularEventOrderMap.toString()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }


                            // The first-order event is guarded by is_first_order_placed, which is
                            // read from the named preferences file and written through PrefUtil
                            // right after. Errors while building or sending the event are caught,
                            // and the flag is still set, so the event goes out at most once while
                            // that preference lasts.
                            val sharedPreferences = this@OrderConfirmationActivity!!.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            val value = false
                            val isFirstLogin = sharedPreferences.getBoolean("is_first_order_placed", value)

                            if (isFirstLogin == false) {
                                try {
                                    val singularEventOrderMap = SingularEventsHelper.buildOrderEventMap(orderSummary)
                                    SingularEventsHelper.sendEvent("FirstOrderPaymentSuccesfully", singularEventOrderMap)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                PrefUtil.putBoolean(this@OrderConfirmationActivity, "is_first_order_placed", true)
                            }


                            if (newUser) {
                                try {
                                    val newUserMap = HashMap<String, Any?>()
                                    newUserMap["purchase_id"] = orderSummary.orderId
                                    Singular.a("New_user_purchase", orderSummary.netPrice.toString().toDouble(), newUserMap)
                                    newUserMap.toString()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    // Navigation comes before the preference updates below. finish() does not stop
                    // this callback, so those lines still run.
                    navigateToOrderStatus(trackOrderResponse)
                    PrefUtil.remove(this@OrderConfirmationActivity, "pref_selected_deal_id")

                    val sharedPrefs = getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                    // Get the value from the SharedPreferences
                    val value2 = sharedPrefs.getBoolean("is_first_order_successed", false)
                    // The flag is only ever set to true here. Later orders find it true and skip
                    // the write.
                    if (value2 == false) {
                        PrefUtil.putBoolean(this, "is_first_order_successed", true)
                    }
                }
                else -> {
                    // Any other status hides the progress view and still opens the status screen.
                    // It passes the field from the status poll, because this reply carries no
                    // tracking data.
                    binding.ivProgressAnimation.hide(0)
                    navigateToOrderStatus(trackOrderResponse)
                }
            }
        }
        // The first poll is sent before the timer starts, so the 80 s window counts from just
        // after this request.
        fetchOrderStatus()
        // 80 000 ms at a 500 ms interval gives about 160 ticks, and each tick shows the progress
        // view again.
        timer = object : CountDownTimer(80000, 500) {
            override fun onTick(millisUntilFinished: Long) {
                binding.ivProgressAnimation.show(0)
            }

            override fun onFinish() {
                timedOut = true
            }
        }.start()
        NordaNoDataInitializer.defaultSource = "Order Confirmation Screen"
        val source = NordaNoDataInitializer.source

        try {
            // The selected payment option is stored as JSON. An empty string makes Gson return
            // null and the paymentMode access throw, which the catch absorbs so only this event is
            // lost.
            AmpBaseEventsHelper.trackBaseEvent(this,
                "Click", "click", "Checkout"
                , PrefUtil.getString(this, "pref_cart_id", ""),
                null, "Payment Success",
                Gson().fromJson(PrefUtil.getString(this@OrderConfirmationActivity, "pref_selected_payment_option", ""), PaymentOptions::class.java).paymentMode,
                "Cart Screen", source)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        setCurrentScreen(null)
    }

    /**
     * Builds the status URL by replacing the placeholders in REQUEST_ORDER_STATUS_URL. Every "xxx"
     * becomes the transaction id, then every "yyy" the stored mobile number, then every "zzz" the
     * text true. For id T42 and mobile M1, a fragment xxx/yyy/zzz becomes T42/M1/true. The reply
     * arrives on orderStatusData.
     */
    fun fetchOrderStatus() {
        val url = Constants.REQUEST_ORDER_STATUS_URL.replace("xxx", getOrderTransactionId())
        val url2 = url.replace("yyy", PrefUtil.getString(this@OrderConfirmationActivity, "pref_user_mobile", ""))
        val finalUrl = url2.replace("zzz", "true")
        confirmationViewModel.getOrderStatus(finalUrl)
    }

    /**
     * Ends the flow for a failed or unconfirmed order. It cancels the timer, opens
     * FailedOrderActivity when paymentFailed is true or UnConfirmedOrderActivity otherwise with
     * the same extras, sends the matching analytics and finishes. It is called for FAILED at
     * either level, and for TIMEOUT or a WAIT after the timer ran out.
     */
    fun handleOrderResult(trackOrderResponse: TrackOrderResponse, paymentFailed: Boolean) {
        timer?.cancel()
        if (paymentFailed) {
            startActivity(
                Intent(this@OrderConfirmationActivity, FailedOrderActivity::class.java).putExtra(
                    "order_status_response", trackOrderResponse
                ).putExtra("is_order_failed_state", paymentFailed)
                    .putExtra("isFromOneClickReOrder", oneClickReOrder)
                    .putExtra("isForOneClickGTM", oneClickGtm)
                    .putExtra("ordertransactionid", getOrderTransactionId())
            )
            AmpEcommerceEventsHelper.trackProductsPurchased(this@OrderConfirmationActivity, trackOrderResponse.orderSummary, NordaNoDataInitializer.source)
            AmpEcommerceEventsHelper.trackOrderProgress(this@OrderConfirmationActivity, false, trackOrderResponse, NordaNoDataInitializer.source)

            val source = NordaNoDataInitializer.source
            try {

                // The three lists are filled in item order, so index i of each list refers to the
                // same item. They are sent in their toString form, such as [a, b].
                val prodIds: MutableList<String?> = ArrayList()
                val prodNames: MutableList<String> = ArrayList()
                val quantities: MutableList<String> = java.util.ArrayList()
                var paymentmode = ""

                val storeId = PrefUtil.getString(this@OrderConfirmationActivity, "store_id", "")
                val cartId = PrefUtil.getString(this@OrderConfirmationActivity, "pref_cart_id", "")


                if (trackOrderResponse.orderSummary != null) {
                    for (orderItem in trackOrderResponse.orderSummary.items) {
                        prodIds.add(orderItem.product.id)
                        // An item with sizeName Medium and name Farmhouse is listed as "Medium -
                        // Farmhouse". Without a size, only the name is used.
                        if (!orderItem.product.sizeName.isNullOrEmpty()) {
                            prodNames.add(orderItem.product.sizeName + " - " + orderItem.product.name)
                        } else {
                            prodNames.add(orderItem.product.name)
                        }
                        quantities.add(orderItem.quantity.toString())
                    }

                    // Labels of all payment entries are joined with a comma, so Card and Wallet
                    // give "Card, Wallet". The !! requires every key to map to a non-null entry,
                    // otherwise the catch below ends this event.
                    if (trackOrderResponse.orderSummary.paymentResponse.isNotEmpty()) {
                        val modes: MutableList<String> = ArrayList()

                        for (type in trackOrderResponse.orderSummary.paymentResponse.keys) {
                            val payment = trackOrderResponse.orderSummary.paymentResponse[type]
                            modes.add(payment!!.paymentLabel)
                        }
                        paymentmode = modes.joinToString(", ")
                    }
                }
                // Safe calls leave couponCode and coupencost null when there is no explicit promo.
                // A null summary turns the charges and price into the text "null".
                val couponCode = trackOrderResponse.orderSummary?.explicitPromo?.promoCode
                val coupencost = trackOrderResponse.orderSummary?.explicitPromo?.discount

                val delivery_cost = trackOrderResponse.orderSummary?.deliveryCharges.toString()
                val orderamount = trackOrderResponse.orderSummary?.price.toString()

                AmpEcommerceEventsHelper.trackOrderFailed(this@OrderConfirmationActivity,
                    cartId, couponCode, coupencost, delivery_cost,
                    orderamount, paymentmode, prodNames.toString(),
                    prodIds.toString(), quantities.toString(), storeId, source)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The "Order Failed" label and false flag separate this from the "Order Successful"
            // and "Unknown" reports sent from the other paths.
            MoEOrderStatusHelper.trackOrderConfirmation(this@OrderConfirmationActivity, trackOrderResponse, "Order Failed", getOrderTransactionId(), false)

            // Singular order failure event
            try {
                // A second failure event is built with its own lists. The inner try lets an item
                // error leave the lists partly filled while the rest of the event is still sent.
                val orderSummary = trackOrderResponse.orderSummary
                val orderFailure = trackOrderResponse.orderFailure

                val category: MutableList<String> = ArrayList()
                val productIds: MutableList<String> = ArrayList()
                val productType: MutableList<String> = ArrayList()
                val quantities: MutableList<String> = java.util.ArrayList()

                try {
                    if (orderSummary != null && orderSummary.items != null) {
                        for (orderItem in orderSummary.items) {
                            productIds.add(orderItem.product.id)
                            val categorytext = if (orderItem.product.veg) "Veg" else "Non-Veg"
                            category.add(categorytext)
                            productType.add(orderItem.productType)
                            quantities.add(orderItem.quantity.toString())
                            // The list holds each item's quantity, in the same order as
                            // productIds.
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()

                }

                var paymentMode: String =""

                if (orderSummary.paymentResponse != null) {
                    val modes: MutableList<String> = ArrayList()
                    for (payment in orderSummary.paymentResponse.values) {
                        if (payment.paymentLabel != null) {
                            modes.add(payment.paymentLabel)
                        }
                    }
                    // Here the labels are joined with " & " and null labels are skipped, so Card
                    // and Wallet give "Card & Wallet".
                    paymentMode = modes.joinToString(" & ")
                }


                // The currency, revenue and list keys are always present. order_id, storeorderid,
                // deliveryType and payment_mode are added only when their source is non-null or
                // non-empty.
                val eventValues = java.util.HashMap<String, Any?>()
                eventValues["af_currency"] = "INR"
                eventValues["af_revenue"] = orderSummary.netPrice
                eventValues["content_type"] = category
                eventValues["content_id"] = productIds
                eventValues["content"] = productType
                eventValues["quantity"] = quantities

                if (orderFailure != null && orderFailure.orderId != null) {
                    eventValues["order_id"] = orderFailure.orderId
                }

                if (orderSummary?.store != null && orderSummary.store.orderId != null) {
                    eventValues["storeorderid"] = orderSummary.store.orderId
                }

                if (orderSummary.deliveryType != null) {
                    eventValues["deliveryType"] = orderSummary.deliveryType
                }

                if (!paymentMode.isEmpty()) {
                    eventValues["payment_mode"] = paymentMode
                }

                SingularEventsHelper.sendEvent("OrderPlaceFailed", eventValues)


            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else {
            // The unconfirmed path sends only the progress event and the "Unknown" report, with no
            // failure events.
            startActivity(
                Intent(this@OrderConfirmationActivity, UnConfirmedOrderActivity::class.java).putExtra(
                    "order_status_response", trackOrderResponse
                ).putExtra("is_order_failed_state", paymentFailed)
                    .putExtra("isFromOneClickReOrder", oneClickReOrder)
                    .putExtra("isForOneClickGTM", oneClickGtm)
                    .putExtra("ordertransactionid", getOrderTransactionId())
            )
            AmpEcommerceEventsHelper.trackOrderProgress(this@OrderConfirmationActivity, false, trackOrderResponse, NordaNoDataInitializer.source)
            MoEOrderStatusHelper.trackOrderConfirmation(this@OrderConfirmationActivity, trackOrderResponse, "Unknown", getOrderTransactionId(), false)
        }
        // Both paths finish, so going back from the next screen does not return to this waiting
        // screen.
        finish()
    }

    /**
     * Removing every pending callback keeps a scheduled re-poll from running after destruction.
     * Cancelling the timer stops its ticks from touching the binding.
     */
    override fun onDestroy() {
        handler3?.removeCallbacksAndMessages(null)
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * The base class handles back first, then the back press is tracked and navigateToHome is
     * called. The timer and handler are cleaned up later in onDestroy.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        trackBackPressed("Order Confirmation Screen")
        navigateToHome("Order Confirmation Screen", true)

    }
}
