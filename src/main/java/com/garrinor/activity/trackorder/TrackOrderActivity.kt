/*
 * Lets a user look up an order by mobile number and order id, and lists their recent orders when
 * the "is_login" preference is set. onCreate wires observers on the view model's LiveData streams:
 * a status stream for the progress dialog and the no-internet snackbar, recentOrders filling the
 * shared orders list behind the adapter, two tracking streams that open OrderStatusActivity, and
 * orderHistory carrying validation results. A submit click only asks for validation; a validated
 * result then starts the mobile-and-order-id lookup. Recent orders are requested on every resume,
 * and an impression is logged once per stretch between onStop calls.
 */
package com.garrinor.activity.trackorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.BaseValidationModel
import com.core.data.models.ValidationError
import com.core.data.models.orders.OrderHistoryResponse
import com.core.data.models.orders.OrderResponse
import com.core.data.models.orders.TrackOrderResponse
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.network.Status
import com.core.network.constants.ApiStatusEnum
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.setPreviousScreen
import com.nordano.amplitude.trackDeviceBackEvent
import com.nordano.amplitude.trackToolbarBackEvent
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.order.OrderDetailsActivity
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.adapters.OrdersAdapter
import com.garrinor.databinding.ActivityTrackOrderBinding
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.OnPreDrawListener
import com.garrinor.utils.Util
import com.garrinor.viewmodels.TrackOrderViewModel

class TrackOrderActivity : BaseActivity(), OrdersAdapter.IOrderListener, View.OnClickListener {
    /**
     * The viewModels() delegate scopes the view model to this activity, so it and its LiveData
     * outlive configuration changes.
     */
    val trackOrderViewModel: TrackOrderViewModel by viewModels()

    /**
     * Created in onCreate before any observer is attached, because the LOADING branch below shows
     * and dismisses it.
     */
    lateinit var progressDialog: AppAnimatedProgressDialog
    /**
     * Consumed by the first non-empty recent-order list and then cleared, so later refreshes from
     * onResume do not track an order again.
     */
    var isFromDeeplink: Boolean = false
    /**
     * The adapter is built around this same instance, so updates are made in place with clear and
     * addAll rather than by replacing the list.
     */
    val orders = arrayListOf<OrderResponse>()
    lateinit var binding: ActivityTrackOrderBinding
    /**
     * Stays true for a device back press; onOptionsItemSelected sets it to false before calling
     * onBackPressed so the toolbar arrow is logged as a different event.
     */
    var trackBackEvent: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrackOrderBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setView(binding.clMain)

        NordaNoDataInitializer.defaultSource = "Track Other Order Screen"
        progressDialog = AppAnimatedProgressDialog(this)
        isFromDeeplink = intent.getBooleanExtra("is_from_deeplink", false)

