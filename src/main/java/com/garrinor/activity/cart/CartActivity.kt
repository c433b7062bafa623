/*
 * Drives the cart screen: onCreate binds the views, wires the item and upsell lists and restores
 * the saved address and wallet toggle, then either shows the empty state or starts the
 * wallet-balance request. Quantity taps, coupon removal, the wallet toggle, an address or store
 * change and a return with pref_cart_change set all go through updateCart, which hands the
 * response to CartDataObserver. State is shared through PrefUtil keys (pref_is_delivery, store_id,
 * pref_cart_id, is_cart_wallet_applied) and through public fields that the package's observer,
 * listener and runnable classes read and write. Place order needs a loaded cart, a delivery
 * address when delivering, and a chosen payment.
 */
package com.garrinor.activity.cart

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.core.data.models.AddressModel
import com.core.data.models.ContactLessDeliveryResponse
import com.core.data.models.DeliveryInstructions
import com.core.data.models.StoreResponse
import com.core.data.models.cart.AdvanceOrderTime
import com.core.data.models.cart.DuplicateOrderResponse
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.payment.BaseLastPaymentOption
import com.core.data.models.payment.PaymentOptions
import com.core.database.CartORM
import com.core.database.SavedAddressORM
import com.core.helper.AddressHelper
import com.core.location.AppLocationManager
import com.core.location.LatitudeLongitudeModel
import com.core.network.ApiBuilder
import com.core.network.apiinterface.nextgen.NextGenStoreApis
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.editprofile.EditProfileActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.offer.OffersActivity
import com.garrinor.adapters.AdvanceOrderDateTimeAdapter
import com.garrinor.adapters.CartItemListAdapter
import com.garrinor.adapters.CartUpsellItemListAdapter
import com.garrinor.adapters.ContactInstructionsAdapter
import com.garrinor.adapters.DeliveryInstructionsAdapter
import com.garrinor.controllers.SelectedPaymentController
import com.garrinor.controllers.StoreController
import com.garrinor.customviews.languagecustom.CustomTextView
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.fragment.PaymentOptionBottomSheet
import com.garrinor.interfaces.ConfirmBatchApiErrorListener
import com.garrinor.interfaces.RecyclerViewSubItemClickListener
import com.garrinor.nextgen.activities.location_and_address.NextGenSelectTakeAwayOrDineInStoreActivity
import com.garrinor.nextgen.activities.location_and_address.NextGenSetDeliveryLocationActivity
import com.garrinor.nextgen.bottomsheet.NextGenSelectAddressBottomSheet
import com.garrinor.repository.CartRepository
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.NetworkHelper
import com.garrinor.utils.Util
import com.garrinor.utils.ViewAnimationUtils
import com.garrinor.utils.events.MoengageParameterHelper
import com.garrinor.viewmodels.CartViewModel
import com.garrinor.viewmodels.WalletViewModel
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpCartEventsHelper
import com.nordano.moengage.helper.MoECartEventHelper
import kotlinx.coroutines.launch

/**
 * The cart. The items come from the server cart, which is built from the local cart tables
 * (updateCart) and written back to them by CartUpdateRunnable. The screen also takes the coupon,
 * the address or store, the order time (ASAP or a later slot), delivery instructions, contactless
 * delivery and the wallet toggle, runs the one-click reorder countdown, and on Place order hands
 * the cart to SelectedPaymentController, which validates and submits it.
 *
 * The views are filled by CartActivity_ViewBinding; the split-out Cart* classes of this package
 * read and write the fields below.
 */
class CartActivity : BaseActivity(), RecyclerViewSubItemClickListener, ConfirmBatchApiErrorListener {

    /**
     * These lateinit views stay unset until the CartActivity_ViewBinding call in onCreate; reading
     * any of them earlier, for instance from a listener attached before that call, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivBack: ImageView
    lateinit var tvTitle: CustomTextView
    lateinit var mPriceAtToolBar: CustomTextView
    lateinit var rvCartItems: RecyclerView
    lateinit var tvUpsellItems: TextView
    lateinit var rvUpsellItems: RecyclerView
    lateinit var mExploreMenu: TextView
    lateinit var ivApplyOffer: ImageView
    lateinit var ivAppliedOffer: ImageView
    lateinit var llOffersError: LinearLayout
    lateinit var tvNotApplicableOffer: TextView
    lateinit var mAppliedOfferText: TextView
    lateinit var tvMoreDetails: TextView
    lateinit var llApplyOffer: LinearLayout
    lateinit var nsvCart: NestedScrollView
    lateinit var tvTimerAmount: TextView
    lateinit var llTimerAmount: LinearLayout
    lateinit var tvTimer: TextView
    lateinit var tvCancelTimerOrder: TextView
    lateinit var flTimer: FrameLayout
    lateinit var ivNoDataIcon: ImageView
    lateinit var tvNoData: TextView
    lateinit var tvDataDesc: TextView
    lateinit var tvAdd: TextView
    lateinit var mNoDataLayout: RelativeLayout
    lateinit var ivOffer: ImageView
    lateinit var rlOfferImage: RelativeLayout
    lateinit var rlOfferStatus: RelativeLayout
    lateinit var tvOfferStatus: CustomTextView
    lateinit var tvKnowMore: TextView
    lateinit var cvOfferStatus: CardView
    lateinit var cvOfferDetails: LinearLayout
    lateinit var ivBike: ImageView
    lateinit var tvAsap: TextView
    lateinit var ivAsap: ImageView
    lateinit var rlAsap: RelativeLayout
    lateinit var viewSeperator: View
    lateinit var tvAdvanceTime: TextView
    lateinit var ivAdvanceTime: ImageView
    lateinit var rlAdvanceTime: RelativeLayout
    lateinit var rlAdvanceOrder: RelativeLayout
    lateinit var tvDate: TextView
    lateinit var rlDate: RelativeLayout
    lateinit var tvTime: TextView
    lateinit var rlTime: RelativeLayout
    lateinit var llDateTime: LinearLayout
    lateinit var cvAdvanceTime: CardView
    lateinit var tvSelectedDateTime: TextView
    lateinit var ivAdvanceHeader: ImageView
    lateinit var tvOnlyCash: TextView
    lateinit var rlTimereBottom: View
    lateinit var rvBottomAddressView: RelativeLayout
    lateinit var rlBottomView: RelativeLayout
    lateinit var cvAmount: View
    lateinit var tvAdvanchTimeListHeader: TextView
    lateinit var rvDate: RecyclerView
    lateinit var rvTime: RecyclerView
    lateinit var tvScheduleOrder: TextView
    lateinit var mAdvanceRootView: ConstraintLayout
    lateinit var mAdvanceContainerView: ConstraintLayout
    lateinit var rvCartPrices: RecyclerView
    lateinit var tvLoyaltyError: TextView
    lateinit var cvLoyaltyError: CardView
    lateinit var tvLoyaltyOfferTitle: CustomTextView
    lateinit var tvPayment: CustomTextView
    lateinit var cvLoyaltyOffer: CardView
    lateinit var mFreeDeliveryLl: RelativeLayout
    lateinit var mTvDeliveryInfo: TextView
    lateinit var mGarrinorWalletCard: LinearLayout
    lateinit var mTvpopeyesWalletAmount: TextView
    lateinit var mGarrinorMoneyCheckBox: CheckBox
    lateinit var mUpsellExploreTitleLayout: RelativeLayout
    lateinit var paymentModeProgressBar: ProgressBar
    lateinit var rlMain: RelativeLayout
    lateinit var tvWalletUncheckMessage: TextView
    lateinit var mLoyaltyOfferLeftImage: ImageView
    lateinit var mRightLoyaltyOfferBg: RelativeLayout
    lateinit var tvLoyaltyOfferDesc: TextView
    lateinit var rvDeliveryInstructions: RecyclerView
    lateinit var cvDeliveryInsturctions: CardView
    lateinit var cbContactLess: CheckBox
    lateinit var rvContactLess: RecyclerView
    lateinit var cvContactLess: CardView
    lateinit var tvContactLess: TextView
    lateinit var tvContactKnowMore: TextView
    lateinit var llContactLess: LinearLayout
    lateinit var ivContactDownArrow: ImageView
    lateinit var rlMainContact: RelativeLayout
    lateinit var tvContactHeader: TextView
    lateinit var llKnowMore: LinearLayout
    lateinit var viewMore: View
    lateinit var tvReadyMessage: TextView
    lateinit var layoutNewCartAddressPayment: View
    lateinit var tvNewAddressType: CustomTextView
    lateinit var tvNewAddressTag: CustomTextView
    lateinit var tvChangeNewAddress: CustomTextView
    lateinit var tvNewHouseNo: CustomTextView
    lateinit var tvNewAddress: CustomTextView
    lateinit var rlNewAddressView: RelativeLayout
    lateinit var viewNewAddress: View
    lateinit var ivNewPayment: ImageView
    lateinit var tvNewPaymentPay: CustomTextView
    lateinit var tvNewPaymentAmount: CustomTextView
    lateinit var tvNewPaymentOption: CustomTextView
    lateinit var tvChangeNewPayment: CustomTextView
    lateinit var rlNewPayment: RelativeLayout
    lateinit var tvActionButton: CustomTextView
    lateinit var tvNewAddContactDetails: CustomTextView
    lateinit var tvNewSelectPaymentMode: CustomTextView
    lateinit var tvNewPlaceOrder: CustomTextView
    lateinit var ivNewPaymentWalletLink: ImageView
    lateinit var tvNewPaymentCutAmount: CustomTextView
    lateinit var tvNewPickupType: CustomTextView
    lateinit var tvSeparator: CustomTextView
    lateinit var tvNewPickupTag: CustomTextView
    lateinit var tvNewStoreName: CustomTextView
    lateinit var tvNewStoreAddress: CustomTextView
    lateinit var tvNewCurbsideAddress: CustomTextView
    lateinit var llNewCurbside: LinearLayout
    lateinit var rlNewPickupView: RelativeLayout
    lateinit var rlSensationalOffer: RelativeLayout
    lateinit var tvSensationalOffer: TextView
    lateinit var rlOfferDetails: RelativeLayout
    lateinit var tvAppliedOfferCode: TextView
    lateinit var mPaymentSeprator: View
    lateinit var mCashBackOfferNudge: CustomTextView

    /** The server cart last applied; set by CartDataObserver. */
    lateinit var cart: ServerCartItem
    /**
     * cartViewModel, the adapters, locationManager, progressDialog and timerRunnable are all
     * created in onCreate before any network call, so observers and listeners may rely on them.
     */
    lateinit var cartViewModel: CartViewModel
    lateinit var cartAdapter: CartItemListAdapter
    lateinit var upsellAdapter: CartUpsellItemListAdapter
    lateinit var locationManager: AppLocationManager
    lateinit var progressDialog: AppAnimatedProgressDialog
    lateinit var timerRunnable: CartTimerRunnable

