/*
 * Shows the live status of one placed order from a TrackOrderResponse passed in the launching
 * intent: an order summary, a four-step progress tracker, a Google map or WebView tracking page,
 * and a completion or cancellation panel. onCreate calls bindOrderDetails, which fills the lists
 * behind two RecyclerView adapters and passes the tracker stage to updateStatusUi, where the
 * status code and delivery type choose views, layout constraints and analytics events. Later
 * status, map URL and ETA results arrive through OrderStatusViewModel LiveData observers. onResume
 * polls the status every 30 seconds until onStop while orderStatus is "1", "2", "4" or "9".
 */
package com.garrinor.activity.orderstatus

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.BaseConfigResponse
import com.core.data.models.DynamicEtaRequest
import com.core.data.models.TrackOrderMapResponse
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.orders.OrderItems
import com.core.data.models.orders.TrackOrderResponse
import com.core.extensions.getContextColor
import com.core.helper.AddressHelper
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.core.utils.DimenUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.trackHardwareBackPressed
import com.nordano.amplitude.trackScreenView
import com.nordano.amplitude.trackToolbarBackPressed
import com.nordano.amplitude.helper.AmpOrderStatusEventsHelper
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.helper.MoEOrderStatusHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.adapters.CartCalculationAdapter
import com.garrinor.adapters.OrdersItemAdapter
import com.garrinor.controllers.GenericApiController
import com.garrinor.databinding.ActivityOrderStatusBinding
import com.garrinor.databinding.LayoutOrderDetailsBinding
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.utils.DateUtil
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.utils.map.SphericalUtil
import com.garrinor.viewmodels.OrderStatusViewModel
import java.util.Calendar
import java.util.Date

/**
 * Implements OnMapReadyCallback so onMapReady receives the map requested by initMap through
 * getMapAsync, and View.OnClickListener so one onClick serves the four text views registered in
 * onCreate.
 */
class OrderStatusActivity : BaseActivity(), OnMapReadyCallback, View.OnClickListener {
    /**
     * Set in onMapReady; stays null until the map fragment delivers its map.
     */
    var googleMap: GoogleMap? = null
    lateinit var binding: ActivityOrderStatusBinding
    /**
     * The "from" intent extra; when it contains "from_order_confirmation", back navigation goes
     * home and the campaign banner may be shown.
     */
    var fromScreen: String? = null
    /**
     * Last status code passed to updateStatusUi, or "1" while the response has no tracker. It
     * stays empty until bindOrderDetails runs with a summary, and onResume polls only while it is
     * "1", "2", "4" or "9".
     */
    var orderStatus = ""
    /**
     * Read from the "order_status_response" serializable extra in onCreate; the binding and map
     * methods reach its orderSummary and tracker through safe calls, so a null response leaves
     * those views as they are.
     */
    var trackOrderResponse: TrackOrderResponse? = null
    lateinit var includeOrderDetailsBinding: LayoutOrderDetailsBinding
    /**
     * Handler on the current looper, created in onResume for the 30-second poll; onStop and each
     * new onResume clear its pending callbacks before a new chain is posted.
     */
    var pollHandler: Handler? = null
    /**
     * While this is null and the tracker sets trackOnMap, bindOrderDetails requests the map URL;
     * its mapUrl decides whether updateStatusUi loads the WebView or shows the failure image.
     */
    var trackOrderMapResponse: TrackOrderMapResponse? = null
    var baseConfig: BaseConfigResponse? = null
    /**
     * Guards loadUrlInWebView so repeated status "4" updates for delivery do not reload the
     * tracking page.
     */
    var mapWebViewLoaded = false
    /**
     * The same list instance backs OrdersItemAdapter, so bindOrderDetails refreshes it by clearing
     * and refilling in place rather than assigning a new list.
     */
    val orderItems = ArrayList<OrderItems>()
    /**
     * Shared in the same way with CartCalculationAdapter.
     */
    val paymentSummaryItems = ArrayList<ServerCartItem.CartCalculation>()
    val orderStatusViewModel: OrderStatusViewModel by viewModels()
    var progressDialog: AppAnimatedProgressDialog? = null
    /**
     * The first onResume after onCreate skips the immediate status fetch, because the response
     * from the intent has just been bound.
     */
    var isFirstResume = true
    /**
     * Status from the previous updateStatusUi call, passed to MoEOrderStatusHelper with
     * currentStatus; empty before the first call.
     */
    var previousStatus: String = ""
    var currentStatus: String = ""
    var orderId: String = ""
    /**
     * Payment labels joined with commas by bindOrderDetails and sent with the Amplitude events.
     */
    var paymentMode: String = " "
    /**
     * True until onResume logs a screen view; onStop sets it back, so each return to the screen
     * logs once.
     */
    var isScreenViewPending = true
    /**
     * Limits the offer banner to one showing per activity instance, even when bindOrderDetails
     * runs more than once.
     */
    var isBannerShown = false
    var isEtaShown = false
    /**
     * Minutes added to the order time for the delivery ETA text in updateStatusUi; null means the
     * order-placed time is shown instead.
     */
    var etaMinutes: Int? = null
    /**
     * Tells onBackPressed which back event to log; onOptionsItemSelected sets it false before
     * calling onBackPressed for the toolbar arrow.
     */
    var isHardwareBack = true

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    /**
     * True only when the store has non-empty latitude and longitude strings and the saved "lat"
     * and "long" preferences are both non-zero; a missing response, summary or store yields false.
     * The Directions link is shown on this result, and onClick checks the same conditions before
     * building the maps URL.
     */
    fun hasStoreLocation(): Boolean {
        return trackOrderResponse
            ?.orderSummary
            ?.store
            ?.let { store ->
                !store.longitude.isNullOrEmpty() &&
                        !store.latitude.isNullOrEmpty() &&
                        PrefUtil.getDouble(this, "lat") != 0.0 &&
                        PrefUtil.getDouble(this, "long") != 0.0
            } ?: false
    }


    /**
     * Accessor for the activity-scoped view model created by the viewModels() delegate; every
     * request on this screen goes through it.
     */
    fun getViewModel(): OrderStatusViewModel {
        return orderStatusViewModel
    }

    class OrderState

