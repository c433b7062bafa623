/*
 * Shows the user's order history as a paged RecyclerView, loading pages through
 * OrderHistoryViewModel and showing an empty state when a successful response has no orders.
 * onPostCreate requests the first page. The scroll listener requests the next page when the list
 * end is visible and the last response reports hasNext. A RESULT_OK from the rating screen reloads
 * from the start. isRequestInFlight holds back scroll loads until the orders LiveData emits, and
 * isLoadingMore decides whether a successful page appends to or replaces the orders list that the
 * adapter shares. Adapter callbacks open details, reorder or rating screens, each sending
 * analytics and setting NordaNoDataInitializer.source.
 */
package com.garrinor.activity.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.orders.OrderHistoryResponse
import com.core.data.models.orders.OrderResponse
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.network.Resource
import com.core.network.Status
import com.core.network.constants.ApiStatus
import com.core.network.constants.ApiStatusEnum
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpOrderDetailsHistoryHelper
import com.nordano.amplitude.trackScreenOpen
import com.nordano.amplitude.trackSystemBack
import com.nordano.amplitude.trackUpNavigation
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.helper.MoEBaseEventsHelper
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.adapters.OrdersAdapter
import com.garrinor.databinding.ActivityOrderHistoryBinding
import com.garrinor.databinding.LayoutNoDataBinding
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.npscsat.ui.NpsCsatActivity
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.viewmodels.OrderHistoryViewModel

class OrderHistoryActivity : BaseActivity(), OrdersAdapter.IOrderListener {

    companion object {
        private const val INITIAL_PAGE = 0
    }

    private lateinit var binding: ActivityOrderHistoryBinding
    private lateinit var noDataBinding: LayoutNoDataBinding
    private lateinit var progressDialog: AppAnimatedProgressDialog

    /**
     * Holds the latest response whose status was SUCCESS, even one with no orders; its hasNext and
     * nextPage drive the next scroll-triggered load.
     */
    private var lastResponse: OrderHistoryResponse? = null

    /**
     * The same instance is handed to OrdersAdapter, so the adapter shows whatever is added or
     * cleared here once notifyDataSetChanged runs; reassigning the field would detach it from the
     * adapter.
     */
    private val orders: ArrayList<OrderResponse> = ArrayList<OrderResponse>()
    /**
     * When true, the next successful page is appended to orders; when false, it replaces them.
     */
    private var isLoadingMore = false
    /**
     * Starts true, so a hardware back press is logged as system back; the toolbar home button sets
     * it to false before calling onBackPressed.
     */
    private var isSystemBack = true

    /**
     * Set just before each loadOrders call and cleared when the orders LiveData emits, so the
     * scroll listener does not start a second request while one is pending.
     */
    private var isRequestInFlight = false
    /**
     * Reset in onStop, so the history view event fires on the first resume after creation or after
     * the screen was stopped, not on resumes that follow only a pause.
     */
    private var isFirstResume = true
    private val historyViewModel: OrderHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderHistoryBinding.inflate(LayoutInflater.from(this))
        noDataBinding = binding.noDataLayout
        setContentView(binding.root)
        setView(binding.container)
        binding.toolbar.title = getString(R.string.text_my_orders_history)
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        setupToolbar(binding.toolbar)

        progressDialog = AppAnimatedProgressDialog(this@OrderHistoryActivity)