    /** The rows of the item list: valid items first, then the invalid (disabled) ones. */
    @JvmField val cartProducts = ArrayList<ServerCartItem.Product>()
    /**
     * Upsell rows; the elements are typed nullable here, yet onCreate hands this same list to the
     * adapter as a list of non-null products.
     */
    @JvmField val upsellItems = ArrayList<ServerCartItem.Product?>()
    /** The store's order-time windows, one per day, in seconds. */
    @JvmField val advanceOrderTimes = ArrayList<AdvanceOrderTime.Data>()
    /**
     * Day rows for rvDate. addAll puts the same objects as advanceOrderTimes in here, so
     * isSelected and the Today label set on them also show in advanceOrderTimes. Filled only while
     * empty, which is why a store change clears it.
     */
    @JvmField val dateOptions = ArrayList<AdvanceOrderTime.Data>()
    /**
     * Slot rows for the chosen day, shown in rvTime; the entry with isSelected set is the slot
     * getAdvanceOrderTimeString reports.
     */
    @JvmField val timeOptions = ArrayList<AdvanceOrderTime.Data>()
    @JvmField var selectedDay: String = ""
    @JvmField var selectedTime: String? = null
    /**
     * false means ASAP: getAdvanceOrderTimeString returns null while it is false, whatever slot is
     * marked in timeOptions.
     */
    @JvmField var isAdvanceOrder = false

    /**
     * An AddressModel with an empty address_id stands for no delivery address; the action button,
     * Place order and the address text all test address_id, not null.
     */
    @JvmField var selectedAddress = AddressModel()
    /** The chosen payment; a PaymentOptions without paymentId means none is chosen. */
    @JvmField var selectedPayment = PaymentOptions()
    @JvmField var lastPaymentOption: BaseLastPaymentOption? = null
    /**
     * While true, applyLastPaymentOption leaves selectedPayment alone instead of replacing it with
     * the last used option; proceedToPayment passes it on as isManuallySelected.
     */
    @JvmField var paymentSelectedFlag = false
    @JvmField var contactLessResponse: ContactLessDeliveryResponse? = null
    @JvmField var deliveryInstructionsAdapter: DeliveryInstructionsAdapter? = null
    /**
     * proceedToPayment shows the duplicate-order dialog only when this says duplicatePossibility
     * is true and the config requires the check.
     */
    @JvmField var duplicateOrder: DuplicateOrderResponse? = null
    @JvmField var cartNote: String = ""

    /**
     * When false, Place order reads as a free order, the order-time card stays hidden after its
     * fetch, and the controller is told the strike price is zero with no split payment.
     */
    @JvmField var hasPayableAmount = false
    @JvmField var isOfferApplied = false
    @JvmField var isPaytmLinked = false
    @JvmField var isAmazonLinked = false
    /**
     * Set by every onActivityResult and by a resume that finds pref_cart_change set;
     * trackCartViewed clears it after sending its event.
     */
    @JvmField var isReturningFromScreen = false
    /** 1 asks for one wallet-usage event on the next refresh; 2 means it was sent. */
    @JvmField var cartViewEventState = 0
    /** Set when the wallet toggle changed and its events are still to be sent. */
    @JvmField var walletRemoved: Boolean? = null

    @JvmField var latitude = 0.0
    @JvmField var longitude = 0.0
    /**
     * Set in onCreate when fine location was granted before the screen opened; location updates
     * are observed only in that case.
     */
    @JvmField var isLocationPermitted = false

    /** The reorder countdown: seconds left, run by timerRunnable on handler2. */
    @JvmField var showTimer = false
    @JvmField var maxQuantity = REORDER_TIMER_SECONDS
    /**
     * On the main looper, so the countdown ticks and the posted scroll runnables run on the UI
     * thread and can touch views directly.
     */
    @JvmField val handler2 = Handler(Looper.getMainLooper())

    /**
     * onResume also runs straight after onCreate; this flag keeps that first call from reloading a
     * cart that onCreate is already loading.
     */
    private var isFirstResume = true
    /**
     * Latches for the two impression events, so each is sent at most once per activity instance
     * however often the checks run.
     */
    private var contactLessTracked = false
    private var instructionsTracked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        // Must follow setContentView: it fills the lateinit views from the layout just set, and
        // every later line in onCreate reads them.
        CartActivity_ViewBinding(this)
        setView(rlMain)
        setupToolbar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        NordaNoDataInitializer.defaultSource = "Cart Screen"

