/*
 * Shows one past order, passed in as a serialized intent extra, and renders its address, time,
 * items, price breakdown, payment labels and status on one screen. onCreate does all the work in
 * one pass. It reads the extras, wires two RecyclerViews to lists held by the activity, fills
 * those lists from the order, and then notifies the adapters. The back and resume overrides only
 * send tracking events and update the shared source values on NordaNoDataInitializer, and a flag
 * set by the toolbar decides which back event is sent.
 */
package com.garrinor.activity.order

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import clicklisteners.ViewActionClickListener
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.orders.OrderItems
import com.core.data.models.orders.OrderResponse
import com.core.extensions.capitalize
import com.core.extensions.getContextColor
import com.core.helper.AddressHelper
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.utils.DateUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.trackNavigationUp
import com.nordano.amplitude.trackScreenResume
import com.nordano.amplitude.trackSystemBack
import com.nordano.amplitude.helper.AmpOrderDetailsHistoryHelper
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.adapters.CartCalculationAdapter
import com.garrinor.adapters.OrdersItemAdapter
import com.garrinor.databinding.ActivityOrderDetailsBinding
import com.garrinor.databinding.LayoutOrderDetailsBinding
import java.util.Locale

class OrderDetailsActivity : BaseActivity() {

    private lateinit var activityBinding: ActivityOrderDetailsBinding
    private lateinit var includeBinding: LayoutOrderDetailsBinding
    /**
     * Set once in onCreate from the "extra_order_data" extra; if that extra is absent the non-null
     * cast throws and the screen never renders.
     */
    lateinit var orderResponse: OrderResponse
    private var fromScreen: String? = null
    private var orderNumber: String? = null
    /**
     * The adapters hold these same list instances, so onCreate fills them in place and then calls
     * notifyDataSetChanged rather than creating new adapters.
     */
    private val orderItems: ArrayList<OrderItems> = ArrayList()
    private val cartCalculations = ArrayList<ServerCartItem.CartCalculation>()
    /**
     * Stays true unless the toolbar home button clears it, so onBackPressed reports a hardware or
     * gesture back by default and navigation-up only after the toolbar click.
     */
    private var isSystemBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        activityBinding = binding
        includeBinding = binding.clOrderDetails
        setContentView(binding.root)
        setView(binding.root)

        val toolbarTitle = getString(R.string.text_order_details)
        activityBinding.toolbar.title = toolbarTitle
        activityBinding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        setupToolbar(activityBinding.toolbar)

        intent.getSerializableExtra("extra_order_data")
        orderResponse = intent.getSerializableExtra("extra_order_data") as OrderResponse

        if (intent.hasExtra("from")) {
            fromScreen = intent.getStringExtra("from")
        }

        // The key is read exactly as spelled; when absent, orderNumber stays null and is passed as
        // null to the order-details tracking call below.
        if (intent.hasExtra("order_inder_number")) {
            orderNumber = intent.getStringExtra("order_inder_number")
        }

        //Order Item RecyclerView
        includeBinding.rvOrderItems.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val orderItemAdapter = OrdersItemAdapter(orderItems)
        includeBinding.rvOrderItems.adapter = orderItemAdapter
        val decoration = VerticalRecyclerViewItemDecoration(resources.getDimensionPixelSize(R.dimen.margin5))
        includeBinding.rvOrderItems.addItemDecoration(decoration)


        //Cart Calculation RecyclerView
        includeBinding.rvCalculations.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = CartCalculationAdapter(this, cartCalculations)
        includeBinding.rvCalculations.adapter = adapter
        val decoration1 = VerticalRecyclerViewItemDecoration(resources.getDimensionPixelSize(R.dimen.margin5))
        includeBinding.rvCalculations.addItemDecoration(decoration1)