        // LOADING shows or hides the progress dialog according to its status flag, INTERNET with a
        // false status shows the no-internet snackbar, and any other code is ignored.
        historyViewModel.statusLiveData.observe(this@OrderHistoryActivity) { resource: ApiStatus ->
            when (resource.code) {
                ApiStatusEnum.LOADING -> if (resource.status) progressDialog.show() else progressDialog.dismiss()

                ApiStatusEnum.INTERNET -> if (!resource.status) DialogUtil.showSnackbar(
                    this@OrderHistoryActivity,
                    resources.getString(R.string.no_internet)
                )

                else -> {}
            }
        }
        historyViewModel.orders.observe(this@OrderHistoryActivity) { resource: Resource<*> ->
            isRequestInFlight = false
            when (resource.status) {
                Status.SUCCESS -> {

                    val response = resource.data as OrderHistoryResponse?
                    if ("SUCCESS".equals(response?.status, ignoreCase = true)) {
                        lastResponse = response
                        if (response?.orders != null && !response.orders!!.isEmpty()) {
                            noDataBinding.root.visibility = View.GONE
                            // Example: the first page of 10 arrives with isLoadingMore false, so
                            // the list is cleared and holds 10; a next page of 10 with
                            // isLoadingMore true grows it to 20.
                            if (!isLoadingMore) orders.clear()
                            response?.orders?.let {
                                orders.addAll(response.orders!!)
                            }
                            binding.rvOrderHistory.adapter?.notifyDataSetChanged()
                        } else {
                            // Reached when a successful page has null or empty orders; this branch
                            // leaves the orders list and the adapter as they are.
                            noDataBinding.root.visibility = View.VISIBLE
                            val no_order = resources.getString(R.string.no_order)
                            noDataBinding.tvNoData.text = no_order
                            val menu = resources.getString(R.string.add_something_from_menu)
                            noDataBinding.tvDataDesc.text = menu
                            noDataBinding.noDataIcon.setImageResource(R.drawable.ic_bag)
                            noDataBinding.tvAdd.visibility = View.VISIBLE
                            val explore_menu = resources.getString(R.string.text_explore_menu)
                            noDataBinding.tvAdd.text = explore_menu
                            noDataBinding.tvAdd.setOnClickListener { startMenuNavigation() }
                        }
                    } else
                        Util.showErrorDialog(this@OrderHistoryActivity, null, null)
                }

                // The message and header come from the resource's error and may be null.
                Status.FAILURE -> Util.showErrorDialog(
                    this@OrderHistoryActivity,
                    resource.error?.displayMsg,
                    resource.error?.header
                )

                else -> {}
            }
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvOrderHistory.layoutManager = layoutManager
        // This activity is passed as the listener, so taps on cards come back through the
        // IOrderListener methods below.
        val ordersAdapter = OrdersAdapter(orders, this@OrderHistoryActivity, "order_history_screen")
        binding.rvOrderHistory.adapter = ordersAdapter
        val itemDecoration = VerticalRecyclerViewItemDecoration(
            resources.getDimensionPixelSize(R.dimen.margin6)
        )
        binding.rvOrderHistory.addItemDecoration(itemDecoration)
        binding.rvOrderHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward and purely horizontal scrolls (dy of zero or less) never trigger paging.
                if (dy > 0) { //check for scroll down
                    if (!isRequestInFlight) {

                        val layoutManager = binding.rvOrderHistory.layoutManager as? LinearLayoutManager
                        val visibleItemCount = layoutManager?.childCount
                        val totalItemCount = layoutManager?.itemCount
                        // Example: with 20 items loaded, the first visible at position 14 and 6
                        // children on screen, 14 + 6 = 20 meets the total and a load is attempted.
                        val pastVisibleItems = layoutManager?.findFirstVisibleItemPosition()
                        // load the next page once the end of the list is reached
                        if (visibleItemCount != null && totalItemCount != null && pastVisibleItems != null
                            && pastVisibleItems + visibleItemCount >= totalItemCount
                        ) {
                            // Paging needs a previous successful response that reports a next
                            // page; otherwise isLoadingMore is reset so the next load replaces the
                            // list.
                            if (lastResponse != null && lastResponse!!.hasNext!!) {
                                // This stays true after the request, so every later success
                                // appends until a response without a next page, or a reload
                                // after rating, resets it.
                                isLoadingMore = true
                                val nextPage = lastResponse?.nextPage
                                // Set before the request so further onScrolled callbacks during
                                // the request do not ask for the same page again.
                                isRequestInFlight = true
                                historyViewModel.loadOrders(Constants.REQUEST_MY_ORDERS_NEW_URL, isLoadingMore, nextPage)
                            } else {
                                isLoadingMore = false
                            }
                        }
                    }
                }
            }
        })


        trackScreenOpen(null)
    }

    /**
     * The first load passes no page and isLoadingMore is still false, so its successful result
     * replaces the list.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        isRequestInFlight = true
        historyViewModel.loadOrders(Constants.REQUEST_MY_ORDERS_NEW_URL, isLoadingMore, null)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume; onRateOrder later reads defaultSource as the screen name for its
        // event.
        NordaNoDataInitializer.defaultSource = "Order History Screen"
        // Analytics errors are caught and printed so they cannot break onResume.
        try {
            if (isFirstResume) {
                isFirstResume = false
                AmpOrderDetailsHistoryHelper.trackOrderHistoryView(
                    context = this@OrderHistoryActivity,
                    screenName = "Order History Screen",
                    placement = NordaNoDataInitializer.source,
                    orderIndex = null
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        isFirstResume = true
    }

    override fun onTrackOrderClicked(position: Int) {

    }

    override fun onOrderClicked(index: Int) {
        // Clicks whose index is not below the list size are ignored.
        if (orders != null && !orders.isEmpty() && orders.size > index) {
            // The order index extra is 1-based text, so the card at index 0 is sent as "1".
            startActivity(
                Intent(
                    this@OrderHistoryActivity,
                    OrderDetailsActivity::class.java
                ).putExtra("extra_order_data", orders[index])
                    .putExtra("from", "order_history_screen")
                    .putExtra("order_inder_number", (index + 1).toString())
            )
            // Set before trackBaseEvent, which reads source as the previous screen, so that event
            // reports this screen; it is set again after the events.
            NordaNoDataInitializer.source = "Order History Screen"

            // Each analytics call has its own try block, so a failure in one neither skips the
            // other nor aborts the click.
            try {
                val eventAttributes = HashMap<String, Any?>()
                eventAttributes["Event"] = "Order History Clicked"
                eventAttributes["Order Type"] = orders[index].deliveryType
                eventAttributes["Order ID"] = orders[index].orderId
                eventAttributes["Screen Name"] = "Order History Screen"
                eventAttributes["Order Index"] = index
                MoengageEventBuilder.trackEvent(
                    this@OrderHistoryActivity,
                    eventAttributes,
                    false
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                AmpBaseEventsHelper.trackBaseEvent(
                    this@OrderHistoryActivity,
                    "Click",
                    "click",
                    "Order Click",
                    (index + 1).toString(),
                    null,
                    "order card clicked",
                    null,
                    "Order History Screen",
                    NordaNoDataInitializer.source
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace();
            }

            NordaNoDataInitializer.source = "Order History Screen"


        }

    }

    override fun onReorderClicked(index: Int) {
        // A stored pref_delivery_error above zero blocks reordering and shows a warning with that
        // value; a missing key reads as -1 and never blocks.
        if (getSharedPreferences(
                "dominos_preference",
                Context.MODE_PRIVATE
            ).contains("pref_delivery_error") && getSharedPreferences(
                "dominos_preference",
                Context.MODE_PRIVATE
            ).getInt("pref_delivery_error", -1) > 0
        ) {
            DialogUtil.showNotDeliverWarning(
                this@OrderHistoryActivity,
                getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getInt(
                    "pref_delivery_error",
                    -1
                )
            )
            return
        }
        // Reorders for an index not below the list size are ignored.
        if (orders != null && !orders.isEmpty() && orders.size > index) {
            MoEBaseEventsHelper.trackReorder(this@OrderHistoryActivity, orders[index], "Order History Screen")
            try {
                // If openReorderCart throws, the reorder tracking below is skipped.
                openReorderCart(orders[index].id, "order_history_screen", false)

                AmpOrderDetailsHistoryHelper.trackReorderClicked(
                    context = this@OrderHistoryActivity,
                    screenName = "Order History Screen",
                    placement = NordaNoDataInitializer.source,
                    orderIndex = (index + 1).toString()
                )
                NordaNoDataInitializer.source = "Order History Screen"
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * rateType 1 maps to food and 2 to delivery, anything else to overall. The rating value is
     * only sent for overall ratings above zero: rating 4 with rateType 0 sends "4", while rating 4
     * with rateType 1 sends "NA".
     */
    override fun onRateOrder(rating: Int, rateType: Int, orderId: String?) {
        try {
            val context = this@OrderHistoryActivity
            AmpBaseEventsHelper.trackBaseEvent(
                context = context,
                eventName = "CSAT_History_Rating",
                userAction = "click",
                sectionName = "CSAT from order history",
                category = when (rateType) {
                    1 -> "food rating"
                    2 -> "delivery rating"
                    else -> "overall rating"
                },
                screenName = NordaNoDataInitializer.defaultSource,
                previousScreenName = NordaNoDataInitializer.source,
                rating = if (rating > 0 && rateType == 0) {
                    "" + rating
                } else {
                    "NA"
                },
                ratingType = when (rateType) {
                    1 -> "Food"
                    2 -> "Delivery"
                    else -> "Overall Order "
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Request code 167 is matched in onActivityResult; the rating screen opens even if the
        // tracking above failed.
        startActivityForResult(
            Intent(this@OrderHistoryActivity, NpsCsatActivity::class.java)
                .putExtra("order_id", orderId)
                .putExtra("from", "orderHistoryScreen")
                .putExtra("rating", rating), 167
        )
        NordaNoDataInitializer.source = "Order History Screen"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 167 reloads. isLoadingMore is reset so the first page
        // replaces the list rather than being appended after the pages already shown.
        if (requestCode == 167 && resultCode == Activity.RESULT_OK) {
            isRequestInFlight = true
            isLoadingMore = false
            this@OrderHistoryActivity.historyViewModel.loadOrders(Constants.REQUEST_MY_ORDERS_NEW_URL, isLoadingMore, null)

        }
    }

    /** Explore menu on the empty state: the menu opens in place of this screen. */
    private fun startMenuNavigation() {
        // The menu is started and this activity finished, so back from the menu does not return
        // here.
        NordaNoDataInitializer.source = "Order History Screen"
        startActivity(Intent(this@OrderHistoryActivity, MenuActivity::class.java))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button changes the flag; super.onOptionsItemSelected still runs for every
        // item.
        if (item.itemId == android.R.id.home) {
            isSystemBack = false
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The logged event depends on isSystemBack; super.onBackPressed then closes the screen.
     */
    override fun onBackPressed() {
        if (isSystemBack)
            trackSystemBack("Order History Screen")
        else
            trackUpNavigation("Order History Screen")
        NordaNoDataInitializer.source = "Order History Screen"
        super.onBackPressed()
    }

}