        progressDialog = AppAnimatedProgressDialog(this)
        timerRunnable = CartTimerRunnable(this)
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]
        locationManager = AppLocationManager(this)

        cartAdapter = CartItemListAdapter(this, cartProducts, this)
        rvCartItems.layoutManager = LinearLayoutManager(this)
        rvCartItems.isNestedScrollingEnabled = false
        rvCartItems.adapter = cartAdapter

        @Suppress("UNCHECKED_CAST")
        upsellAdapter = CartUpsellItemListAdapter().also {
            it.items = upsellItems as ArrayList<ServerCartItem.Product>
            it.activity = this
            it.clickListener = CartAddToCartClickListener(this)
            it.requestOptions = RequestOptions().placeholder(R.drawable.ic_placeholder_louisiana_kitchen)
            it.selectedItems = ArrayList()
            it.productSet = HashSet()
        }
        rvUpsellItems.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvUpsellItems.adapter = upsellAdapter
        rvCartPrices.isNestedScrollingEnabled = false

        nsvCart.setOnScrollChangeListener(CartScrollListener(this))
        // Restored before the change listener below is attached, so setting the saved state fires
        // neither the toggle logic nor a cart refresh.
        mGarrinorMoneyCheckBox.isChecked = PrefUtil.getBoolean(this, "is_cart_wallet_applied", false)
        val walletToggle = CartGarrinorMoneyToggleListener(this)
        // CartGarrinorMoneyToggleListener handles the toggle first; the cart refresh that follows
        // is a silent GET that keeps the scroll position, skipped while no cart has been loaded
        // yet.
        mGarrinorMoneyCheckBox.setOnCheckedChangeListener { box, checked ->
            walletToggle.onCheckedChanged(box, checked)
            if (::cart.isInitialized) updateCart(4, null, false, true, true) // the bill follows the toggle
        }
        // Attached before updateContactLess runs, so its isChecked assignments also reach this
        // listener whenever they change the box, keeping the application-wide flag in line with
        // the default or forced choice.
        cbContactLess.setOnCheckedChangeListener { _, isChecked ->
            MyApplication.getInstance().noContactDeliveryEnabled = isChecked
        }

        ivNoDataIcon.setImageResource(R.drawable.ic_empty_cart)
        tvNoData.text = getString(R.string.text_empty_cart)
        tvDataDesc.text = getString(R.string.text_empty_cart_desc)

        // The third argument is true for a logged-out user. No saved address falls back to an
        // empty AddressModel, which later code reads as no address rather than null.
        if (isDelivery()) {
            selectedAddress = SavedAddressORM.getSavedAddress(
                this, PrefUtil.getString(this, "address_id", null),
                !PrefUtil.getBoolean(this, "is_login", false)
            ) ?: AddressModel()
        }
        updateAddressView()
        updateContactLess()
        fetchAdvanceOrderTimes()
        observeDuplicateOrder()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            isLocationPermitted = true
            // CartSwitchObserver is given 0 for these location updates; the duplicate check passes
            // 1 and the wallet balance 2 and 3.
            locationManager.getLocationUpdates(this).observe(this, CartSwitchObserver(this, 0))
        }

        // A reorder goes ahead even when the local cart tables are empty, since its items come
        // from a past order.
        val isReorder = intent.getBooleanExtra("isReorder", false)
        if (!isReorder && CartORM.getCartItems().isEmpty()) {
            showEmptyCart()
        } else {
            // The wallet balance is read first; its answer then loads the cart (or the reorder).
            progressDialog.show()
            val walletViewModel = ViewModelProvider(this)[WalletViewModel::class.java]
            // Both observers watch the same LiveData; LiveData notifies them in the order they
            // were added, so the one given 3 sees each balance before the one given 2.
            walletViewModel.walletBalance.observe(this, CartSwitchObserver(this, 3))
            walletViewModel.walletBalance.observe(this, CartSwitchObserver(this, 2))
            walletViewModel.requestWalletData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the menu or another screen that changed the local cart reloads it.
        if (!isFirstResume && PrefUtil.getBoolean(this, "pref_cart_change", false)) {
            isReturningFromScreen = true
            if (CartORM.getCartItems().isEmpty()) showEmptyCart() else reloadCart()
        }
        isFirstResume = false
    }

    override fun onBackPressed() {
        // Stops the countdown silently before leaving, so no tick stays queued on handler2 after
        // the user backs out.
        cancelTimer(false)
        NordaNoDataInitializer.source = "Cart Screen"
        super.onBackPressed()
    }

    override fun onDestroy() {
        // timerRunnable holds this activity; a tick left queued on the main looper would otherwise
        // run against a destroyed screen.
        handler2.removeCallbacks(timerRunnable)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Set for every request code and result, including a cancelled screen.
        isReturningFromScreen = true
        when (requestCode) {
            // A chosen offer triggers a GET re-read of the server cart, shown with the progress
            // dialog and from the top of the list; a cancelled offers screen changes nothing.
            REQUEST_OFFERS -> if (resultCode == RESULT_OK) updateCart(4, null, false, false, false)
            REQUEST_ADDRESS, REQUEST_STORE -> if (resultCode == RESULT_OK) {
                if (isDelivery()) {
                    selectedAddress = SavedAddressORM.getSavedAddress(
                        this, PrefUtil.getString(this, "address_id", null),
                        !PrefUtil.getBoolean(this, "is_login", false)
                    ) ?: AddressModel()
                }
                updateAddressView()
                updateContactLess()
                // The windows belonged to the previous store. Emptying dateOptions matters most:
                // setupAdvanceOrderTime rebuilds the day list only while it is empty.
                advanceOrderTimes.clear()
                dateOptions.clear()
                timeOptions.clear()
                rvDate.adapter?.notifyDataSetChanged()
                rvTime.adapter?.notifyDataSetChanged()
                // Cleared before the reset so resetAdvanceOrderSelection always falls back to ASAP
                // after an address or store change.
                selectedTime = null
                resetAdvanceOrderSelection()
                fetchAdvanceOrderTimes()
                // PUT from the local tables so the server cart is rebuilt after the change.
                reloadCart()
            }
            // Any result: the user may have added a mobile number, which updateActionButtonText
            // reads from pref_user_mobile.
            REQUEST_CONTACT -> updateActionButtonText()
        }
    }

    fun onViewClicked(view: View) {
        // Any click but the timer's own cancel button stops the countdown without the cancel
        // event; that button goes through cancelTimer(true) to send it.
        if (view.id != R.id.tv_cancel_timer_order) cancelTimer(false)
        when (view.id) {
            R.id.iv_back -> onBackPressed()
            R.id.explore_menu_tv, R.id.tv_add -> {
                NordaNoDataInitializer.source = "Cart Screen"
                startActivity(Intent(this, MenuActivity::class.java))
            }
            R.id.tv_more_details, R.id.tv_know_more -> showOfferTerms()
            R.id.ll_apply_offer, R.id.rl_sensational_offer -> openOffers()
            R.id.tv_remove_offer -> removeCoupon()
            R.id.tv_cancel_timer_order -> cancelTimer(true)
            R.id.rl_asap -> {
                // Picking ASAP also drops any chosen slot, so getAdvanceOrderTimeString returns
                // null from here on.
                isAdvanceOrder = false
                selectedTime = null
                ivAsap.setImageResource(R.drawable.react_assets_images_check_circle_green)
                ivAdvanceTime.setImageResource(R.drawable.react_assets_images_check_circle_gray)
                tvSelectedDateTime.text = getString(R.string.text_asap)
                ViewAnimationUtils.animate(mAdvanceContainerView, mAdvanceRootView, CartAnimationEndCallback(this))
            }
            R.id.rl_advance_time -> {
                rlAdvanceOrder.visibility = View.VISIBLE
                tvAdvanchTimeListHeader.visibility = View.VISIBLE
                rvDate.visibility = View.VISIBLE
                rvTime.visibility = View.GONE
                // Posted rather than run at once, so the scroll to the selected day happens after
                // this click handler returns and the visibility changes are applied.
                handler2.post(CartDateScrollRunnable(this))
            }
            R.id.rl_date -> {
                tvAdvanchTimeListHeader.text = getString(R.string.text_select_date)
                rvDate.visibility = View.VISIBLE
                rvTime.visibility = View.GONE
                handler2.post(CartDateScrollRunnable(this))
            }
            R.id.rl_time -> {
                tvAdvanchTimeListHeader.text = getString(R.string.text_select_time)
                rvDate.visibility = View.GONE
                rvTime.visibility = View.VISIBLE
                handler2.post(CartTimeScrollRunnable(this))
            }
            R.id.advance_root_layout -> {
                // Example: panel GONE → expand is true, the arrow turns to 180° and the panel
                // shows at once; panel VISIBLE → the arrow goes back to 0° and the panel is
                // animated closed.
                val expand = mAdvanceContainerView.visibility != View.VISIBLE
                ivAdvanceHeader.rotation = if (expand) 180f else 0f
                if (expand) mAdvanceContainerView.visibility = View.VISIBLE
                else ViewAnimationUtils.animate(mAdvanceContainerView, mAdvanceRootView, CartAnimationEndCallback(this))
            }
            R.id.rl_header_contact -> {
                val expand = llContactLess.visibility != View.VISIBLE
                llContactLess.visibility = if (expand) View.VISIBLE else View.GONE
                ivContactDownArrow.rotation = if (expand) 180f else 0f
            }
            R.id.ll_know_more -> {
                // The know-more lines come from the config response that updateContactLess stored;
                // they are shown one per line, and nothing opens when the list is null or empty.
                val knowMore = contactLessResponse?.deliveryInstructions?.knowMore
                if (!knowMore.isNullOrEmpty()) {
                    Util.showInfoDialog(this, knowMore.joinToString("\n"), contactLessResponse?.deliveryInstructions?.title)
                }
            }
            R.id.tv_change_new_address -> {
                // The last argument is false here and, in trackAddressSelected, true for a
                // negative position.
                AmpCartEventsHelper.trackCartAddressChange(this, NordaNoDataInitializer.source, selectedAddress, false)
                val sheet = NextGenSelectAddressBottomSheet()
                sheet.show(supportFragmentManager, sheet.tag)
            }
            R.id.tv_change_new_pickup -> {
                val intent = Intent(this, NextGenSelectTakeAwayOrDineInStoreActivity::class.java)
                intent.putExtra("from", "cartScreen")
                intent.putExtra("order_type", PrefUtil.getString(this, "order_type", ""))
                // The store picker starts from the coordinates saved under lat and long, not from
                // a live location fix.
                intent.putExtra("latitude_longitude", LatitudeLongitudeModel(PrefUtil.getDouble(this, "lat"), PrefUtil.getDouble(this, "long")))
                startActivityForResult(intent, REQUEST_STORE)
            }
            R.id.tv_change_new_payment, R.id.rl_new_payment, R.id.tv_new_select_payment_mode -> openPaymentOptions()
            R.id.tv_new_add_contact_details -> {
                AmpCartEventsHelper.trackCartLoginOrContact(this, NordaNoDataInitializer.source, false)
                val intent = Intent(this, EditProfileActivity::class.java)
                intent.putExtra("from", "cartScreen")
                intent.putExtra("selected_address", selectedAddress)
                startActivityForResult(intent, REQUEST_CONTACT)
            }
            // The button's label tells which case applies: updateActionButtonText sets it to add
            // address or select payment mode.
            R.id.tv_action_button -> {
                if (isDelivery() && StringUtils.isEmpty(selectedAddress.address_id)) {
                    openAddressScreen("add_address", null)
                } else {
                    openPaymentOptions()
                }
            }
            R.id.tv_new_place_order -> proceedToPayment()
        }
    }

    /**
     * Sends the cart to the server and shows the answer. operation is CartRepository.hitCartItems'
     * verb (1 PUT replaces the server cart, 2 DELETE empties it, 3 PATCH adds or updates the given
     * lines, 4 GET reads it). With products the body is built from those server lines, otherwise
     * from the local cart tables. openPayment opens the payment step once the cart is refreshed;
     * silent skips the progress dialog; keepPosition keeps the scroll position, else the list
     * goes back to the top.
     */
    fun updateCart(
        operation: Int, products: ArrayList<*>?, openPayment: Boolean, silent: Boolean,
        keepPosition: Boolean
    ) {
        // Without network nothing is sent and the Place order state is left as it was.
        if (!Util.isNetworkAvailable(this)) {
            Util.showErrorDialog(this, getString(R.string.no_internet_msg), getString(R.string.no_internet_title))
            return
        }
        val cartId = PrefUtil.getString(this, "pref_cart_id", "")
        // Example: with cart id c1 stored, a GET goes to CART_DETAILS_URL with xxx replaced by c1,
        // and PUT, DELETE or PATCH go to that URL plus /items.
        val url = if (operation == 4) Constants.CART_DETAILS_URL.replace("xxx", cartId)
        else Constants.CART_DETAILS_URL.replace("xxx", cartId) + "/items"
        // The unchecked cast relies on callers passing only product lists; every caller in this
        // class passes ArrayList<ServerCartItem.Product> or null.
        @Suppress("UNCHECKED_CAST")
        val body: JsonObject? = when {
            operation == 2 || operation == 4 -> null
            products != null -> NetworkHelper.buildServerCartPayload(products as ArrayList<ServerCartItem.Product>)
            else -> NetworkHelper.buildCartPayload(this)
        }
        if (!silent) progressDialog.show()
        // Place order stays disabled and the unavailable-items note hidden while the request runs.
        updateCheckoutState(true, false)
        if (!keepPosition) nsvCart.scrollTo(0, 0)
        // Each call observes a new LiveData with a new CartDataObserver tied to this activity's
        // lifecycle; the headers start as an empty map.
        CartRepository.hitCartItems(HashMap(), body, operation, url)
            .observe(this, CartDataObserver(this, progressDialog, openPayment))
    }

    /** The local cart changed: the server cart is replaced with it. */
    fun reloadCart() {
        updateCart(1, null, false, false, true)
    }

    /** Copies the order's items into the cart; CartReorderObserver then loads the cart. */
    fun reorder(orderId: String?) {
        // A null order id is sent as an empty string rather than omitted.
        val body = JsonObject()
        body.addProperty("orderId", orderId ?: "")
        val url = Constants.CART_DETAILS_URL.replace("xxx", PrefUtil.getString(this, "pref_cart_id", "")) + "/reorder"
        progressDialog.show()
        CartRepository.fetchReOrderData(body, HashMap(), url)
            .observe(this, CartReorderObserver(this, progressDialog, 0))
    }

    /** Adds server lines to the list; invalid lines are shown disabled. */
    fun addCartProducts(products: ArrayList<ServerCartItem.Product>, isValid: Boolean) {
        for (product in products) {
            // Free lines are dropped when invalid rather than shown disabled. Example: a free gift
            // among the invalid lines adds no row, while a paid invalid line is added with enabled
            // false. The list is only appended to; clearing it is the caller's job.
            if (product.freeItem && !isValid) continue
            product.enabled = isValid
            cartProducts.add(product)
        }
    }

    fun hideCartLoader() {
        progressDialog.dismiss()
        rvCartItems.visibility = View.VISIBLE
    }

    /** Quantity taps on an item row: 1 removes one, 2 adds one, 3 adds the extra cheese. */
    override fun onSubItemClick(fromDateSetPosition: Int, fromSlotSetPosition: Int) {
        // A stale position, such as one from before the list was refilled, is ignored instead of
        // throwing.
        if (fromDateSetPosition < 0 || fromDateSetPosition >= cartProducts.size) return
        cancelTimer(false)
        val product = cartProducts[fromDateSetPosition]
        // A missing or non-numeric quantity counts as 0.
        val quantity = product.quantity?.toIntOrNull() ?: 0
        when (fromSlotSetPosition) {
            // Example: quantity 1 tapped minus sends 0 for that line; the new quantity is sent as
            // it is.
            1 -> product.quantity = (quantity - 1).toString()
            2 -> {
                val limit = product.product?.limitPerOrder?.toIntOrNull()
                // Example: limitPerOrder 2 and quantity 2 → 2 ≥ 2, so the limit dialog shows and
                // no request is sent; quantity 1 goes up to 2. A missing or unreadable limit means
                // no limit.
                if (limit != null && quantity >= limit) {
                    Util.showQuantityErrorDialog(this, product.product.limitExceedErrorMessage, limit)
                    return
                }
                product.quantity = (quantity + 1).toString()
            }
            3 -> {
                // Only the first addon is used, replacing any addon ids the line had; a line
                // without addons sends nothing.
                val addon = product.addons?.firstOrNull() ?: return
                product.addonIds = arrayListOf(addon.addonId.toString())
            }
            else -> return
        }
        // PATCH with just this line, keeping the scroll position so the tapped row stays in view.
        updateCart(3, arrayListOf(product), false, false, true)
    }

    /** Order submit failed: the cart is read again so the screen shows what the server holds. */
    override fun onFailure() {
        updateCart(4, null, false, true, true)
    }

    /** Invalid lines are dropped from the server cart and the order goes on to payment. */
    fun removeDisabledItems() {
        // Only enabled lines are kept, so the PUT replaces the server cart without the unavailable
        // ones; openPayment then opens the payment step once the refreshed cart arrives.
        val valid = ArrayList<ServerCartItem.Product>()
        for (product in cartProducts) if (product.enabled) valid.add(product)
        updateCart(1, valid, true, false, false)
    }

    private fun showEmptyCart() {
        // Dismisses the dialog in case a load is still showing it.
        progressDialog.dismiss()
        nsvCart.visibility = View.GONE
        rlBottomView.visibility = View.GONE
        mPriceAtToolBar.visibility = View.GONE
        mNoDataLayout.visibility = View.VISIBLE
        tvAdd.visibility = View.VISIBLE
    }

    /** Coupon, wallet and loyalty views, from the cart just applied. */
    fun updateCartViews() {
        val promo = cart.explicitPromo
        val hasPromo = promo != null && !StringUtils.isEmpty(promo.promoCode)
        // Example: a code with one error → hasPromo true and isOfferApplied false, so the error
        // branch below runs; a code with a null or empty errors list counts as applied.
        isOfferApplied = hasPromo && promo!!.errors.isNullOrEmpty()
        cvOfferDetails.visibility = View.VISIBLE
        if (hasPromo) {
            // Kept as the selected deal, so the next cart payload built from the local tables
            // carries the coupon; removeCoupon drops it.
            PrefUtil.putString(this, "pref_selected_deal_id", promo!!.promoCode)
            mAppliedOfferText.text = promo.promoCode
            tvRemoveOfferVisible(true)
            tvMoreDetails.visibility = if (promo.tnc != null) View.VISIBLE else View.GONE
            if (isOfferApplied) {
                ivApplyOffer.visibility = View.GONE
                ivAppliedOffer.visibility = View.VISIBLE
                tvAppliedOfferCode.text = getString(R.string.text_offer_applied_two)
                llOffersError.visibility = View.GONE
            } else {
                ivApplyOffer.visibility = View.VISIBLE
                ivAppliedOffer.visibility = View.GONE
                tvAppliedOfferCode.text = getString(R.string.text_offer_not_applied)
                // Reached only with a code whose errors list is non-null and non-empty, since a
                // null or empty list would have made isOfferApplied true; so errors!![0] holds.
                tvNotApplicableOffer.text = promo.errors!![0].displayMsg
                llOffersError.visibility = View.VISIBLE
            }
        } else {
            mAppliedOfferText.text = getString(R.string.text_apply_coupon)
            tvAppliedOfferCode.text = ""
            tvMoreDetails.visibility = View.GONE
            tvRemoveOfferVisible(false)
            ivApplyOffer.visibility = View.VISIBLE
            ivAppliedOffer.visibility = View.GONE
            llOffersError.visibility = View.GONE
        }
        // The offer status card shows only for an applied coupon that has a description; a coupon
        // with errors never shows it.
        if (!promo?.description.isNullOrEmpty() && isOfferApplied) {
            cvOfferStatus.visibility = View.VISIBLE
            tvOfferStatus.text = promo!!.description
        } else {
            cvOfferStatus.visibility = View.GONE
        }

        val wallet = cart.wallet
        // Example: totalBalance 150 with no errors shows the card; a balance of 0, a missing one
        // or one that does not parse counts as 0 and hides it, and the first wallet error's
        // message, if any, shows instead.
        if (wallet != null && wallet.errors.isNullOrEmpty() && (wallet.totalBalance?.toFloatOrNull() ?: 0f) > 0f) {
            mGarrinorWalletCard.visibility = View.VISIBLE
            mTvpopeyesWalletAmount.text = getString(R.string.text_use_wallet, getString(R.string.rupees) + wallet.totalBalance)
            tvWalletUncheckMessage.visibility = if (mGarrinorMoneyCheckBox.isChecked) View.GONE else View.VISIBLE
            tvWalletUncheckMessage.text = getString(R.string.text_wallet_unchecked)
            cvLoyaltyError.visibility = View.GONE
        } else {
            mGarrinorWalletCard.visibility = View.GONE
            val error = wallet?.errors?.firstOrNull()
            if (error != null && !StringUtils.isEmpty(error.displayMsg)) {
                cvLoyaltyError.visibility = View.VISIBLE
                tvLoyaltyError.text = error.displayMsg
            } else {
                cvLoyaltyError.visibility = View.GONE
            }
        }
        // The loyalty offer card is hidden on every refresh.
        cvLoyaltyOffer.visibility = View.GONE
        // Rerun each time these views are refreshed so the bottom bar and the wallet icon match
        // the latest cart.
        updateActionButtonText()
        updateWalletPaymentIcon()
    }

    private fun tvRemoveOfferVisible(visible: Boolean) {
        // Looked up by id on each call since this view has no bound field; a layout without it is
        // skipped through the safe call.
        findViewById<View>(R.id.tv_remove_offer)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showCartInformation(information: ServerCartItem.AmountInformationModel?) {
        // The banner text comes from the cart's amount information; a null model or blank
        // description hides it.
        if (information != null && !StringUtils.isEmpty(information.description)) {
            mFreeDeliveryLl.visibility = View.VISIBLE
            mTvDeliveryInfo.text = information.description
        } else {
            mFreeDeliveryLl.visibility = View.GONE
        }
    }

    /**
     * Drops the wallet line while the wallet is not used, and keeps its amount for the events. While
     * it is used, what it leaves to pay is the bill's total (the full one struck through), the amount
     * to pay and the cash sheet's amount.
     */
    fun prepareCartCalculations(calculations: ArrayList<ServerCartItem.CartCalculation>) {
        // A line counts as the wallet line when its wallet flag is set or its label is Garrinor
        // Wallet; removeAll and getWalletSummary use the same test.
        val walletLine = calculations.firstOrNull { it.wallet || "Garrinor Wallet" == it.label }
        if (!mGarrinorMoneyCheckBox.isChecked) {
            calculations.removeAll { it.wallet || "Garrinor Wallet" == it.label }
        } else if (walletLine != null) {
            // Example: netPrice 500 and wallet value 120 → left 380.00. Locale.US keeps a dot as
            // the decimal separator on any device locale; unreadable numbers count as 0.
            val left = String.format(java.util.Locale.US, "%.2f", (cart.netPrice?.toDoubleOrNull() ?: 0.0) - (walletLine.value?.toDoubleOrNull() ?: 0.0))
            // The last line is taken as the bill's total: its old value moves to strikeValue and
            // it shows what the wallet leaves. The list cannot be empty here, since it holds the
            // wallet line.
            calculations.last().let { it.strikeValue = it.value; it.value = left }
            cart.strikePrice = left
            PrefUtil.putString(this, "pref_final_order_amount", left)
        }
        // Only ever turns isOfferApplied on: once the coupon check set it, a bill without discount
        // lines does not clear it, and any discount line sets it.
        isOfferApplied = isOfferApplied || calculations.any { it.discount }
    }

    /** While loading, Place order is off; invalid lines are named above the bottom bar. */
    fun updateCheckoutState(isLoading: Boolean, hasInvalidItems: Boolean) {
        tvNewPlaceOrder.isEnabled = !isLoading
        tvNewPlaceOrder.alpha = if (isLoading) 0.36f else 1f
        if (hasInvalidItems) {
            tvReadyMessage.visibility = View.VISIBLE
            tvReadyMessage.text = getString(R.string.text_some_items_unavailable)
        } else {
            tvReadyMessage.visibility = View.GONE
        }
    }

    fun updateActionButtonText() {
        // Checks run in order contact, address, payment. Example: a delivery user with a mobile
        // number and an address but no payment sees the select-payment button and no Place order;
        // a missing mobile hides both buttons and shows only the add-contact link.
        val noContact = StringUtils.isEmpty(PrefUtil.getString(this, "pref_user_mobile", ""))
        val noAddress = isDelivery() && StringUtils.isEmpty(selectedAddress.address_id)
        val noPayment = StringUtils.isEmpty(selectedPayment.paymentId)
        tvNewAddContactDetails.visibility = if (noContact) View.VISIBLE else View.GONE
        when {
            noContact -> {
                tvActionButton.visibility = View.GONE
                tvNewPlaceOrder.visibility = View.GONE
            }
            noAddress -> {
                tvActionButton.visibility = View.VISIBLE
                tvActionButton.text = getString(R.string.text_add_address)
                tvNewPlaceOrder.visibility = View.GONE
            }
            noPayment -> {
                tvActionButton.visibility = View.VISIBLE
                tvActionButton.text = getString(R.string.text_select_payment_mode)
                tvNewPlaceOrder.visibility = View.GONE
            }
            else -> {
                tvActionButton.visibility = View.GONE
                tvNewPlaceOrder.visibility = View.VISIBLE
                tvNewPlaceOrder.text = if (hasPayableAmount) getString(R.string.text_place_order)
                else getString(R.string.text_place_free_order)
            }
        }
    }

    fun updateAddressView() {
        if (isDelivery()) {
            rlNewAddressView.visibility = View.VISIBLE
            rlNewPickupView.visibility = View.GONE
            tvNewAddressType.text = getString(R.string.text_deliver_to)
            tvNewAddressTag.text = selectedAddress.address_type ?: ""
            // Blank and null parts are dropped. Example: building 12, floor null, street blank →
            // 12; building 12 and street Main Rd → 12, Main Rd.
            tvNewHouseNo.text = listOfNotNull(selectedAddress.building_number, selectedAddress.floor_number, selectedAddress.street_name)
                .filter { it.isNotBlank() }.joinToString(", ")
            tvNewAddress.text = if (StringUtils.isEmpty(selectedAddress.address_id)) "" else AddressHelper.formatCityAddress(selectedAddress)
        } else {
            rlNewAddressView.visibility = View.GONE
            rlNewPickupView.visibility = View.VISIBLE
            tvNewPickupType.text = Util.getOrderTypeName(this)
            tvNewPickupTag.text = getString(R.string.text_from_store)
            tvNewStoreName.text = PrefUtil.getString(this, "address", "")
            // The pickup store is stored as JSON under pref_selected_pick_up_store_data; if
            // parsing gives null the safe call leaves the text empty.
            tvNewStoreAddress.text = Gson().fromJson(PrefUtil.getString(this, "pref_selected_pick_up_store_data", ""), StoreResponse::class.java)?.displayAddress
            llNewCurbside.visibility = View.GONE
        }
        // Rerun because an address change can move the bottom bar between add address, select
        // payment and Place order.
        updateActionButtonText()
    }

    /** The chosen address is the one the footer names on the next screens. */
    fun markSelectedAddress() {
        PrefUtil.putString(this, "pref_delivery_footer_address", AddressHelper.formatCityAddress(selectedAddress))
    }

    fun openAddressScreen(action: String, address: AddressModel?) {
        val intent = Intent(this, NextGenSetDeliveryLocationActivity::class.java)
        intent.putExtra("from", "cartScreen")
        // action tells the location screen what to do (this class passes add_address); an existing
        // address adds its model, id and tag, and the answer returns through REQUEST_ADDRESS.
        intent.putExtra("action", action)
        if (address != null) {
            intent.putExtra("address_model", address)
            intent.putExtra("address_id", address.address_id)
            intent.putExtra("address_tag", address.address_type)
        }
        startActivityForResult(intent, REQUEST_ADDRESS)
    }

    /** The store that delivers to the address, looked up by its coordinates. */
    fun fetchStoreForAddress(model: AddressModel, showMessageForNoStores: Boolean, position: Int) {
        val payload = JsonObject()
        payload.addProperty("latitude", model.latitude)
        payload.addProperty("longitude", model.longitude)
        // Order type D is the delivery code, the same value fetchAdvanceOrderTimes sends for
        // delivery.
        payload.addProperty("orderType", "D")
        DialogUtil.showProgressDialog(this, false)
        // The answer goes to CartStoreCallbackFull with the address, the message flag and the
        // position passed through unchanged.
        StoreController.fetchStoreDetails(
            NextGenNetworkConstants.NextGenApiEndPoints.nearbyStoresUrl, payload, HashMap<String, String>(),
            CartStoreCallbackFull(this, model, showMessageForNoStores, position)
        )
    }

    /** The store for an address without coordinates, looked up by its locality and city. */
    fun fetchStoreByLocation(model: AddressModel, showMessageForNoStores: Boolean, position: Int) {
        val payload = JsonObject()
        payload.addProperty("locality", model.city_region)
        payload.addProperty("city", model.city)
        // Alongside locality and city, the coordinates saved under lat and long are sent too,
        // since this address has none of its own.
        payload.addProperty("latitude", PrefUtil.getDouble(this, "lat"))
        payload.addProperty("longitude", PrefUtil.getDouble(this, "long"))
        payload.addProperty("orderType", "D")
        DialogUtil.showProgressDialog(this, false)
        StoreController.fetchStoreDetails(
            NextGenNetworkConstants.NextGenApiEndPoints.nearbyStoresUrl, payload, HashMap<String, String>(),
            CartStoreCallbackLite(this, model, showMessageForNoStores, position)
        )
    }

    fun observeDuplicateOrder() {
        val config = Util.getConfigResponse(this)
        // Checked only for logged-in users and only when the config asks for it; otherwise no
        // request is made.
        if (config != null && config.isDuplicateOrderRequired && PrefUtil.getBoolean(this, "is_login", false)) {
            cartViewModel.cartRepository.checkDuplicateOrder2().observe(this, CartSwitchObserver(this, 1))
        }
    }

    /** Contactless delivery and the delivery instructions for the current order type. */
    fun updateContactLess() {
        val config = Util.getConfigResponse(this)
        // The delivery or pickup variant of the config is chosen by order type and kept in
        // contactLessResponse for the know-more dialog.
        val response = if (isDelivery()) config?.noContactDeliveryCV4 else config?.noContactPickupCV4
        contactLessResponse = response
        val storeId = PrefUtil.getString(this, "store_id", "")
        // Example: allStoreEnabled false and stores [s1, s2] with store_id s2 → card shown;
        // store_id s3 → hidden and unchecked. An invisible config or no config hides it too.
        if (response != null && response.isVisible && (response.allStoreEnabled || response.stores?.contains(storeId) == true)) {
            cvContactLess.visibility = View.VISIBLE
            val instructions = response.deliveryInstructions
            // A missing label falls back to the contactless-delivery string.
            tvContactHeader.text = instructions?.label ?: getString(R.string.text_contactless_delivery)
            tvContactLess.text = instructions?.title ?: ""
            rvContactLess.layoutManager = LinearLayoutManager(this)
            rvContactLess.adapter = ContactInstructionsAdapter(this, instructions?.instructions ?: ArrayList<String>(), false, response)
            llKnowMore.visibility = if (instructions?.knowMore.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Forced selection ticks the box and locks it; a default selection only ticks it.
            cbContactLess.isChecked = response.isDefaultSelected || response.isForcedSelected
            cbContactLess.isEnabled = !response.isForcedSelected
        } else {
            cvContactLess.visibility = View.GONE
            // Unchecking here also clears the application-wide no-contact flag through the
            // listener set in onCreate, when the box was ticked.
            cbContactLess.isChecked = false
        }

        val instructionTexts = config?.deliveryInstructionsV1
        if (isDelivery() && !instructionTexts.isNullOrEmpty()) {
            val items = ArrayList<DeliveryInstructions>()
            val active = MyApplication.getInstance().activeList
            for (text in instructionTexts) {
                val item = DeliveryInstructions()
                item.instructions = text
                // Earlier ticks live in the application's activeList, so rebuilding this list
                // keeps them; a null list leaves every item unticked.
                item.isChecked = active?.contains(text) == true
                items.add(item)
            }
            val adapter = DeliveryInstructionsAdapter()
            adapter.context = this
            adapter.items = items
            // The config's multiDeliveryInstructionsAllowed goes to the click listener, which gets
            // the same items list the adapter shows.
            adapter.clickListener = CartDeliveryInstructionClickListener(this, config.multiDeliveryInstructionsAllowed, items)
            deliveryInstructionsAdapter = adapter
            rvDeliveryInstructions.layoutManager = LinearLayoutManager(this)
            rvDeliveryInstructions.adapter = adapter
            cvDeliveryInsturctions.visibility = View.VISIBLE
        } else {
            cvDeliveryInsturctions.visibility = View.GONE
        }
    }

    /** Sends the contactless impression the first time the card is on screen. */
    fun checkContactLessVisible() {
        // getLocalVisibleRect is true only while some part of the card is on screen, so a card
        // scrolled out of view sends nothing yet.
        if (!contactLessTracked && cvContactLess.visibility == View.VISIBLE && cvContactLess.getLocalVisibleRect(Rect())) {
            contactLessTracked = true
            AmpBaseEventsHelper.trackBaseEvent(this, "Impression", userAction = "impression", category = "contactless delivery",
                screenName = "Cart Screen", previousScreenName = NordaNoDataInitializer.source)
        }
    }

    /** Sends the delivery-instructions impression the first time the card is on screen. */
    fun checkDeliveryInstructionsVisible() {
        if (!instructionsTracked && cvDeliveryInsturctions.visibility == View.VISIBLE
            && cvDeliveryInsturctions.getLocalVisibleRect(Rect())
        ) {
            instructionsTracked = true
            AmpBaseEventsHelper.trackBaseEvent(this, "Impression", userAction = "impression", category = "delivery instructions",
                screenName = "Cart Screen", previousScreenName = NordaNoDataInitializer.source)
        }
    }

    /** The store's order-time windows for the current store and order type. */
    private fun fetchAdvanceOrderTimes() {
        val storeId = PrefUtil.getString(this, "store_id", "")
        // With no store or no network nothing is fetched and the order-time card keeps its current
        // visibility.
        if (StringUtils.isEmpty(storeId) || !Util.isNetworkAvailable(this)) return
        // Pickup sends the stored order_type, P when none is stored.
        val orderType = if (isDelivery()) "D" else PrefUtil.getString(this, "order_type", "P")
        // lifecycleScope runs this on the main dispatcher and cancels it when the activity is
        // destroyed, so the lists and views below are touched on the UI thread.
        lifecycleScope.launch {
            try {
                val response = ApiBuilder.createService(NextGenStoreApis::class.java, false, false).requestGetStoreDetails(
                    NextGenNetworkConstants.NextGenApiEndPoints.storeDetailsUrl.replace("xxx", storeId),
                    Util.buildRequestHeaders(HashMap<String, String>(), false),
                    hashMapOf("orderType" to orderType)
                )
                advanceOrderTimes.clear()
                response.timeSlots?.data?.let { advanceOrderTimes.addAll(it) }
                setupAdvanceOrderTime()
                // Uses hasPayableAmount as it stands when the answer arrives.
                cvAdvanceTime.visibility = if (advanceOrderTimes.isEmpty() || !hasPayableAmount) View.GONE else View.VISIBLE
            } catch (e: Exception) {
                // A failed request is only logged; the card and the lists keep their previous
                // state.
                e.printStackTrace()
            }
        }
    }

    /** Fills the day list from the store's windows and the slot list of the selected day. */
    fun setupAdvanceOrderTime() {
        if (advanceOrderTimes.isEmpty()) return
        // The day list is built once; later calls with a filled dateOptions only refresh the ASAP
        // label.
        if (dateOptions.isEmpty()) {
            dateOptions.addAll(advanceOrderTimes)
            for (i in dateOptions.indices) {
                // The first day starts selected and is relabelled Today, replacing its server day
                // name.
                dateOptions[i].isSelected = i == 0
                if (i == 0) dateOptions[i].day = getString(R.string.text_today)
            }
            rvDate.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            rvDate.adapter = AdvanceOrderDateTimeAdapter(this, dateOptions, CartDateItemClickListener(this))
            rvTime.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            rvTime.adapter = AdvanceOrderDateTimeAdapter(this, timeOptions, CartDateSelectListener(this))
            // Acts as a tap on the first day so timeOptions is filled for it before the user opens
            // the panel.
            CartDateItemClickListener(this).onItemClick(0)
        }
        if (!isAdvanceOrder) tvSelectedDateTime.text = getString(R.string.text_asap)
    }

    /** After the order-time panel closes: without a chosen slot the order goes back to ASAP. */
    fun resetAdvanceOrderSelection() {
        mAdvanceContainerView.visibility = View.GONE
        ivAdvanceHeader.rotation = 0f
        // Example: advance order chosen with a slot → kept; advance order chosen but no slot →
        // back to ASAP with the ASAP tick shown.
        if (!isAdvanceOrder || StringUtils.isNullOrEmpty(selectedTime)) {
            isAdvanceOrder = false
            ivAsap.setImageResource(R.drawable.react_assets_images_check_circle_green)
            ivAdvanceTime.setImageResource(R.drawable.react_assets_images_check_circle_gray)
            tvSelectedDateTime.text = getString(R.string.text_asap)
        }
    }

    /**
     * indexOfFirst gives -1 when nothing is selected; coerceAtLeast turns that into 0, the first
     * row.
     */
    fun getSelectedDayIndex(): Int = dateOptions.indexOfFirst { it.isSelected }.coerceAtLeast(0)

    fun getSelectedTimeIndex(): Int = timeOptions.indexOfFirst { it.isSelected }.coerceAtLeast(0)

    /** The chosen slot in epoch seconds, or null for ASAP. */
    fun getAdvanceOrderTimeString(): String? {
        if (!isAdvanceOrder) return null
        val slot = timeOptions.firstOrNull { it.isSelected } ?: return null
        // conVertedTime is sent as it is, as a string; no selected slot also gives null.
        return slot.conVertedTime.toString()
    }

    fun getWalletSummary(): String {
        // Returns 0 unless a cart is loaded, the wallet box is ticked and the bill has a wallet
        // line; a line without a value also gives 0.
        val walletLine = if (::cart.isInitialized) cart.cartCalculations?.firstOrNull { it.wallet || "Garrinor Wallet" == it.label } else null
        return if (mGarrinorMoneyCheckBox.isChecked && walletLine != null) walletLine.value ?: "0" else "0"
    }

    fun updateGarrinorMoneyFlag() {
        val checked = mGarrinorMoneyCheckBox.isChecked
        // walletRemoved is set only on a change. Example: saved true and box now unchecked →
        // walletRemoved true; saved and box both true → left as it was.
        if (PrefUtil.getBoolean(this, "is_cart_wallet_applied", false) != checked) walletRemoved = !checked
        PrefUtil.putBoolean(this, "is_cart_wallet_applied", checked)
        PrefUtil.putBoolean(this, "is_redeem_garrinor_wallet", checked)
    }

    fun setSelectedPayment(option: PaymentOptions?) {
        // null becomes a fresh PaymentOptions without paymentId, the same no-payment state the
        // field starts with.
        selectedPayment = option ?: PaymentOptions()
        if (option != null && !StringUtils.isEmpty(option.paymentId)) {
            // Saved as JSON under pref_selected_payment_option; a null or id-less option removes
            // that key instead.
            PrefUtil.putString(this, "pref_selected_payment_option", Gson().toJson(option))
            tvNewPaymentOption.visibility = View.VISIBLE
            // Shows the option's label, or its payment mode when it has no label.
            tvNewPaymentOption.text = option.label ?: option.paymentMode
            tvNewPaymentPay.visibility = View.VISIBLE
            tvNewSelectPaymentMode.visibility = View.GONE
            tvChangeNewPayment.visibility = View.VISIBLE
        } else {
            PrefUtil.remove(this, "pref_selected_payment_option")
            tvNewPaymentOption.visibility = View.GONE
            tvNewPaymentPay.visibility = View.GONE
            tvNewSelectPaymentMode.visibility = View.VISIBLE
            tvChangeNewPayment.visibility = View.GONE
        }
        updateWalletPaymentIcon()
        updateActionButtonText()
    }

    /** Marks a linked wallet (Paytm or Amazon Pay) on the chosen payment's icon. */
    fun updateWalletPaymentIcon() {
        val id = selectedPayment.paymentId ?: ""
        // Matching ignores case. Example: an id containing paytm in lower case still matches when
        // isPaytmLinked is true; with the flag false no mark shows.
        val linked = (id.contains("PAYTM", true) && isPaytmLinked) || (id.contains("AMAZON", true) && isAmazonLinked)
        ivNewPaymentWalletLink.visibility = if (linked) View.VISIBLE else View.GONE
    }

    /** While reloading, the payment selector is dimmed; reset also drops the chosen payment. */
    fun refreshPaymentOptions(reset: Boolean) {
        // With reset true the spinner shows and the selector is disabled at 36% opacity; false
        // hides the spinner and restores the selector. selectedPayment is not touched either way.
        if (reset) {
            paymentModeProgressBar.visibility = View.VISIBLE
            tvNewSelectPaymentMode.isEnabled = false
            tvNewSelectPaymentMode.alpha = 0.36f
        } else {
            paymentModeProgressBar.visibility = View.GONE
            tvNewSelectPaymentMode.isEnabled = true
            tvNewSelectPaymentMode.alpha = 1f
        }
    }

    /** Reads the last used payment option; CartPaymentOptionObserver applies it. */
    fun loadPaymentOptions() {
        // The current selection goes with the request; CartPaymentOptionObserver is given true.
        cartViewModel.cartRepository.fetchLastPaymentOption(selectedPayment)
            .observe(this, CartPaymentOptionObserver(this, true))
    }

    fun openPaymentOptions() {
        // Needs a loaded cart because the promo, discount, charges and total below come from it.
        if (!::cart.isInitialized) return
        // Saves the wallet toggle first, so is_cart_wallet_applied and is_redeem_garrinor_wallet
        // match the box before the sheet opens.
        updateGarrinorMoneyFlag()
        val sheet = PaymentOptionBottomSheet()
        val args = Bundle()
        // ASAP, where getAdvanceOrderTimeString gives null, is sent as an empty advance_time.
        args.putString("advance_time", getAdvanceOrderTimeString() ?: "")
        args.putBoolean("is_redeem_garrinor_wallet", mGarrinorMoneyCheckBox.isChecked)
        args.putBoolean("is_paytm_linked", isPaytmLinked)
        args.putBoolean("is_amazon_linked", isAmazonLinked)
        args.putSerializable("selected_payment_id", selectedPayment)
        args.putString("promo_code", cart.explicitPromo?.promoCode ?: "")
        args.putString("discount", cart.discount ?: "")
        args.putString("delivery_charges", cart.deliveryCharges.toString())
        args.putString("total", cart.netPrice ?: "")
        sheet.arguments = args
        sheet.show(supportFragmentManager, sheet.tag)
    }

    /**
     * Place order: SelectedPaymentController validates the cart and submits it with the chosen
     * payment. A possible duplicate of a recent order is asked about first.
     */
    @JvmOverloads
    fun proceedToPayment(fromPayment: Boolean = false) {
        // Checks run in order: loaded cart, delivery address, chosen payment; each missing step
        // stops here, opening the address screen or the payment sheet.
        if (!::cart.isInitialized) return
        if (isDelivery() && StringUtils.isEmpty(selectedAddress.address_id)) {
            openAddressScreen("add_address", null)
            return
        }
        if (StringUtils.isEmpty(selectedPayment.paymentId)) {
            // When fromPayment is true the sheet is not reopened and nothing happens.
            if (!fromPayment) openPaymentOptions()
            return
        }
        // The countdown is stopped and the wallet prefs saved before the controller reads the
        // cart.
        cancelTimer(false)
        updateGarrinorMoneyFlag()
        val controller = SelectedPaymentController()
        controller.cartItem = cart
        controller.cartViewModel = cartViewModel
        controller.paymentOptions = selectedPayment
        controller.cartProducts = cartProducts
        // Example: wallet ticked and something left to pay → split payment; wallet ticked and
        // nothing left → not split, and isZeroStrikePrice is true.
        controller.isSplitPayment = mGarrinorMoneyCheckBox.isChecked && hasPayableAmount
        controller.isZeroStrikePrice = !hasPayableAmount
        // True also when there is no coupon at all, since a null promo gives a null errors list.
        controller.hasValidCoupon = cart.explicitPromo?.errors.isNullOrEmpty()
        controller.addressModel = selectedAddress
        controller.duplicateOrderResponse = duplicateOrder
        controller.selectedPaymentMode = selectedPayment.paymentMode
        controller.isManuallySelected = paymentSelectedFlag
        controller.defaultPaymentMode = lastPaymentOption?.paymentOption?.paymentMode
        controller.orderAmount = cart.netPrice?.toDoubleOrNull() ?: 0.0
        controller.discountAmount = cart.discount?.toDoubleOrNull() ?: 0.0
        val config = Util.getConfigResponse(this)
        // The dialog is offered only when the config asks for the check and the last answer
        // flagged a possible duplicate; otherwise the controller submits directly.
        if (config != null && config.isDuplicateOrderRequired && duplicateOrder?.duplicatePossibility == true) {
            controller.showDuplicateOrderDialog(this)
        } else {
            controller.proceedToPayment(this)
        }
    }

    fun trackCartViewed() {
        if (!::cart.isInitialized) return
        try {
            MoECartEventHelper.trackCartViewed(
                this, selectedPayment.paymentId, cart.explicitPromo?.promoCode, cart.discount ?: "",
                cart.strikePrice, lastPaymentOption?.paymentOption?.paymentId, cartProducts,
                MoengageParameterHelper.buildCartImageArray(this, cartProducts),
                NordaNoDataInitializer.source
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even when the event call threw, since the exception is caught above.
        isReturningFromScreen = false
    }

    /** Starts the one-click reorder countdown; at zero CartTimerExpiredRunnable checks out. */
    fun startTimer() {
        // Example: the count starts at 10, the first tick is posted one second later, and each
        // later tick is timerRunnable's job.
        maxQuantity = REORDER_TIMER_SECONDS
        flTimer.visibility = View.VISIBLE
        rlTimereBottom.visibility = View.VISIBLE
        tvTimer.text = maxQuantity.toString()
        // The amount shown is the cart's displayNetPrice, or just the currency sign before any
        // cart has loaded.
        tvTimerAmount.text = getString(R.string.rupees) + (if (::cart.isInitialized) cart.displayNetPrice else "")
        // Removing first keeps a second startTimer from running two tick chains at once.
        handler2.removeCallbacks(timerRunnable)
        handler2.postDelayed(timerRunnable, 1000)
    }

    /** Stops the countdown; byUser also tells the analytics that the user cancelled it. */
    fun cancelTimer(byUser: Boolean) {
        // Returns early when no countdown is running or showing, so the many silent calls from
        // clicks and quantity taps cost nothing and send no event.
        if (!showTimer && flTimer.visibility != View.VISIBLE) return
        showTimer = false
        handler2.removeCallbacks(timerRunnable)
        flTimer.visibility = View.GONE
        rlTimereBottom.visibility = View.GONE
        MyApplication.getInstance().timerFlag = true
        if (byUser) {
            AmpBaseEventsHelper.trackBaseEvent(this, "Click", userAction = "click", category = "one click order cancelled",
                screenName = "Cart Screen", previousScreenName = NordaNoDataInitializer.source)
        }
    }

    private fun openOffers() {
        val intent = Intent(this, OffersActivity::class.java)
        intent.putExtra("is_from_cart", true)
        intent.putExtra("from", "Cart Screen")
        startActivityForResult(intent, REQUEST_OFFERS)
    }

    private fun removeCoupon() {
        val promo = if (::cart.isInitialized) cart.explicitPromo else null
        AmpCartEventsHelper.trackOfferClick(this, promo?.description, NordaNoDataInitializer.source, promo?.discount, promo?.promoCode, true)
        // With the deal id gone, the PUT from reloadCart is built from the local tables without
        // the coupon.
        PrefUtil.remove(this, "pref_selected_deal_id")
        reloadCart()
    }

    private fun showOfferTerms() {
        val promo = if (::cart.isInitialized) cart.explicitPromo else null
        if (promo == null || StringUtils.isEmpty(promo.promoCode)) return
        // Example: promo code FREE50 → the cart URL plus /offers/tnc?promoCode=FREE50.
        val url = Constants.CART_DETAILS_URL.replace("xxx", PrefUtil.getString(this, "pref_cart_id", "")) +
                "/offers/tnc?promoCode=" + promo.promoCode
        progressDialog.show()
        CartRepository.fetchCartOffersTnC(url)
            .observe(this, CartTncObserver(this, progressDialog, promo.promoCode, promo.description ?: ""))
    }

    /**
     * A missing preference means pickup.
     */
    private fun isDelivery(): Boolean = PrefUtil.getBoolean(this, "pref_is_delivery", false)

    companion object {
        const val DEFAULT_VALUE = 0
        // The number of seconds the one-click reorder countdown starts from.
        const val REORDER_TIMER_SECONDS = 10
        // Distinct request codes let onActivityResult tell the offers, address, store and contact
        // screens apart.
        const val REQUEST_OFFERS = 201
        const val REQUEST_ADDRESS = 202
        const val REQUEST_STORE = 203
        const val REQUEST_CONTACT = 204

        /** Applies the last used payment option, or clears the choice for null. */
        @JvmStatic
        fun applyLastPaymentOption(activity: CartActivity, option: BaseLastPaymentOption?) {
            activity.refreshPaymentOptions(false)
            val payment = option?.paymentOption
            // Example: a disabled or blocked last option leaves a chosen payment in place and
            // clears only an id-less one; a usable option replaces the choice unless the user
            // picked one (paymentSelectedFlag).
            if (option == null || payment == null || option.lastPaymentModeDisabled || option.isPaymentOptionBlocked) {
                if (StringUtils.isEmpty(activity.selectedPayment.paymentId)) activity.setSelectedPayment(null)
            } else if (!activity.paymentSelectedFlag) {
                activity.setSelectedPayment(payment)
            }
        }

        @JvmStatic
        fun trackAddressSelected(activity: CartActivity, position: Int) {
            // The last argument is true for a negative position.
            AmpCartEventsHelper.trackCartAddressChange(activity, "Select Address Popup Screen", activity.selectedAddress, position < 0)
        }
    }
}