        binding.toolbar.title = getString(R.string.text_track_order)
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        setupToolbar(binding.toolbar)
        // LOADING toggles the dialog on the status flag, INTERNET with a false flag shows a
        // snackbar, and every other code is ignored.
        trackOrderViewModel.statusLiveData.observe(this) { status ->
            when (status.code) {
                ApiStatusEnum.LOADING -> if (status.status) progressDialog.show() else progressDialog.dismiss()
                ApiStatusEnum.INTERNET -> if (!status.status) DialogUtil.showSnackbar(
                    this, resources.getString(R.string.no_internet)
                )
                else -> {}
            }
        }
        trackOrderViewModel.recentOrders.observe(this) {
            when (it.status) {
                Status.FAILURE -> {
                    val errorMsg = it.error
                    Util.showErrorDialog(
                        this@TrackOrderActivity,
                        errorMsg?.displayMsg,
                        errorMsg?.header
                    )
                }
                Status.SUCCESS -> {
                    // A null payload gives a null response, and the null-safe equals then returns
                    // false, so it falls through to the generic error dialog; the check ignores
                    // case, so "success" also passes.
                    val response = it.data as OrderHistoryResponse?
                    if (response?.status.equals("SUCCESS", true)) {
                        val orderList = response?.orders
                        // A null order list changes nothing and the previously shown orders stay.
                        orderList?.let { list ->
                            run {
                                orders.clear()
                                orders.addAll(list)
                                if (orders.isNotEmpty()) {
                                    binding.rvRecentOrder.visibility = View.VISIBLE
                                    binding.tvCaptionRecentOrders.visibility = View.VISIBLE
                                    // The adapter reads the shared list directly, so it has to be
                                    // told after the contents are swapped.
                                    binding.rvRecentOrder.adapter?.notifyDataSetChanged()
                                    // The deeplink case tracks the order at index defaultValue, 0,
                                    // which is safe here only because the list was just checked as
                                    // non-empty.
                                    if (isFromDeeplink) {
                                        isFromDeeplink = false
                                        trackOrderViewModel.requestTrackOrderStatus(
                                            list[defaultValue].id
                                        )
                                    }
                                } else {
                                    // Even an empty result notifies the adapter so that rows from
                                    // an earlier load disappear.
                                    binding.rvRecentOrder.visibility = View.GONE
                                    binding.tvCaptionRecentOrders.visibility = View.GONE
                                    binding.rvRecentOrder.adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    } else {
                        Util.showErrorDialog(this@TrackOrderActivity, null, null)
                    }
                }
            }
        }
        // The result of requestTrackOrder, which is issued only after a validated mobile number
        // and order id.
        trackOrderViewModel.trackOrder.observe(this) {
            when (it.status) {
                Status.FAILURE -> {
                    val errorMsg = it.error
                    // This failure uses the blocking dialog and passes the server's button text as
                    // well.
                    Util.showBlockingErrorDialog(
                        this,
                        errorMsg?.displayMsg,
                        errorMsg?.header,
                        errorMsg?.btnMsg
                    )
                }
                Status.SUCCESS -> {
                    val response = it.data as TrackOrderResponse?
                    if (response?.tracker != null) {
                        // Set before starting the next screen so that the screen can read where it
                        // was opened from.
                        NordaNoDataInitializer.source = "Track Other Order Screen"
                        startActivity(
                            Intent(
                                this@TrackOrderActivity,
                                OrderStatusActivity::class.java
                            ).putExtra("order_status_response", response)
                                .putExtra("from", "from_track_order")
                        )
                    } else {
                        // A success response without a tracker is shown as an info dialog rather
                        // than an error.
                        Util.showInfoDialog(this, null, null)
                    }
                }
            }
        }

        // The result of requestTrackOrderStatus, which comes from a tap on a recent order or from
        // the deeplink path, and whose errors are shown with the track-order error dialog.
        trackOrderViewModel.trackOrderStatus.observe(this) {
            when (it.status) {
                Status.FAILURE -> {
                    val errorMsg = it.error
                    Util.showTrackOrderError(
                        this@TrackOrderActivity,
                        errorMsg?.displayMsg,
                        errorMsg?.header
                    )
                }
                Status.SUCCESS -> {
                    val response = it.data as TrackOrderResponse?
                    if (response?.tracker != null) {
                        NordaNoDataInitializer.source = "Track Other Order Screen"
                        startActivity(
                            Intent(
                                this@TrackOrderActivity,
                                OrderStatusActivity::class.java
                            ).putExtra("order_status_response", response)
                                .putExtra("from", "from_track_order")
                        )
                    } else {
                        Util.showTrackOrderError(this@TrackOrderActivity, null, null)
                    }
                }
            }
        }
        // The two error checks are independent, so a result can mark both fields red at once; the
        // message comes from a string resource id in the result.
        trackOrderViewModel.orderHistory.observe(this, Observer<BaseValidationModel> {
            if (it.validationErrorType == ValidationError.MOBILE_ERROR) {
                binding.tvErrorNo.visibility = View.VISIBLE
                binding.clNum.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled)
                binding.tvErrorNo.text = getString(it.validationErrorMessageId)
            }

            if (it.validationErrorType == ValidationError.ORDER_ID_ERROR) {
                binding.tvErrorOrderid.visibility = View.VISIBLE
                binding.tilOrderId.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_red_border_and_white_filled)
                binding.tvErrorOrderid.text = getString(it.validationErrorMessageId)
            }

            // A validated result clears both error states and then sends the lookup with the
            // current text of both fields.
            if (it.isValidated) {
                binding.tvErrorOrderid.visibility = View.GONE
                binding.tvErrorNo.visibility = View.GONE
                binding.clNum.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled)
                binding.tilOrderId.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled)
                trackOrderViewModel.requestTrackOrder(
                    binding.etNumber.text.toString(),
                    binding.etOrderid.text.toString()
                )
            }
        })

        val rowLayoutManager = LinearLayoutManager(this)
        binding.rvRecentOrder.layoutManager = rowLayoutManager
        val adapter = OrdersAdapter(orders, this, "track_order_screen")
        binding.rvRecentOrder.adapter = adapter
        // The decoration spaces the rows by the margin12 dimension, converted to pixels.
        val headerMargin: Int = resources.getDimensionPixelSize(R.dimen.margin12)
        val decoration = VerticalRecyclerViewItemDecoration(headerMargin)
        binding.rvRecentOrder.addItemDecoration(decoration)

        // Each input layout is paired with its own edit text for its pre-draw listener.
        binding.tilOrderId.viewTreeObserver.addOnPreDrawListener(
            OnPreDrawListener(
                binding.tilOrderId, binding.etOrderid
            )
        )
        binding.inputLayoutNumber.viewTreeObserver.addOnPreDrawListener(
            OnPreDrawListener(
                binding.inputLayoutNumber, binding.etNumber
            )
        )
        // Any edit of the mobile number clears its error and restores the black border; the order
        // id field has no such watcher and keeps its error until the next validated result.
        binding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                binding.tvErrorNo.visibility = View.GONE
                binding.clNum.background =
                    getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled)
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {

            }

        })
        // 0 is the mobile number field, 1 the order id field
        binding.etNumber.onFocusChangeListener =
            TrackOrderFocusChangeListener(
                this,
                0
            )
        binding.etOrderid.onFocusChangeListener =
            TrackOrderFocusChangeListener(
                this,
                1
            )
        // The activity itself handles the click and dispatches on the view id in onClick.
        binding.btnSubmit.setOnClickListener(this)
        setPreviousScreen(null)
    }


    /**
     * Positions at or beyond the list size are ignored, e.g. a tap on position 2 after the list
     * shrank from three orders to two.
     */
    override fun onOrderClicked(position: Int) {
        if (orders.isNotEmpty() && orders.size > position) {
            val orderData = orders[position]
            // This path sets a different source string from the rest of the screen before opening
            // the order details.
            NordaNoDataInitializer.source = "Track Order Screen"
            startActivity(
                Intent(
                    this,
                    OrderDetailsActivity::class.java
                ).putExtra(
                    "extra_order_data",
                    orderData
                ).putExtra("from", "track_order_screen")
            )
        }
    }

    /**
     * The same bounds check applies; the answer arrives later through the trackOrderStatus
     * observer.
     */
    override fun onTrackOrderClicked(position: Int) {
        if (orders.isNotEmpty() && orders.size > position) {
            val id = orders[position].id
            trackOrderViewModel.requestTrackOrderStatus(id)
        }
    }

    /**
     * Reorder and rating callbacks from the adapter do nothing on this screen.
     */
    override fun onReorderClicked(position: Int) {

    }

    override fun onRateOrder(position: Int, rating: Int, message: String?) {

    }

    /**
     * Logs the back event as device or toolbar depending on trackBackEvent, then sets the source
     * before leaving.
     */
    override fun onBackPressed() {
        if (trackBackEvent) {
            trackDeviceBackEvent("Track Other Order Screen")
        } else {
            trackToolbarBackEvent("Track Other Order Screen")
        }
        NordaNoDataInitializer.source = "Track Other Order Screen"
        super.onBackPressed()
    }

    /**
     * The click is logged with the order id text, then validation runs; its result arrives through
     * the orderHistory observer, not as a return value.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                val from = NordaNoDataInitializer.source
                AmpBaseEventsHelper.trackBaseEvent(
                    this, "Click",
                    "click",
                    "submit",
                    null, null, "track order - submit click",
                    binding.etOrderid.text.toString(), "Track Other Order Screen", from
                )
                trackOrderViewModel.validateOrder(
                    binding.etNumber.text.toString(),
                    binding.etOrderid.text.toString()
                )
            }
        }
    }

    /**
     * The home arrow goes through onBackPressed so it is logged like a back press, with the flag
     * marking it as a toolbar event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            trackBackEvent = false
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cleared when the impression is sent and set again in onStop, so coming back from
     * OrderStatusActivity logs a new impression while a dialog over this screen does not.
     */
    var impressionPending: Boolean = true
    override fun onResume() {
        super.onResume()
        if (impressionPending) {
            impressionPending = false
            AmpBaseEventsHelper.trackBaseEvent(
                this, "Impression",
                "impression",
                "profile",
                null, null, null,
                null, "Track Other Order Screen", NordaNoDataInitializer.source
            )
        }
        // Each resume asks for recent orders again while the user is logged in, which refreshes
        // the list after returning from another screen.
        if (getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false)) {
            trackOrderViewModel.requestRecentOrders()
        }
    }

    override fun onStop() {
        super.onStop()
        impressionPending = true
    }

    companion object {
        /**
         * The index of the recent order tracked automatically when the screen is opened from a
         * deeplink.
         */
        const val defaultValue = 0
    }
}