    /**
     * Opens the chatbot on its "thank-you-page" entry with the store order id, order id and order
     * timestamp. The timestamp is concatenated onto a string, so a null summary turns it into the
     * text "null". Any exception is printed and swallowed, so the click then does nothing more.
     */
    fun openThankYouPage() {
        try {
            val storeOrderId = trackOrderResponse?.orderSummary?.store?.orderId
            val orderId = trackOrderResponse?.orderSummary?.orderId
            val orderTimeStamp = "" + trackOrderResponse?.orderSummary?.orderTimeStamp
            PrefUtil.getString(this, "pref_user_mobile", "")
            openChatBot("thank-you-page", storeOrderId, orderId, orderTimeStamp,"Order Status Screen")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the SupportMapFragment for its map asynchronously; onMapReady runs later with the
     * result. Several status branches call this, so each matching update makes onMapReady redraw
     * the map, and nothing happens if the fragment is absent.
     */
    fun initMap() {
        (supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment?)?.getMapAsync(this)
    }

    /**
     * Styles the four-step tracker for one status: each step up to and including the current one
     * gets a tick, the current step is black, textSize14 and bold, and the rest are dark grey,
     * textSize12 and regular. For example "4" ticks Confirmed, In Kitchen and Dispatched and
     * highlights Dispatched. Codes other than "1", "2", "4" and "9" change only the two labels.
     */
    fun updateStatusViews(status: String, deliveryType: String) {

        // Delivery orders ("D") label the last two steps dispatched and delivered; every other
        // type uses order ready and picked up.
        if (deliveryType == "D") {
            binding.tvDispatched.text = getString(R.string.dispatched)
        } else {
            binding.tvDispatched.text = getString(R.string.order_ready)
        }

        if (deliveryType == "D") {
            binding.tvDelivered.text = getString(R.string.delivered)
        } else {
            binding.tvDelivered.text = getString(R.string.picked_up)
        }

        // Dimension resources come back in pixels and are converted with pxToSp, because assigning
        // TextView.textSize sets the size in sp.
        when (status) {
            "1" -> {
                binding.ivOrderConfirmed.setImageResource(R.drawable.ic_tick_black)
                binding.ivInKitchen.setImageResource(R.drawable.ic_circled_grey)
                binding.ivDispatched.setImageResource(R.drawable.ic_circled_grey)
                binding.ivDelivered.setImageResource(R.drawable.ic_circled_grey)
                binding.tvOrderConfirmed.setTextColor(getContextColor(R.color.pop_black))
                binding.tvInKitchen.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvDispatched.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvDelivered.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvOrderConfirmed.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize14))
                binding.tvInKitchen.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvDispatched.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvDelivered.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvOrderConfirmed.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_bold)
                binding.tvInKitchen.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvDispatched.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvDelivered.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
            }

            "2" -> {
                binding.ivOrderConfirmed.setImageResource(R.drawable.ic_tick_black)
                binding.ivInKitchen.setImageResource(R.drawable.ic_tick_black)
                binding.ivDispatched.setImageResource(R.drawable.ic_circled_grey)
                binding.ivDelivered.setImageResource(R.drawable.ic_circled_grey)
                binding.tvOrderConfirmed.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvInKitchen.setTextColor(getContextColor(R.color.pop_black))
                binding.tvDispatched.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvDelivered.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvOrderConfirmed.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvInKitchen.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize14))
                binding.tvDispatched.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvDelivered.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvOrderConfirmed.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvInKitchen.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_bold)
                binding.tvDispatched.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvDelivered.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
            }

            "4" -> {
                binding.ivOrderConfirmed.setImageResource(R.drawable.ic_tick_black)
                binding.ivInKitchen.setImageResource(R.drawable.ic_tick_black)
                binding.ivDispatched.setImageResource(R.drawable.ic_tick_black)
                binding.ivDelivered.setImageResource(R.drawable.ic_circled_grey)
                binding.tvOrderConfirmed.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvInKitchen.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvDispatched.setTextColor(getContextColor(R.color.pop_black))
                binding.tvDelivered.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvOrderConfirmed.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvInKitchen.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvDispatched.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize14))
                binding.tvDelivered.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvOrderConfirmed.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvInKitchen.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvDispatched.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_bold)
                binding.tvDelivered.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
            }

            "9" -> {
                // "9" is the last step, so all four icons are ticks and only the Delivered label
                // is highlighted.
                binding.ivOrderConfirmed.setImageResource(R.drawable.ic_tick_black)
                binding.ivInKitchen.setImageResource(R.drawable.ic_tick_black)
                binding.ivDispatched.setImageResource(R.drawable.ic_tick_black)
                binding.ivDelivered.setImageResource(R.drawable.ic_tick_black)
                binding.tvOrderConfirmed.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvInKitchen.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvDispatched.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize12))
                binding.tvDelivered.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize14))
                binding.tvOrderConfirmed.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvInKitchen.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvDispatched.setTextColor(getContextColor(R.color.pop_dark_grey))
                binding.tvDelivered.setTextColor(getContextColor(R.color.pop_black))
                binding.tvOrderConfirmed.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvInKitchen.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvDispatched.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
                binding.tvDelivered.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_bold)
            }
        }
    }

    /**
     * Pushes trackOrderResponse into the views. Repeated calls refill the lists in place, while
     * the banner and the map URL request are guarded. In onCreate it runs before the adapters are
     * attached, so the notify calls reach null adapters on that first pass, and the adapters are
     * then built over the already filled lists.
     */
    fun bindOrderDetails() {
        // The map URL is requested only when a summary exists, the tracker sets trackOnMap and no
        // map response is held yet, and only if both the store id and the store order id are
        // non-null.
        if (trackOrderResponse?.orderSummary != null) {
            trackOrderResponse?.tracker?.let  { tracker ->
                if ( tracker.trackOnMap && trackOrderMapResponse == null) {
                    trackOrderResponse?.orderSummary?.store?.let { store ->
                        val storeId = store.id
                        val storeOrderId = store.orderId
                        if (storeId != null && storeOrderId != null) {
                            getViewModel().getTrackOrderMapUrl(tracker.orderTime, storeId, storeOrderId)
                        }
                    }
                }
            }
        }

        trackOrderResponse?.let { trackOrderResponse  ->
            trackOrderResponse.orderSummary?.let { orderSummary ->
                orderId = orderSummary.store.orderId
                includeOrderDetailsBinding.tvOrderNum.text = getString(R.string.order_id_with_hash).format(orderSummary.store.orderId)
                includeOrderDetailsBinding.tvOrderNum.setTextColor(getContextColor(R.color.pop_black))
                // Labels are joined twice: "Cash" and "Card" show as "Cash & Card" on screen and
                // are stored as "Cash,Card" in paymentMode for analytics.
                if (!orderSummary.paymentResponse.isNullOrEmpty()) {
                    val paymentMethods = orderSummary.paymentResponse.map { it.value.paymentLabel }
                    includeOrderDetailsBinding.tvPrice.text = getString(R.string.payemnt_mode).format(paymentMethods.joinToString(" & "))
                    paymentMode = paymentMethods.joinToString(",")
                }

                // A null or empty item list leaves the previous items and count text in place.
                if (!orderSummary.items.isNullOrEmpty()) {
                    orderItems.clear(); orderItems.addAll(orderSummary.items)
                    // The count is the total quantity, not the number of lines: two lines with
                    // quantities 1 and 2 give 3 and the plural string; a total of 1 or less uses
                    // the singular string.
                    val totalQuantity = orderSummary.items.sumOf { it.quantity }
                    includeOrderDetailsBinding.rvOrderItems.adapter?.notifyDataSetChanged()
                    if (totalQuantity > 1) {
                        includeOrderDetailsBinding.tvItemCount.text = getString(R.string.items_count).format(totalQuantity)
                    } else {
                        includeOrderDetailsBinding.tvItemCount.text = getString(R.string.item_count).format(totalQuantity)
                    }
                }

                // Any summary row or child row without a prefix gets the rupees string. The
                // objects in the list are modified directly, so the default also stays on the
                // response.
                if (!orderSummary.paymentSummary?.paymentSummaryItem.isNullOrEmpty()) {
                    paymentSummaryItems.clear();
                    orderSummary.paymentSummary?.paymentSummaryItem?.let { paymentSummaryItems.addAll(it) }
                    for (x in paymentSummaryItems) {
                        if (!x.childList.isNullOrEmpty()) {
                            for (y in x.childList) {
                                if (y.prefix.isNullOrEmpty()) y.prefix = getString(R.string.rupees)
                            }
                        }
                        if (x.prefix.isNullOrEmpty()) x.prefix = getString(R.string.rupees)
                    }
                    includeOrderDetailsBinding.rvCalculations.adapter?.notifyDataSetChanged()
                }
                includeOrderDetailsBinding.tvDate.text = DateUtil.formatTimestamp(orderSummary.orderTimeStamp)

                // Delivery shows the customer address and hides Directions; takeaway ("P") and
                // dine-in show the store address line and show Directions only when
                // hasStoreLocation holds. Other types leave these views unchanged.
                when (orderSummary.deliveryType) {
                    "D" -> {
                        binding.tvDirections.visibility = View.GONE

                        binding.tvCaptionDeliveryAddress.text =
                            resources.getString(R.string.delivering_to)

                        // When formatted_address is null or empty, AddressHelper builds the text
                        // from the address fields instead.
                        if (orderSummary.deliveryAddress.formatted_address.isNullOrEmpty()) {
                            val fullAddress = orderSummary.deliveryAddress?.let {
                                AddressHelper.formatFullAddress(it)
                            }
                            binding.tvDeliveryAddress.text = fullAddress
                        } else {
                            binding.tvDeliveryAddress.text = orderSummary.deliveryAddress?.formatted_address
                        }

                    }

                    "P" -> {
                        if (hasStoreLocation() ) {
                            binding.tvDirections.visibility = View.VISIBLE
                        } else {
                            binding.tvDirections.visibility = View.GONE
                        }

                        binding.tvCaptionDeliveryAddress.text =
                            resources.getString(R.string.text_takeaway_from)

                        binding.tvDeliveryAddress.text = orderSummary.store.addressLine
                    }

                    "DINEIN" -> {
                        if (hasStoreLocation() ) {
                            binding.tvDirections.visibility = View.VISIBLE
                        } else {
                            binding.tvDirections.visibility = View.GONE
                        }

                        binding.tvCaptionDeliveryAddress.text =
                            resources.getString(R.string.text_dinein_at)

                        binding.tvDeliveryAddress.text = orderSummary.store.addressLine
                    }
                }

                // "rated_order_ids" holds a comma-separated list of order ids; the rating bar and
                // its caption are hidden when this order's id is in it. When the preference is
                // empty, their visibility stays as it was.
                val ratedOrderIdsRaw = PrefUtil.getString(this, "rated_order_ids", "")
                if (!ratedOrderIdsRaw.isNullOrEmpty()) {
                    val ratedOrderList = ratedOrderIdsRaw.split(",")
                    if (ratedOrderList.contains(orderSummary.orderId!!)) {
                        binding.rbRatings.visibility = View.GONE
                        binding.tvCaptionRating.visibility = View.GONE
                    } else {
                        binding.rbRatings.visibility = View.VISIBLE
                        binding.tvCaptionRating.visibility = View.VISIBLE
                    }
                }

                // With a tracker, the loader is hidden, its stage drives updateStatusUi and
                // previous orders are refreshed. Without one, a placeholder state is shown:
                // orderStatus becomes "1" so onResume polls, the native map is prepared, only the
                // confirmed label shows with its tick, and the loading text and progress stay
                // visible.
                if (trackOrderResponse.tracker != null) {

                    binding.tvLoading.visibility =
                        View.GONE
                    binding.progress.visibility =
                        View.GONE
                    updateStatusUi(
                        trackOrderResponse.tracker.stage,
                        orderSummary.deliveryType
                    )
                    GenericApiController.fetchPreviousOrders()
                } else {
                    this.orderStatus = "1"
                    binding.flMap.visibility = View.VISIBLE
                    initMap()
                    setStatusViewsVisibility(View.GONE)
                    binding.tvOrderConfirmed.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the space of the three hidden labels in the
                    // layout.
                    binding.tvInKitchen.visibility = View.INVISIBLE
                    binding.tvDispatched.visibility = View.INVISIBLE
                    binding.tvDelivered.visibility = View.INVISIBLE
                    binding.ivOrderConfirmed.visibility = View.VISIBLE
                    binding.ivInKitchen.visibility = View.VISIBLE
                    binding.ivDispatched.visibility = View.VISIBLE
                    binding.ivDelivered.visibility = View.VISIBLE
                    binding.viewV1.visibility = View.VISIBLE
                    binding.viewV2.visibility = View.VISIBLE
                    binding.viewV3.visibility = View.VISIBLE

                    binding.ivOrderConfirmed.setImageResource(R.drawable.ic_tick_black)
                    binding.ivInKitchen.setImageResource(R.drawable.ic_circled_grey)
                    binding.ivDispatched.setImageResource(R.drawable.ic_circled_grey)
                    binding.ivDelivered.setImageResource(R.drawable.ic_circled_grey)
                    binding.tvOrderConfirmed.setTextColor(getContextColor(R.color.pop_black))
                    binding.tvOrderConfirmed.textSize = DimenUtils.pxToSp(resources.getDimension(R.dimen.textSize14))
                    binding.tvOrderConfirmed.typeface = ResourcesCompat.getFont(this, R.font.chicken_sans_bold)
                    binding.tvLoading.visibility = View.VISIBLE
                    binding.progress.visibility = View.VISIBLE
                    binding.progress.show(0)
                    binding.flMapWv.visibility = View.GONE
                    binding.clOrderFailed.visibility = View.GONE
                    binding.cvEta.visibility = View.GONE
                    resetBottomLayout()
                    setBottomVisibility(true)
                }
            }
        }

        // With no campaignMessage the nudge keeps its current visibility. The nudge text shows
        // only for a non-empty message. The banner dialog needs a non-empty image, a fromScreen
        // containing "from_order_confirmation" and isBannerShown still false. The flag is set
        // before the dialog opens, so later binds skip it.
        trackOrderResponse?.orderSummary?.campaignMessage?.let { campaignMessage  ->
            try {
                if (campaignMessage.message != null && campaignMessage.message!!.isNotEmpty()) {
                    binding.tvCashbackOfferNudge.text = campaignMessage.message
                    binding.tvCashbackOfferNudge.visibility = View.VISIBLE
                } else {
                    binding.tvCashbackOfferNudge.visibility = View.GONE
                }

                val banner = trackOrderResponse?.orderSummary?.campaignMessage?.bannerImage
                if ( !banner.isNullOrEmpty() && (fromScreen?.contains("from_order_confirmation")?:false) && !isBannerShown) {
                    isBannerShown = true
                    DialogUtil.showOfferBanner(this,trackOrderResponse?.orderSummary?.campaignMessage?.bannerImage )
                }
            } catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    /**
     * Each constraint helper clones clTop's current constraints, rewires the top of
     * cvOrderStatusDetails and applies the set back; this one pins it margin140 below the parent
     * top, for states with no card above it. Every helper sets the same TOP connection, so the one
     * called last decides where the details card sits.
     */
    fun resetBottomLayout() {
        ConstraintSet().apply {
            clone(binding.clTop)
            connect(binding.cvOrderStatusDetails.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, resources.getDimensionPixelSize(R.dimen.margin140))
            applyTo(binding.clTop)
        }
    }

    /**
     * Switches the screen for one tracker stage and delivery type, then stores the stage in
     * previousStatus at the end, so the MoEngage event in each branch sees the old and new codes.
     * A poll that moves from "2" to "4" reports previous "2" and current "4"; repeated calls at
     * the same stage report equal values, and the first call reports an empty previous status.
     */
    fun updateStatusUi(status: String, deliveryType: String) {

        orderStatus = status
        currentStatus = status
        // "1" and "2" show the native map and tracker, "4" depends on the delivery type, and "9"
        // shows the completion panel; any other code falls through to the cancelled panel.
        when (status) {
            "1", "2" -> {

                binding.flMap.visibility = View.VISIBLE
                initMap()
                setStatusViewsVisibility(View.VISIBLE)
                updateStatusViews(status, deliveryType)
                binding.flMapWv.visibility = View.GONE

                binding.clOrderFailed.visibility = View.GONE
                // Delivery orders get the delivery ETA card with a confirmed or preparing message,
                // and the details card is anchored margin16 below it.
                when (deliveryType) {

                    "D" -> {
                        binding.cvEta.visibility = View.GONE
                        binding.cvDeliveryEta.visibility = View.VISIBLE
                        if (status == "1") {
                            binding.tvEtaMessage.text = getString(R.string.your_order_is_confirmed)
                        } else if (status == "2") {
                            binding.tvEtaMessage.text = getString(R.string.your_order_is_getting_prepared)
                        }
                        // With etaMinutes, the estimate is the order timestamp plus that many
                        // minutes: an order placed at 12:10 with etaMinutes 35 shows 12:45,
                        // formatted by DateUtil.formatTimestamp. Without it, the order-placed time
                        // is shown.
                        if (etaMinutes != null) {
                            val orderDate = trackOrderResponse?.orderSummary?.let { Date(it.orderTimeStamp) }
                            val calendar = Calendar.getInstance()
                            calendar.time = orderDate
                            calendar.add(Calendar.MINUTE, etaMinutes!!)
                            binding.tvTime.text = getString(R.string.s_estamted_time).format(DateUtil.formatTimestamp(calendar.timeInMillis))
                        } else {
                            binding.tvTime.text = getString(R.string.s_order_placed).format(
                                DateUtil.formatTimestamp(trackOrderResponse?.orderSummary?.orderTimeStamp!!)
                            )
                        }
                        ConstraintSet().apply {
                            clone(binding.clTop)
                            connect(
                                binding.cvOrderStatusDetails.id,
                                ConstraintSet.TOP,
                                binding.cvDeliveryEta.id,
                                ConstraintSet.BOTTOM,
                                resources.getDimensionPixelSize(R.dimen.margin16)
                            )
                            applyTo(binding.clTop)
                        }
                        setBottomVisibility(true)
                    }

                    "DINEIN" -> {
                        // Dine-in shows the tracker message card when the message is non-empty and
                        // anchors the details card under it; otherwise the card is hidden and the
                        // fixed top margin is restored. The bottom panel is hidden for dine-in.
                        binding.cvDeliveryEta.visibility = View.GONE
                        val msg = trackOrderResponse?.tracker?.msg
                        if (msg != null && msg.isNotEmpty()) {
                            binding.cvEta.visibility = View.VISIBLE
                            binding.tvEtaTime.text = trackOrderResponse?.tracker?.msg
                            alignStatusMessage()
                        } else {
                            binding.cvEta.visibility = View.GONE
                            resetBottomLayout()
                        }
                        setBottomVisibility(false)
                    }

                    "P" -> {
                        // Same handling as dine-in, except the bottom panel stays visible for
                        // takeaway.
                        binding.cvDeliveryEta.visibility = View.GONE
                        val msg = trackOrderResponse?.tracker?.msg
                        if (msg != null && msg.isNotEmpty()) {
                            binding.cvEta.visibility = View.VISIBLE
                            binding.tvEtaTime.text = trackOrderResponse?.tracker?.msg
                            alignStatusMessage()
                        } else {
                            binding.cvEta.visibility = View.GONE
                            resetBottomLayout()
                        }
                        setBottomVisibility(true)
                    }
                }

                // "1" is reported as "Confirmed" and "2" as "In Kitchen".
                if (status == "1") {
                    MoEOrderStatusHelper.trackOrderStatus(
                        this,
                        "Confirmed",
                        previousStatus,
                        currentStatus,
                        orderId
                    )
                } else {
                    MoEOrderStatusHelper.trackOrderStatus(
                        this,
                        "In Kitchen",
                        previousStatus,
                        currentStatus,
                        orderId
                    )
                }

            }

            "4" -> {
                // At "4", dine-in and takeaway both rebuild the native map and tracker, show the
                // message card and report "Ready for pickup"; they differ only in whether the
                // bottom panel shows. For delivery, tracker.trackOnMap decides between the WebView
                // and the native map.
                binding.cvDeliveryEta.visibility = View.GONE
                binding.clOrderFailed.visibility = View.GONE
                when (deliveryType) {
                    "DINEIN" -> {
                        initMap()
                        binding.flMap.visibility = View.VISIBLE
                        setStatusViewsVisibility(View.VISIBLE)
                        updateStatusViews(status, deliveryType)
                        setBottomVisibility(false)
                        val msg = trackOrderResponse?.tracker?.msg
                        if (msg != null && msg.isNotEmpty()) {
                            binding.cvEta.visibility = View.VISIBLE
                            binding.tvEtaTime.text = trackOrderResponse?.tracker?.msg
                            alignStatusMessage()
                        } else {
                            binding.cvEta.visibility = View.GONE
                            resetBottomLayout()
                        }
                        MoEOrderStatusHelper.trackOrderStatus(
                            this,
                            "Ready for pickup",
                            previousStatus,
                            currentStatus,
                            orderId
                        )
                    }

                    "P" -> {
                        initMap()
                        binding.flMap.visibility = View.VISIBLE
                        setStatusViewsVisibility(View.VISIBLE)
                        updateStatusViews(status, deliveryType)
                        setBottomVisibility(true)
                        val msg = trackOrderResponse?.tracker?.msg
                        if (msg != null && msg.isNotEmpty()) {
                            binding.cvEta.visibility = View.VISIBLE
                            binding.tvEtaTime.text = trackOrderResponse?.tracker?.msg
                            alignStatusMessage()
                        } else {
                            binding.cvEta.visibility = View.GONE
                            resetBottomLayout()
                        }
                        MoEOrderStatusHelper.trackOrderStatus(
                            this,
                            "Ready for pickup",
                            previousStatus,
                            currentStatus,
                            orderId
                        )
                    }

                    "D" -> {
                        setBottomVisibility(true)
                        // Live tracking swaps the native map for the WebView frame and anchors the
                        // details card margin6 below it. A null or empty mapUrl, including while
                        // trackOrderMapResponse is still null, shows the failure image instead.
                        if (trackOrderResponse?.tracker?.trackOnMap == true) {
                            binding.flMap.visibility = View.GONE
                            binding.cvEta.visibility = View.GONE
                            binding.flMapWv.visibility = View.VISIBLE
                            ConstraintSet().apply {
                                clone(binding.clTop)
                                connect(
                                    binding.cvOrderStatusDetails.id,
                                    ConstraintSet.TOP,
                                    binding.flMapWv.id,
                                    ConstraintSet.BOTTOM,
                                    resources.getDimensionPixelSize(R.dimen.margin6)
                                )
                                applyTo(binding.clTop)
                            }
                            setStatusViewsVisibility(View.VISIBLE)
                            updateStatusViews(status, deliveryType)
                            if (!trackOrderMapResponse?.mapUrl.isNullOrEmpty()) {
                                binding.wvMap.visibility = View.VISIBLE
                                binding.ivMapWvFailure.visibility = View.GONE

                                // The live tracking page is loaded only once
                                val mapUrl = trackOrderMapResponse?.mapUrl
                                if (mapUrl != null && !mapWebViewLoaded) {
                                    mapWebViewLoaded = true
                                    loadUrlInWebView(mapUrl)
                                }

                            } else {

                                binding.ivMapWvFailure.visibility = View.VISIBLE
                                binding.wvMap.visibility = View.GONE
                            }
                        } else {
                            // Without live tracking, delivery at "4" falls back to the native map
                            // with the fixed top margin, and no MoEngage event is sent.
                            resetBottomLayout()
                            setStatusViewsVisibility(View.VISIBLE)
                            updateStatusViews(status, deliveryType)
                            binding.flMap.visibility = View.VISIBLE
                            initMap()
                            binding.cvEta.visibility = View.GONE
                            binding.flMapWv.visibility = View.GONE
                        }
                    }
                }
            }

            "9" -> {
                // "9" hides the tracker and both maps, shows the completion panel with the logo
                // and places the details card under it. The texts and the MoEngage label
                // ("Delivered" or "Order Picked up") depend on whether the type is "D".
                setStatusViewsVisibility(View.GONE)
                binding.flMap.visibility = View.GONE
                binding.flMapWv.visibility = View.GONE
                binding.cvEta.visibility = View.GONE
                binding.clOrderFailed.visibility = View.VISIBLE
                binding.cvDeliveryEta.visibility = View.GONE
                alignBottomBelowStatus()
                binding.ivLogo.setImageResource(R.drawable.ic_login_logo)
                if (deliveryType == "D") {
                    binding.tvCaptionDeliveryAddress.text = getString(R.string.delivered_to)
                    binding.tvOrderStatus.text = getString(R.string.your_order_is_delivered)
                    binding.tvNotDelivered.text = getString(R.string.not_delivered_question)
                    MoEOrderStatusHelper.trackOrderStatus(
                        this,
                        "Delivered",
                        previousStatus,
                        currentStatus,
                        orderId
                    )

                } else {
                    binding.tvCaptionDeliveryAddress.text =
                        getString(R.string.text_pick_up_address)
                    binding.tvOrderStatus.text = getString(R.string.your_order_is_picked_up)
                    binding.tvDirections.visibility = View.GONE
                    binding.tvNotDelivered.text = getString(R.string.not_picked_up_question)
                    MoEOrderStatusHelper.trackOrderStatus(
                        this,
                        "Order Picked up",
                        previousStatus,
                        currentStatus,
                        orderId
                    )

                }
                binding.tvNotDelivered.visibility = View.VISIBLE
                setBottomVisibility(false)
            }

            else -> {
                // Any other code is treated as cancelled: the cancellation panel replaces the
                // tracker and maps. Besides MoEngage, the cancellation goes to Amplitude inside
                // its own try, so a failure there does not keep the method from updating
                // previousStatus.
                if (deliveryType == "D") {
                    binding.tvCaptionDeliveryAddress.text = getString(R.string.delivery_Address)
                } else {
                    binding.tvCaptionDeliveryAddress.text = getString(R.string.text_pick_up_address)
                }
                setStatusViewsVisibility(View.GONE)
                binding.flMap.visibility = View.GONE
                binding.flMapWv.visibility = View.GONE
                binding.cvEta.visibility = View.GONE
                binding.clOrderFailed.visibility = View.VISIBLE
                alignBottomBelowStatus()
                binding.ivLogo.setImageResource(R.drawable.ic_order_failed_emoji)
                binding.tvOrderStatus.text = getString(R.string.your_order_cancelled)
                binding.tvNotDelivered.visibility = View.GONE
                setBottomVisibility(false)
                MoEOrderStatusHelper.trackOrderStatus(
                    this,
                    "Cancelled",
                    previousStatus,
                    currentStatus,
                    orderId
                )
                try {
                    AmpOrderStatusEventsHelper.trackOrderCancelled(
                        this,
                        NordaNoDataInitializer.source,
                        paymentMode, trackOrderResponse?.orderSummary
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        // Assigned after the events above, so they can report the change.
        previousStatus = status
    }

    /**
     * Anchors the details card margin16 below the tracker message card; called whenever that card
     * is made visible.
     */
    fun alignStatusMessage() {
        ConstraintSet().apply {
            clone(binding.clTop)
            connect(
                binding.cvOrderStatusDetails.id,
                ConstraintSet.TOP,
                binding.cvEta.id,
                ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.margin16)
            )
            applyTo(binding.clTop)
        }
    }

    /**
     * Used by the completion and cancellation states: the status panel is pinned to the parent
     * top, and the details card is chained margin16 below it.
     */
    fun alignBottomBelowStatus() {
        ConstraintSet().apply {
            clone(binding.clTop)
            // Pin the status view to the top of the parent
            connect(
                binding.clOrderFailed.id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )
            // Now connect bottom container to status
            connect(
                binding.cvOrderStatusDetails.id, ConstraintSet.TOP,
                binding.clOrderFailed.id, ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.margin16)
            )
            applyTo(binding.clTop)
        }
    }

    /**
     * Shows or hides the four step labels, the four icons and viewV1 to viewV3 together, so the
     * tracker never appears half hidden.
     */
    fun setStatusViewsVisibility(visibility: Int) {
        binding.tvOrderConfirmed.visibility = visibility
        binding.tvInKitchen.visibility = visibility
        binding.tvDispatched.visibility = visibility
        binding.tvDelivered.visibility = visibility
        binding.ivOrderConfirmed.visibility = visibility
        binding.ivInKitchen.visibility = visibility
        binding.ivDispatched.visibility = visibility
        binding.ivDelivered.visibility = visibility
        binding.viewV1.visibility = visibility
        binding.viewV2.visibility = visibility
        binding.viewV3.visibility = visibility
    }

    /**
     * Only VISIBLE or GONE are used, so a hidden panel also gives up its space.
     */
    fun setBottomVisibility(isVisibile: Boolean) {

        if (isVisibile) {
            binding.clBottom.visibility = View.VISIBLE
        } else {

            binding.clBottom.visibility = View.GONE
        }
    }

    /**
     * Enables JavaScript and a wide viewport for the tracking page, and shows the WebView only
     * after a load that reported no error. The client's pageFailed flag is reset in onPageStarted
     * and set in onReceivedError, so onPageFinished, which still runs after an error, does not
     * bring the WebView back over the failure image.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadUrlInWebView(url: String) {

        val v = binding.wvMap
        v.getSettings().setJavaScriptEnabled(true)
        v.getSettings().setUseWideViewPort(true)
        v.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        v.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)

        v.setWebViewClient(object : WebViewClient() {
            private var pageFailed = false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageFailed = false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!pageFailed) {
                    v.visibility = View.VISIBLE
                    binding.ivMapWvFailure.visibility = View.GONE
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                pageFailed = true
                v.visibility = View.GONE
                binding.ivMapWvFailure.visibility = View.VISIBLE
            }
        })
        v.loadUrl(url)
        v.setTag(true)

    }

    /**
     * Configures the map each time getMapAsync delivers it; because initMap runs on many status
     * updates, the map is cleared and markers are redrawn each time. The toolbar and zoom buttons
     * are off, and the marker click listener returns true, which consumes the click so the default
     * info window and camera move do not happen.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        googleMap.resetMinMaxZoomPreference()
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false

        googleMap.setOnMarkerClickListener { true }

       if (trackOrderResponse?.orderSummary != null) {
            val deliveryType = trackOrderResponse?.orderSummary?.deliveryType

            // Delivery needs both the customer and store coordinates; if either is missing, the
            // map failure image shows and nothing is drawn.
            if (deliveryType == "D") {
                var userMarkerOptions: MarkerOptions? = null
                var storeMarkerOptions: MarkerOptions? = null
                val userAddress = this.trackOrderResponse?.orderSummary?.deliveryAddress
                if (userAddress != null && !userAddress.longitude.isNullOrEmpty() && !userAddress.latitude.isNullOrEmpty()) {
                    val userLatLng = LatLng(userAddress.latitude.toDouble(), userAddress.longitude.toDouble())
                    userMarkerOptions = MarkerOptions().position(userLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.home_pin_location))
                }

                val storeAddress = this.trackOrderResponse?.orderSummary?.store
                if (storeAddress != null && !storeAddress.longitude.isNullOrEmpty() && !storeAddress.latitude.isNullOrEmpty()) {
                    storeMarkerOptions = MarkerOptions().position(LatLng(storeAddress.latitude.toDouble(), storeAddress.longitude.toDouble())).icon(BitmapDescriptorFactory.fromResource(R.drawable.store_nearest_selected))
                }

                if (storeMarkerOptions != null && userMarkerOptions != null) {
                    binding.ivMapFailure.visibility = View.GONE

                    googleMap.clear()
                    googleMap.addMarker(storeMarkerOptions)
                    googleMap.addMarker(userMarkerOptions)

                    // Create curve between store and user
                    val startPoint = storeMarkerOptions.position
                    val endPoint = userMarkerOptions.position
                    if (startPoint != null && endPoint != null) {
                        val dashPattern = listOf<PatternItem>(
                            Dash(30f),
                            Gap(20f)
                        )
                        // The dashed route is an arc, not a straight line. With widthRatio 1.0,
                        // the offset passed for controlPoint is (1.0 - 1.0) * distance * 0.5 / 2 =
                        // 0, and arcHeight is 2.0 * distance * 0.5 / 2.0 = distance / 2. Points
                        // are therefore placed at half the store-to-customer distance from
                        // controlPoint: for 4000 m the radius is 2000 m.
                        val distance = SphericalUtil.computeDistanceBetween(startPoint, endPoint)
                        val heading = SphericalUtil.computeHeading(startPoint, endPoint)
                        val midPoint = SphericalUtil.computeOffset(startPoint, distance * 0.5, heading)

                        val widthRatio = 1.0
                        // Radius of the arc drawn around the control point
                        val arcHeight = (widthRatio + 1.0) * distance * 0.5 / (2 * widthRatio)
                        val controlPoint = SphericalUtil.computeOffset(midPoint, (widthRatio - 1.0) * distance * 0.5 / (2 * widthRatio), heading + 90)
                        val polylineOptions = PolylineOptions()

                        val p3 = SphericalUtil.computeHeading(controlPoint, startPoint)
                        val p4 = SphericalUtil.computeHeading(controlPoint, endPoint)
                        val steps = 100

                        // The sweep from heading p3 to p4 is split into 100 equal steps; i runs
                        // from 0 to 99, so the angles go from p3 to p3 + 99 * deltaAngle.
                        val deltaAngle = (p4 - p3) / steps
                        for (i in 0 until steps) {
                            val angle = p3 + deltaAngle * i
                            val point = SphericalUtil.computeOffset(controlPoint, arcHeight, angle)
                            polylineOptions.add(point)
                        }

                        polylineOptions.width(3f)
                        polylineOptions.color(Color.parseColor("#1F1F1F"))
                        // Geodesic is off, so the segments between the 100 points are drawn
                        // straight; the pattern alternates 30-pixel dashes and 20-pixel gaps.
                        polylineOptions.geodesic(false)
                        polylineOptions.pattern(dashPattern)

                        googleMap.addPolyline(polylineOptions)
                        googleMap.stopAnimation()


                        // The camera fits both markers using the full display size, with a quarter
                        // of the screen width as padding: on a 1080-pixel-wide screen the padding
                        // is 270 pixels. The bounds include only the two endpoints, not the arc
                        // points.
                        val builder = LatLngBounds.Builder()
                        builder.include(startPoint)
                        builder.include(endPoint)
                        val displayMetrics = resources.displayMetrics
                        val screenWidth   = displayMetrics.widthPixels
                        val screenHeight  = displayMetrics.heightPixels

                        // 25% of the screen width as inset around the two markers
                        val padding = (screenWidth * 0.25).toInt()
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),screenWidth, screenHeight, padding   ))
                    }
                } else {
                    binding.ivMapFailure.visibility = View.VISIBLE
                }

            }

            else {

                // Every type other than "D" shows only the store marker, centred at zoom 12;
                // missing store coordinates show the failure image.
                var markerOptions: MarkerOptions? = null
                var storeLatLong: LatLng? = null
                val storeAddressLatLng = this.trackOrderResponse?.orderSummary?.store
                if (storeAddressLatLng != null && !storeAddressLatLng.longitude.isNullOrEmpty() && !storeAddressLatLng.latitude.isNullOrEmpty()) {
                    storeLatLong = LatLng(storeAddressLatLng.latitude.toDouble(), storeAddressLatLng.longitude.toDouble())
                    markerOptions = MarkerOptions().position(storeLatLong).icon(BitmapDescriptorFactory.fromResource(R.drawable.store_nearest_selected))
                }
                if (markerOptions == null) {
                    binding.ivMapFailure.visibility = View.VISIBLE
                } else {
                    binding.ivMapFailure.visibility = View.GONE
                    googleMap.clear()
                    googleMap.addMarker(markerOptions)
                    if (storeLatLong != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(storeLatLong, 12f))
                    }
                }

            }

        }



    }

    /**
     * Logs the back event as hardware or toolbar, sends the user home when the screen was opened
     * from order confirmation, and sets the shared analytics source before the default back
     * handling runs.
     */
    override fun onBackPressed() {
        if (isHardwareBack) {
            trackHardwareBackPressed("Order Status Screen")
        } else {
            trackToolbarBackPressed("Order Status Screen")
        }
        if  (fromScreen?.contains("from_order_confirmation")?:false) {
            navigateToHome("Order Status Screen", true)
        }
        NordaNoDataInitializer.source = "Order Status Screen"
        super.onBackPressed()
    }

    /**
     * Handles the four text views registered in onCreate. Each analytics call sits in its own try,
     * so a failure in one does not stop the rest.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.tv_raise_a_concern -> {
                openThankYouPage()
            }

            // Help opens the same chatbot page as raise a concern, then logs the MoEngage and
            // Amplitude help events.
            R.id.tv_help -> {
                openThankYouPage()
                try {
                    val resultMap = HashMap<String, Any?>()
                    resultMap["Event"] = "Order Confirmation"
                    resultMap["Help"] = true
                    resultMap["Screen Name"] = "Order Status Screen"
                    MoengageEventBuilder.trackEvent(this, resultMap, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    AmpOrderStatusEventsHelper.trackHelpClicked(
                        this,
                        NordaNoDataInitializer.source,
                        paymentMode, trackOrderResponse?.orderSummary
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Needs noContactDeliveryCV4.thankYouInstructions.cta in the base config, otherwise
            // nothing happens. An empty or blank CTA label falls back to the details string before
            // the CTA links are passed to Util.handleDeepLink.
            R.id.tv_details -> {
                val thankYouPageDetails = baseConfig?.noContactDeliveryCV4

                thankYouPageDetails?.thankYouInstructions?.cta?.let { cta ->
                    var label = getString(R.string.details)
                    if (cta.label?.isNotEmpty() == true &&
                        cta.label?.isNotBlank() == true) {
                        label = cta.label
                    }
                    Util.handleDeepLink(this,
                        label, null,
                        cta.links)
                }
            }

            // Formats the map_url string with the saved user latitude and longitude first and the
            // store latitude and longitude second, then opens it with ACTION_VIEW. The conditions
            // match hasStoreLocation. Any exception, such as coordinates that do not parse as
            // doubles or no app to handle the link, is swallowed, and the Amplitude event is sent
            // either way.
            R.id.tv_directions -> {
                val lat = PrefUtil.getDouble(this, "lat")
                val long = PrefUtil.getDouble(this, "long")
                try {
                    if (!trackOrderResponse?.orderSummary?.store?.longitude.isNullOrEmpty() &&
                        !trackOrderResponse?.orderSummary?.store?.latitude.isNullOrEmpty() &&
                        lat != 0.0 && long != 0.0
                    ) {
                        val strLat = trackOrderResponse?.orderSummary?.store!!.latitude.toDouble()
                        val strLong = trackOrderResponse?.orderSummary?.store!!.longitude.toDouble()
                        val maps =
                            getString(R.string.map_url).format(lat, long, strLat, strLong)
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(maps)))
                    }
                } catch (_: Exception) {
                }
                try {
                    AmpOrderStatusEventsHelper.trackDirectionsClicked(
                        this,
                        NordaNoDataInitializer.source,
                        paymentMode, trackOrderResponse?.orderSummary
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Sets up in a fixed order: deep-link fetch, view inflation, intent extras, bindOrderDetails,
     * adapters, LiveData observers, analytics, then the dynamic ETA request. Values the view model
     * posts before the observers attach still reach them once the activity is started, because
     * LiveData passes its latest value to a newly active observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NordaNoDataInitializer.defaultSource = "Order Status Screen"

        // Deep-link launches request the status using the id saved under "order_transaction_id".
        intent?.let { intent ->
            if (intent.getBooleanExtra("is_from_deeplink", false)) {
                val orderId = PrefUtil.getString(this, "order_transaction_id", "")
                ( getViewModel().getTrackOrderStatus(orderId, ApiNameConstants.REQUEST_ORDER_STATUS))
            }
        }

        binding = ActivityOrderStatusBinding.inflate(LayoutInflater.from(this))
        // clOrderDetails is the included order-details layout; its binding is kept separately for
        // the item and calculation lists.
        includeOrderDetailsBinding = binding.clOrderDetails

        setContentView(binding.root)
        setView(binding.clContainer)
        progressDialog = AppAnimatedProgressDialog(this)
        baseConfig = Util.getConfigResponse(this)
        intent?.hasExtra("from")

        fromScreen = intent?.getStringExtra("from")

        intent?.hasExtra("order_status_response")
        // A missing extra gives null, and the bind steps that read it through safe calls then
        // leave their views unchanged.
        trackOrderResponse = intent?.getSerializableExtra("order_status_response") as TrackOrderResponse?

        binding.toolbar.title = getString(R.string.text_order_status)
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        setupToolbar(binding.toolbar)
        binding.tvDirections.setOnClickListener(this)
        binding.tvDetails.setOnClickListener(this)
        binding.tvHelp.setOnClickListener(this)
        binding.tvRaiseAConcern.setOnClickListener(this)
        binding.rbRatings.onRatingBarChangeListener = RatingChangeListener(this)
        bindOrderDetails()
        includeOrderDetailsBinding.rvOrderItems.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter wraps the orderItems list that bindOrderDetails has just filled, so the
        // first layout pass already shows the items.
        includeOrderDetailsBinding.rvOrderItems.adapter = OrdersItemAdapter(orderItems)
        includeOrderDetailsBinding.rvOrderItems.addItemDecoration(VerticalRecyclerViewItemDecoration(resources.getDimensionPixelSize(R.dimen.margin12)))
        includeOrderDetailsBinding.rvCalculations.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        includeOrderDetailsBinding.rvCalculations.adapter = CartCalculationAdapter(this, paymentSummaryItems)
        includeOrderDetailsBinding.rvCalculations.addItemDecoration(VerticalRecyclerViewItemDecoration(resources.getDimensionPixelSize(R.dimen.margin5)))
        // Each observer wraps a helper built with this activity; with the activity as lifecycle
        // owner, updates arrive only while it is started and stop when it is destroyed.
        this.getViewModel().statusLiveData.observe(this, FunctionObserver(ApiStatusObserver(this)))
        this.getViewModel().trackOrderStatusData.observe(this, FunctionObserver(OrderStatusDataObserver(this)))
        this.getViewModel().trackOrderMapUrlData.observe(this, FunctionObserver(OrderMapUrlObserver(this)))
        this.getViewModel().dynamicEtaData.observe(this, FunctionObserver(DynamicEtaObserver(this)))

        try {
            val resultMap = HashMap<String, Any?>()
            resultMap["Event"] = "Order Confirmation"
            resultMap["Track Your Oder Clicked"] = true
            resultMap["Screen Name"] = "Order Status Screen"

            MoengageEventBuilder.trackEvent(this, resultMap, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Request a dynamic ETA for delivery orders
        baseConfig?.dynamicETAUrl?.takeIf { it.isNotEmpty() }?.let {
            // The request is sent only for delivery orders when the base config has a non-empty
            // dynamicETAUrl. LocationCode joins the "PLK" prefix with the store id, so store id
            // 112 gives "PLK112", and cartItem receives each item's product menu code.
            trackOrderResponse?.orderSummary?.let { order ->
                if (order.deliveryType.equals("D")) {
                    val dynamicEtaRequest = DynamicEtaRequest().apply {
                        LocationCode = "PLK" + order.store?.id
                        RequestId = order.orderId
                        OrderType = "D"
                        RequestDate = order.store?.orderDate
                        order.items?.let { items ->
                            if (items.isNotEmpty()) {
                                cartItem.addAll(items.map { item -> item.product.menuCode })
                            }
                        }
                    }
                    getViewModel().getDynamicEta(
                        it,
                        dynamicEtaRequest
                    )
                }
            }
        }

    }

    /**
     * The toolbar up arrow is routed through onBackPressed after being marked as a toolbar press;
     * the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            isHardwareBack = false
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs a screen view once per start. For a tracked status it fetches at once on every resume
     * except the first, then schedules a self-repeating 30-second poll. After orderStatus moves to
     * any other code, the next run still sends its request but does not re-post itself.
     */
    override fun onResume() {
        super.onResume()

        if (isScreenViewPending) {
            isScreenViewPending = false
            try {
                trackScreenView(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (orderStatus == "1" || orderStatus == "2" || orderStatus == "4" || orderStatus == "9") {
            trackOrderResponse?.orderSummary?.let { order ->
                order.id?.let { orderId ->
                    if (!isFirstResume) {
                        getViewModel().getTrackOrderStatus(
                            orderId,
                            ApiNameConstants.REQUEST_ORDER_STATUS_WITHOUT_LOADER
                        )
                    } else {
                        isFirstResume = false
                    }

                    // Refresh the order status every 30 seconds while the order is tracked
                    Looper.myLooper()?.let {
                        // Clearing the old handler first stops successive resumes from stacking
                        // several poll chains.
                        pollHandler?.removeCallbacksAndMessages(null)
                        // Looper.myLooper() is the main looper because onResume runs on the main
                        // thread; if no looper is found, no poll is scheduled.
                        pollHandler = Handler(it)
                        pollHandler?.postDelayed(object : Runnable {
                            override fun run() {
                                getViewModel().getTrackOrderStatus(
                                    orderId,
                                    ApiNameConstants.REQUEST_ORDER_STATUS_WITHOUT_LOADER
                                )
                                if (orderStatus == "1" || orderStatus == "2" || orderStatus == "4" || orderStatus == "9") {
                                    pollHandler?.postDelayed(this, 30_000)
                                }
                            }
                        }, 30_000)
                    }
                }
            }
        }
    }

    /**
     * Pairs with onResume: the next resume logs a screen view again, and the poll stops while the
     * activity is not visible.
     */
    override fun onStop() {
        super.onStop()
        isScreenViewPending = true
        pollHandler?.removeCallbacksAndMessages(null)
    }
}