        // The bottom card shows only for a logged-in user who did not come from
        // "track_order_screen": for example, logged in with no "from" extra gives VISIBLE, and
        // logged out gives GONE whatever the source.
        if (getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false)) {
            if (fromScreen == "order_history_screen") {
                activityBinding.cvBottom.visibility = View.VISIBLE
            } else if (fromScreen == "track_order_screen") {
                activityBinding.cvBottom.visibility = View.GONE
            } else {
                activityBinding.cvBottom.visibility = View.VISIBLE
            }
        } else {
            activityBinding.cvBottom.visibility = View.GONE
        }


        if (::orderResponse.isInitialized) {
            // Any deliveryType other than exactly "D", including null, takes the pick-up branch
            // and shows the store address.
            if (orderResponse.deliveryType.equals("D")) { //delivery Address
                val title = resources.getString(R.string.text_delivery_address)
                activityBinding.tvCaptionDeliveryAddress.text = title
                // A non-empty server-formatted address wins; only when it is null or empty is the
                // address built field by field through AddressHelper.
                if (orderResponse.deliveryAddress.formatted_address.isNullOrEmpty()) {
                    val address = AddressHelper.formatFullAddress(orderResponse.deliveryAddress)
                    activityBinding.tvDeliveryAddress.text = address
                } else {
                    activityBinding.tvDeliveryAddress.text = orderResponse.deliveryAddress.formatted_address
                }

            } else {//Pick Up Address
                val title = resources.getString(R.string.text_pick_up_address)
                activityBinding.tvCaptionDeliveryAddress.text = title
                val deliveryAddressValue = orderResponse.store.addressLine
                activityBinding.tvDeliveryAddress.text = deliveryAddressValue
            }

            // The same timestamp is formatted twice so the time part alone can be upper-cased,
            // giving a day, short month and year followed by a 12-hour time such as "07:30 PM".
            val date = DateUtils.formatDate(orderResponse.orderTimeStamp, "dd MMM yyyy")
            val time = DateUtils.formatDate(orderResponse.orderTimeStamp, "hh:mm a").uppercase(Locale.ROOT)
            val values = "$date $time"
            includeBinding.tvDate.text = values

            if (orderResponse.items.isNullOrEmpty().not()) {
                orderItems.clear()
                orderItems.addAll(orderResponse.items)
                includeBinding.rvOrderItems.adapter?.notifyDataSetChanged()
                // Counts units, not rows: two rows with quantities 2 and 1 give 3 and the plural
                // string, while a single row of quantity 1 gives 1 and the singular string, as
                // does a total of 0.
                var totalItems = 0
                for (orderItem in orderResponse.items) {
                    totalItems += orderItem.quantity
                }
                if (totalItems > 1) {
                    includeBinding.tvItemCount.text = String.format(getString(R.string.items_count), totalItems)
                } else {
                    includeBinding.tvItemCount.text = String.format(getString(R.string.item_count), totalItems)
                }
            }

            //Cart Calculation
            if (orderResponse.paymentSummary?.paymentSummaryItem.isNullOrEmpty().not()) {
                // The prefixes are filled in on the response's own objects, which the adapter list
                // also references, so every parent row and child row without a prefix shows the
                // rupees string.
                cartCalculations.clear()
                orderResponse.paymentSummary?.paymentSummaryItem?.let {
                    cartCalculations.addAll(it)
                    cartCalculations.forEach{ calculations ->
                        if (calculations.childList.isNullOrEmpty().not()) {
                            calculations.childList.forEach { childValue ->
                                if (childValue.prefix.isNullOrEmpty()) {
                                    childValue.prefix = getString(R.string.rupees)
                                }
                            }
                        }
                        if (calculations.prefix.isNullOrEmpty()) {
                            calculations.prefix = getString(R.string.rupees)
                        }
                    }
                }
                includeBinding.rvCalculations.adapter?.notifyDataSetChanged()

            }

            // Labels are joined in the map's iteration order: entries labelled "Wallet" and "Card"
            // produce "Wallet & Card" inside the payemnt_mode format.
            if (orderResponse.paymentResponse.isNullOrEmpty().not()) {
                val paymentLabels = ArrayList<String>()
                val entrySet = orderResponse.paymentResponse.entries
                entrySet.forEach {
                    paymentLabels.add(it.value.paymentLabel)
                }
                val priceValueString = String.format(getString(R.string.payemnt_mode), paymentLabels.joinToString(" & "))
                includeBinding.tvPrice.text = priceValueString

            }


            // A non-null orderState decides the header. CANCELLED and FAILED show fixed red texts,
            // SUCCESS shows the store order id in black, and any other state is shown as text.
            orderResponse.orderState?.let { orderState ->
                when (orderState) {
                    "CANCELLED" -> {
                        includeBinding.tvOrderNum.text = getString(R.string.text_order_cancelled)
                        includeBinding.tvOrderNum.setTextColor(getContextColor(R.color.pop_red))
                    }
                    "SUCCESS" -> {
                        val orderNumber = String.format(getString(R.string.order_id_with_hash), orderResponse.store.orderId)
                        includeBinding.tvOrderNum.text = orderNumber
                        includeBinding.tvOrderNum.setTextColor(getContextColor(R.color.pop_black))
                    }
                    "FAILED" -> {
                        includeBinding.tvOrderNum.text = getString(R.string.order_failed)
                        includeBinding.tvOrderNum.setTextColor(getContextColor(R.color.pop_red))
                    }
                    else -> {
                        // Underscores are removed and the state is lower-cased before the
                        // capitalize extension runs. The text colour is not set in this branch, so
                        // it keeps whatever the view already has.
                        val value1 = "Order ${orderResponse.orderState.replace("_", "").lowercase(Locale.getDefault()).capitalize()}"
                        includeBinding.tvOrderNum.text = value1
                    }
                }

            } ?: kotlin.run {
                // Used only when orderState is null: the boolean orderStatus then picks between
                // the black order-id header and the red failed text.
                if (orderResponse.orderStatus) {
                    val orderNumber = String.format(getString(R.string.order_id_with_hash), orderResponse.store.orderId)
                    includeBinding.tvOrderNum.text = orderNumber
                    includeBinding.tvOrderNum.setTextColor(getContextColor(R.color.pop_black))
                } else {
                    includeBinding.tvOrderNum.text = getString(R.string.order_failed)
                    includeBinding.tvOrderNum.setTextColor(getContextColor(R.color.pop_red))
                }
            }
        }


        // Reorder opens the cart with this order's items (ViewActionClickListener kind 4).
        activityBinding.btnReOrder.setOnClickListener(ViewActionClickListener(this, 4))

        // Any exception from the tracking call is printed and discarded, so a tracking failure
        // does not stop the screen, which is already filled.
        try {
            AmpOrderDetailsHistoryHelper.trackOrderDetails(this, "Order Detail Screen", NordaNoDataInitializer.source, orderNumber)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Cleared before onBackPressed so the back override sends the navigation-up event
            // instead of the system-back one.
            isSystemBack = false
            onBackPressed()

        }
        // The super result is still returned after handling home, so other items keep the default
        // handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (isSystemBack) {
            trackSystemBack("Order Detail Screen")
        } else {
            trackNavigationUp("Order Detail Screen")
        }
        // Written before super.onBackPressed finishes the activity, so the shared source names
        // this screen when later tracking reads it, as onCreate reads it for its own event.
        NordaNoDataInitializer.source = "Order Detail Screen"
        super.onBackPressed()

    }

    override fun onResume() {
        // Set before trackScreenResume runs, so the resume event is sent while this screen is the
        // default source.
        NordaNoDataInitializer.defaultSource = "Order Detail Screen"
        trackScreenResume(null)
        super.onResume()
    }
}
