/*
 * Runs the home screen. On creation it sets up the toolbar drawer, the analytics identities, push
 * handling and dynamic links. On every resume it updates the wallet, the chosen saved address, the
 * order-type labels, alerts, launcher shortcuts and the bar that tracks an active order. Network
 * results arrive as LiveData from HomeRepository and the wallet view model, and go to observer
 * classes that receive this activity. The companion's renderHomeWidgets turns a widget response
 * into child views of scrollContent and ends with a spacer whose height follows the track bar.
 * Much of the state lives in one private SharedPreferences file, PrefUtil keys and the
 * MyApplication singleton rather than in fields, and the connectivity receiver is registered only
 * between onResume and onPause.
 */
package com.garrinor.activity.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.core.data.models.Anim
import com.core.data.models.BaseConfigResponse
import com.core.data.models.BaseWidgetResponse
import com.core.data.models.MenuItemModel
import com.core.data.models.WidgetModel
import com.core.data.models.alerts.BaseAlertsResponse
import com.core.data.models.menu.MenuProducts
import com.core.data.models.nps_cast.NpsCsatWidgetResponse
import com.core.data.models.orders.TrackOrderResponse
import com.core.database.CartORM
import com.core.database.FavItemORM
import com.core.database.MenuORM
import com.core.location.AppLocationManager
import com.core.location.LatitudeLongitudeModel
import com.core.network.ApiBuilder
import com.core.permission.LocationPermissionUtils
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.AmplitudeSessionVariables
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpGenericEventHelper
import com.nordano.amplitude.helper.AmpHomeEventsHelper
import com.nordano.amplitude.trackNotDeliverWarning
import com.nordano.amplitude.trackOfflineMessage
import com.nordano.amplitude.trackAppExit
import com.nordano.amplitude.trackScreenView
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.MoengageNotificationHandler
import com.nordano.moengage.helper.MoEBaseEventsHelper
import com.nordano.moengage.helper.MoEHomeEventsHelper
import com.nordano.moengage.helper.MoENGLocationEventHelper
import com.nordano.moengage.helper.MoEUserSpecificEventsHelper
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.brisaro.xlabs.XLabs
import com.module.vwo.VwoImplementation
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.ab.XLabsImplementation
import com.garrinor.activity.BaseDrawerActivity
import com.garrinor.activity.MultiSourceObserver
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.adapters.HomeProductListingAdapter
import com.garrinor.adapters.LeftMenuAdapter
import com.garrinor.controllers.AddressController
import com.garrinor.controllers.GenericApiController
import com.garrinor.controllers.InAppUpdateController
import com.garrinor.customviews.languagecustom.CustomTextView
import com.garrinor.customviews.snowflakeanimationview.SnowflakeView
import com.garrinor.nextgen.activities.location_and_address.NextGenSearchLocationActivity
import com.garrinor.nextgen.activities.location_and_address.NextGenSelectTakeAwayOrDineInStoreActivity
import com.garrinor.nextgen.activities.location_and_address.NextGenSetDeliveryLocationActivity
import com.garrinor.receivers.InternetConnectionReceiver
import com.garrinor.repository.HomeRepository
import com.garrinor.utils.DateUtil
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.viewmodels.HomeViewModel
import com.garrinor.viewmodels.WalletViewModel
import com.garrinor.widgets.BannerWidget
import com.garrinor.widgets.BottomBarWidget
import com.garrinor.widgets.FeedbackWidget
import com.garrinor.widgets.FeedbackDataCallBack
import com.garrinor.widgets.MenuCategoryWidget
import com.garrinor.widgets.OrderModeWidget
import com.garrinor.widgets.OrderWidget
import com.garrinor.widgets.TextWidget
import retrofit2.Call
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements OrderModeWidget.OnDynamicWidgetClicked because renderHomeWidgets passes this activity
 * as the click target of the "deliverypickup" widget, which makes onDeliverySelected and
 * onOrderTypeSelected below the entry points for choosing an order mode. It implements
 * IPermissionListener because LocationPermissionUtils is constructed with this activity as its
 * listener, although every callback of that interface is empty here.
 */
class HomeActivity : BaseDrawerActivity(), OrderModeWidget.OnDynamicWidgetClicked,
    LocationPermissionUtils.IPermissionListener {

    /**
     * Becomes true on the first back press. onBackPressed then posts HomeActivityResetBackPress
     * with a 2000 ms delay. A second press that arrives while the flag is still true leaves the
     * app instead of showing the toast again.
     */
    var backPressedOnce = false

    /**
     * renderHomeWidgets sends this list as the "Widget Details" of the page-view event and then
     * clears it. Each event therefore carries only the entries added since the previous render,
     * and the same list instance is kept for the whole life of the activity.
     */
    @JvmField
    var visibleWidgets: ArrayList<Any> = ArrayList()

    /**
     * Assigned in onCreate and installed as the support action bar. onConnectionChanged also uses
     * it as the anchor of the offline snackbar and creates no snackbar while it is null.
     */
    @JvmField
    var toolbar2: Toolbar? = null

    /**
     * Null until the first time the connection is seen as lost. onConnectionChanged reloads store
     * status and alerts on reconnect only when this is non-null, so a screen that has never been
     * offline skips that reload. It is dismissed but never set back to null, so every later
     * reconnect also reloads.
     */
    var snackbar2: Snackbar? = null

    /**
     * Created once in onCreate, registered in each onResume and unregistered in each onPause.
     * onPause catches the exception that unregisterReceiver throws when the receiver is not
     * registered.
     */
    @JvmField
    var internetReceiver: InternetConnectionReceiver? = null

    /**
     * Matches only the connectivity-change broadcast action added in onCreate. It is reused for
     * every registration in onResume.
     */
    @JvmField
    var internetFilter: IntentFilter? = null

    /**
     * The column that holds the home widgets. Its last child is the spacer that renderHomeWidgets
     * adds, and hideTrackOrderBar and showTrackOrderBar resize that child by its index. Any view
     * appended after the spacer would be resized in its place.
     */
    @JvmField
    var scrollContent: LinearLayout? = null

    /**
     * Read only by renderHomeWidgets: when the local favourites widget has no adapter yet, a full
     * re-render is posted with this cached response. While it is null, that fallback does nothing.
     */
    @JvmField
    var baseWidgetResponse: BaseWidgetResponse? = null

    /**
     * Holds the dialog most recently built by showHomeOverlay. Each call that passes its checks
     * creates a new Dialog and overwrites this reference.
     */
    @JvmField
    var overlayDialog: Dialog? = null

    /**
     * Must be non-null, with a home overlay message set, before showHomeOverlay shows anything.
     * This class only reads it.
     */
    @JvmField
    var alertsResponse: BaseAlertsResponse? = null

    /**
     * Set to true in onCreate and onNewIntent after the store status check. showHomeOverlay
     * returns without doing anything while it is false, so the overlay cannot appear before the
     * activity has finished those steps.
     */
    @JvmField
    var isOverlayReady = false

    /**
     * Replaced by a new BottomBarWidget on every setupBottomBar call, so it always points at the
     * instance that most recently loaded the bottom links.
     */
    @JvmField
    var bottomBarWidget: BottomBarWidget? = null

    /**
     * These Bitmap slots and the five below are public fields on the activity, which is passed to
     * each festival animation target and timer built in showSnowflakeAnimation and
     * showNewYearAnimation.
     */
    @JvmField
    var cachedBitmap1: Bitmap? = null

    @JvmField
    var cachedBitmap2: Bitmap? = null

    @JvmField
    var cachedBitmap3: Bitmap? = null

    @JvmField
    var cachedBitmapP: Bitmap? = null

    @JvmField
    var cachedBitmapQ: Bitmap? = null

    @JvmField
    var cachedBitmapX: Bitmap? = null
    /**
     * Created in onCreate through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes. The track-order button checks isInitialized before using the
     * response, which keeps a click that arrives before onCreate finishes from throwing.
     */
    lateinit var homeViewModel: HomeViewModel
    /**
     * Read by the track-order button and the help link, and passed to OrderStatusActivity.
     * updateTrackOrderStatus has a parameter with the same name that shadows this field and never
     * writes it.
     */
    var trackOrderResponse: TrackOrderResponse? = null
    /**
     * latitude and longitude are compared with 0.0 as an "unknown" marker. If either is exactly
     * 0.0, onDeliverySelected and onOrderTypeSelected open the location search instead of the
     * map-based screens.
     */
    @JvmField
    var latitude = 0.0
    @JvmField
    var longitude = 0.0

    /**
     * Lets updateTrackOrderStatus report the active-order banner once while the bar is visible.
     * onStop resets it, so the banner is reported again after the screen comes back.
     */
    private var firstTrackEvent = true

    /**
     * The delivery type of the last track response. trackHomeEvent sends it with each banner
     * event, so the events describe the order shown most recently.
     */
    var lastDeliveryType = ""
    /**
     * Makes onResume record the home screen view only once between two onStop calls. Returning
     * from a dialog or a partial cover therefore does not count as a new view.
     */
    var firstResume = true

    /**
     * ButterKnife fills these view fields in onCreate, right after setContentView. Any lateinit
     * field read before that throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.address)
    lateinit var address: TextView

    @BindView(R.id.address_ll)
    lateinit var addressLL: LinearLayout

    @BindView(R.id.cart_btn)
    lateinit var cartbtn: FrameLayout

    @BindView(R.id.change_ll)
    lateinit var change_ll: LinearLayout

    @BindView(R.id.container)
    lateinit var containerLayout: CoordinatorLayout

    @BindView(R.id.delivery_icon)
    lateinit var deliveryIcon: ImageView

    /**
     * The nullable bound views are always dereferenced with !! in this class, so a layout that
     * lacks one of these ids fails at the first use rather than at binding.
     */
    @JvmField
    @BindView(R.id.delivery_txt)
    var deliveryText: TextView? = null

    @BindView(R.id.dummy_layout)
    lateinit var dummy_layout: LinearLayout

    @BindView(R.id.fl_overlay)
    lateinit var flOverLay: FrameLayout

    @BindView(R.id.fl_wallet)
    lateinit var flWallet: ConstraintLayout

    /**
     * The shine image inside the wallet chip. updateWalletBalance starts shineAnimation on it
     * whenever the balance is positive, and onStop clears that animation.
     */
    @BindView(R.id.iv_wallet)
    lateinit var ivShine: ImageView

    @JvmField
    @BindView(R.id.layout_bottom_track)
    var layoutBottomTrack: View? = null

    @BindView(R.id.left)
    lateinit var left: ImageView

    /**
     * Its visibility is the single flag that tells whether the track bar is up. renderHomeWidgets
     * sizes the trailing spacer from it, and updateTrackOrderStatus reads it to decide whether to
     * report the banner.
     */
    @BindView(R.id.ll_trackorder)
    lateinit var llTrackOrder: LinearLayout

    @BindView(R.id.main_view)
    lateinit var mMainView: RelativeLayout

    @BindView(R.id.qty)
    lateinit var mQtyText: TextView

    @JvmField
    @BindView(R.id.need_help)
    var needHelp: TextView? = null

    @BindView(R.id.nsv_home)
    lateinit var nsvHome: NestedScrollView

    @JvmField
    @BindView(R.id.order_details)
    var orderDetails: CustomTextView? = null

    @BindView(R.id.right)
    lateinit var right: ImageView

    /**
     * A shadow drawn above the bottom edge. It is always shown in the opposite state to
     * llTrackOrder, visible when the bar is hidden and gone when it is shown.
     */
    @BindView(R.id.view_shadow_bottom)
    lateinit var shadowBottom: View

    @JvmField
    @BindView(R.id.track_order_button)
    var trackOrderButton: TextView? = null

    @BindView(R.id.tv_order_type)
    lateinit var tvOrderType: TextView

    @BindView(R.id.tv_wallet_amount)
    lateinit var tvWalletAmount: TextView

    /**
     * Built with this activity as both context and listener. The permission and GPS callbacks are
     * empty, so the order-mode handlers query hasLocationPermission directly instead.
     */
    private var locationPermissionUtils: LocationPermissionUtils? = null

    /**
     * Created in onCreate. onResume observes its location updates with a MultiSourceObserver bound
     * to this activity's lifecycle.
     */
    @JvmField
    var appLocationManager: AppLocationManager? = null
    /**
     * Loaded once in onCreate from R.anim.shine_anim and reused each time updateWalletBalance
     * finds a positive balance.
     */
    private var shineAnimation: Animation? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Binding must follow setContentView: ButterKnife looks the ids up in the layout that was
        // just inflated, and calling it earlier would leave every bound field unset.
        ButterKnife.bind(this)
        locationPermissionUtils = LocationPermissionUtils(this, this)
        appLocationManager = AppLocationManager(this)
        // Fills the analytics session values only when they are still null, so they are set once
        // per process rather than once per activity. A failure while reading the key is swallowed
        // and leaves the key null.
        if (null == AmplitudeSessionVariables.value) {
            XLabsImplementation.getInstance()
            var amplitudeKey: String? = null
            try {
                amplitudeKey = XLabs.getAmplitudeKey()
            } catch (e: Exception) {
            }
            XLabsImplementation.getInstance()
            AmplitudeSessionVariables.value = XLabsImplementation.getOnBoarding().value
            AmplitudeSessionVariables.key = amplitudeKey
        }
        shineAnimation = AnimationUtils.loadAnimation(this, R.anim.shine_anim)
        MoengageNotificationHandler.initPushNotifications(this)
        try {
            // The token arrives asynchronously. Only a successful result is forwarded to the push
            // handler, and an exception thrown while starting the request is printed and does not
            // stop onCreate.
            val task: Task<String> = FirebaseMessaging.getInstance().token
            task.addOnCompleteListener { result ->
                if (result.isSuccessful) {
                    MoengageNotificationHandler.handleFirebaseMessage(applicationContext, result.result)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both intent handlers run once here for the launch intent. onNewIntent runs them again,
        // in the reverse order, for intents delivered to an existing instance.
        initSingular(intent)
        handleIntent(intent)

        try {
            // User attributes are pushed only when the "is_login" flag is set, and the stored
            // mobile number becomes the unique id. The Crashlytics user id is set in every case,
            // with an empty string when "user_id" is missing. Any exception is printed and
            // creation continues.
            if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean(
                    "is_login",
                    false
                )
            ) {
                val displayName = PrefUtil.getString(
                    this,
                    "pref_first_name",
                    ""
                )
                val mobileNumber = PrefUtil.getString(
                    this,
                    "pref_user_mobile",
                    ""
                )
                val email = PrefUtil.getString(
                    this,
                    "pref_email",
                    ""
                )
                MoEUserSpecificEventsHelper.setUniqueIdAttribute(this, mobileNumber)
                MoEUserSpecificEventsHelper.trackUserAttributes(
                    this,
                    displayName,
                    mobileNumber,
                    email
                )
            }
            FirebaseCrashlytics.getInstance().setUserId(
                PrefUtil.getString(this, "user_id", "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        scrollContent = findViewById(R.id.scroll_content)
        toolbar2 = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar2)
        snackbar2 = null
        // Stores a flag saying the home screen has loaded. Other screens can read it through
        // PrefUtil.
        PrefUtil.putBoolean(this, "pref_is_home_load", true)
        // The default drawer indicator is turned off and replaced by the hamburger drawable. The
        // navigation click therefore goes to HomeMenuClickListener with mode 0, while the wallet
        // chip uses the same listener class with mode 1.
        val drawerToggle: ActionBarDrawerToggle =
            HomeActivityDrawerToggle(this, this, drawerLayout, toolbar2)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        drawerToggle.isDrawerIndicatorEnabled = false
        drawerToggle.setHomeAsUpIndicator(
            ResourcesCompat.getDrawable(resources, R.drawable.hamburger, theme)
        )
        drawerToggle.toolbarNavigationClickListener = HomeMenuClickListener(this, 0)

        flWallet.setOnClickListener(HomeMenuClickListener(this, 1))
        dummy_layout.visibility = View.VISIBLE

        // When the stored mode is delivery and the launch intent does not ask to suppress the
        // location popup, the application's isDelivery flag is cleared and pendingIntent is
        // handled again. Both branches of the inner check call the same handler.
        if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean(
                "pref_is_delivery", false
            ) && !intent.getBooleanExtra(
                "no_need_to_show_location_popup", false
            )
        ) {
            MyApplication.getInstance().isDelivery = false
            if (this.intent.getBooleanExtra(
                    "need_to_get_current_location",
                    false
                )
            ) {
                handleIntent(pendingIntent)
            } else {
                handleIntent(pendingIntent)
            }
        }
        // Shows the store-offline or station-offline dialog at most once. checkStoreOnlineStatus
        // removes the preference keys that triggered it.
        checkStoreOnlineStatus()
        isOverlayReady = true
        // The filter and receiver are only built here. They are registered in onResume, and
        // calling onConnectionChanged now shows the offline snackbar straight away if the device
        // starts without a network.
        internetFilter = IntentFilter()
        internetFilter!!.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        internetReceiver = InternetConnectionReceiver()
        onConnectionChanged()
        // Both listeners are attached with the activity overload of the Task API, so they are
        // removed automatically when the activity stops and cannot run on a stopped screen.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent).addOnSuccessListener(
                this, HomeDynamicLinkListener(this)
            ).addOnFailureListener(
                this, HomeActivityDynamicLinkFailure()
            )
        // An intent flagged "whenLocationChanged" makes pendingIntent be handled again after the
        // normal handling above.
        if (intent != null && intent.getBooleanExtra("whenLocationChanged", false)) {
            handleIntent(pendingIntent)
        }
        // The experiment library is initialised with the application instance, and a conversion is
        // recorded on every creation of this activity, including re-creation after a configuration
        // change.
        VwoImplementation.initialize(MyApplication.getInstance())
        VwoImplementation.trackConversion("Onboarding_Success")
    }

    /**
     * setIntent must come before handleIntent so that getIntent() everywhere else returns the new
     * intent. The dynamic-link lookup from onCreate is not repeated here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        MoengageNotificationHandler.initPushNotifications(this)
        setIntent(intent)
        handleIntent(intent)
        initSingular(intent)

        // The overlay is allowed again and the offline check runs again, so a new intent that
        // changed the store can still produce the offline dialog.
        isOverlayReady = true
        checkStoreOnlineStatus()
        if (intent != null && intent.getBooleanExtra("whenLocationChanged", false)) {
            handleIntent(pendingIntent)
        }
    }

    override fun onResume() {
        // Subscribes to location updates with this activity as lifecycle owner. Updates are
        // delivered only while the activity is at least started.
        appLocationManager!!.getLocationUpdates(this)
            .observe(this, MultiSourceObserver(this, 1))
        // The screen view is recorded only on the first resume after a stop. Any failure from it
        // is rethrown unchecked and is not swallowed.
        try {
            if (firstResume) {
                trackScreenView("Home Screen")
                firstResume = false
            }
        } catch (exception: Exception) {
            throw RuntimeException(exception)
        }
        NordaNoDataInitializer.defaultSource = "Home Screen"
        // Saved addresses are refreshed only for a logged-in user whose cached list is null or
        // empty. The address selection further down reads that same cached list.
        if (getSharedPreferences(
                "dominos_preference", MODE_PRIVATE
            ).getBoolean("is_login", false)
            && (MyApplication.getInstance().savedAddresses == null || MyApplication.getInstance().savedAddresses.isEmpty())
        ) {
            AddressController.refreshSavedAddresses(this, null, false)
        }
        // Refreshes the previous-order product ids on every resume. renderHomeWidgets merges them
        // into the local favourites widget.
        GenericApiController.fetchPreviousOrders()
        MyApplication.getInstance().settingsMap = null
        if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean(
                "is_login",
                false
            )
        ) {
            // removeObservers before observe keeps one wallet observer per owner, even though this
            // block runs on every resume with the same activity-scoped view model.
            val walletViewModel = ViewModelProvider(this)[WalletViewModel::class.java]
            walletViewModel.requestWalletData()
            walletViewModel.walletBalance.removeObservers(this)
            walletViewModel.walletBalance.observe(this, HomeWalletObserver(this))
        } else {
            // For a logged-out user the wallet chip is hidden, the balance is zeroed both in
            // memory and in preferences, the bottom bar is rebuilt, and the drawer menu adapter is
            // told to redraw.
            flWallet.visibility = View.GONE
            MyApplication.getInstance().storedAmount = 0.0
            PrefUtil.putDouble(this, "wallet_balance", 0.0)
            setupBottomBar()
            try {
                val adapter = leftMenuList.adapter as LeftMenuAdapter?
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Chooses which saved address to mark. In GPS discovery mode with no stored "address_id",
        // it takes the first address that has both coordinates and for which isNewLocation is
        // false. Otherwise it takes the address whose id equals the stored "address_id", ignoring
        // case. Example: stored id "A12" and saved ids "a7" and "a12" give selectedPos 1. With no
        // match selectedPos stays -1.
        val savedAddresses = MyApplication.getInstance().savedAddresses
        val discoveryMode = PrefUtil.getString(this, "discovery_source_value", "")
        var selectedPos = -1
        // Picks the saved address that matches the current location or the stored address id
        if (discoveryMode != null && discoveryMode.contains("gps")
            && StringUtils.isNullOrEmpty(
                PrefUtil.getString(
                    this,
                    "address_id",
                    null
                )
            )
        ) {
            if (savedAddresses != null && savedAddresses.size > 0) {
                var i = 0
                while (i < savedAddresses.size) {
                    if (!StringUtils.isNullOrEmpty(savedAddresses[i].latitude)
                        && !StringUtils.isNullOrEmpty(savedAddresses[i].longitude)
                        && !isNewLocation(savedAddresses[i])
                    ) {
                        selectedPos = i
                        break
                    }
                    i++
                }
            }
        } else if (savedAddresses != null && savedAddresses.size > 0) {
            var i = 0
            while (i < savedAddresses.size) {
                if (!StringUtils.isNullOrEmpty(
                        PrefUtil.getString(
                            this,
                            "address_id",
                            null
                        )
                    ) && savedAddresses[i].address_id.equals(
                        PrefUtil.getString(this, "address_id", null),
                        ignoreCase = true
                    )
                ) {
                    selectedPos = i
                    break
                }
                i++
            }
        }
        // Every address is unmarked first, so that at most the one at selectedPos ends up with
        // isSelected true.
        if (savedAddresses != null) {
            for (addressInIt in savedAddresses) {
                addressInIt.isSelected = false
            }
        }

        var orderType = "Delivery"
        // A matched address is persisted as the current "address_id" and "customer_address_name".
        // The header then shows the delivery footer address under the "deliver to" label. The
        // order-type event is sent only when the delivery preference is also set.
        if (selectedPos > -1) {
            PrefUtil.putString(this, "address_id", savedAddresses[selectedPos].address_id)
            PrefUtil.putString(
                this,
                "customer_address_name",
                savedAddresses[selectedPos].customer_address_name
            )
            savedAddresses[selectedPos].isSelected = true
            address.text = PrefUtil.getString(this, "pref_delivery_footer_address", "")
            tvOrderType.text = resources.getString(R.string.text_deliver_to)
            if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean(
                    "pref_is_delivery",
                    false
                )
            ) {
                tvOrderType.text = resources.getString(R.string.text_deliver_to)
                PrefUtil.putString(
                    this,
                    "pickup_user_address",
                    PrefUtil.getString(this, "address", "")
                )
                MoEBaseEventsHelper.trackOrderType(
                    this,
                    "Delivery",
                    ""
                )
            }
        } else {
            // With no matched address, delivery mode still shows the footer address with an empty
            // store name. Otherwise the stored pickup address is shown and the order_type
            // preference chooses the label and the event values. Example: "P" gives order type
            // "Takeaway" with store "Restaurant", while "DINEIN" gives "Dinein" with an empty
            // store name.
            var storeName: String
            if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean(
                    "pref_is_delivery",
                    false
                )
            ) {
                tvOrderType.text = resources.getString(R.string.text_deliver_to)
                PrefUtil.putString(
                    this,
                    "pickup_user_address",
                    PrefUtil.getString(this, "address", "")
                )
                address.text = PrefUtil.getString(this, "pref_delivery_footer_address", "")
                storeName = ""
            } else {
                address.text = PrefUtil.getString(this, "address", "")
                orderType = "Takeaway"
                // order_type should hold the name of an OrderTypeEnum constant. Anything else,
                // including the empty default, matches no constant and takes the else branch.
                when (OrderTypeEnum.values().firstOrNull { it.name ==
                    PrefUtil.getString(
                        this,
                        "order_type",
                        ""
                    )
                }) {
                    OrderTypeEnum.DINEIN -> {
                        tvOrderType.text = resources.getString(R.string.text_dinein_at)
                        orderType = "Dinein"
                        storeName = ""
                    }

                    OrderTypeEnum.P -> {
                        tvOrderType.text = resources.getString(R.string.text_takeaway_from)
                        storeName = "Restaurant"
                    }

                    OrderTypeEnum.CURBSIDE -> {
                        tvOrderType.text = resources.getString(R.string.text_takeaway_from)
                        storeName = "Drive n Pick"
                    }

                    else -> {
                        // Any other or missing value sends an empty order type and an empty store name.
                        orderType = ""
                        storeName = ""
                    }
                }
            }
            MoEBaseEventsHelper.trackOrderType(this, orderType, storeName)
        }
        // Registration is paired with the unregister in onPause. The static connectionListener is
        // pointed at this activity so that receiver callbacks reach onConnectionChanged.
        registerReceiver(internetReceiver, internetFilter)
        InternetConnectionReceiver.connectionListener = this
        // The store-status request runs on every resume, and its result goes to
        // HomeWidgetObserver.
        loadStoreStatus()
        // Alerts are requested only when a network is available. Otherwise onConnectionChanged
        // requests them once the connection comes back and the offline snackbar exists.
        if (Util.isNetworkAvailable(this)) {
            HomeRepository.loadAlerts().observe(
                this, HomeAlertsObserver(this)
            )
        }
        // The forced-logout check waits one second on the main looper, so its dialog appears after
        // the resume work above has been queued.
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable { forceLogoutIfNeeded(this) },
            1000L
        )
        // Resets two pieces of flow state on every return to home: the stored store id is set to
        // an empty string and the one-click reorder flag to false.
        PrefUtil.putString(this, "irctc_store_id", "")
        PrefUtil.putBoolean(this, "PrefisFromOneClickReOrder", false)

        // Any exception from the cart refresh is printed and does not stop the rest of onResume.
        try {
            MyApplication.getInstance().refreshCartState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean(
                    "is_login", false
                )
            ) {
                // Dynamic shortcuts exist from API 25. For a logged-in user the list is replaced
                // with a single reorder shortcut that opens CartActivity with reorder extras and
                // clears the task. A logged-out user has all dynamic shortcuts removed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    val shortcutManager =
                        getSystemService<ShortcutManager>(ShortcutManager::class.java)
                    shortcutManager!!.removeAllDynamicShortcuts()
                    val shortcuts: MutableList<ShortcutInfo> =
                        ArrayList()
                    Util.getConfigResponse(this)
                    shortcuts.add(
                        ShortcutInfo.Builder(this, "reorder")
                            .setShortLabel(getString(R.string.text_reorder))
                            .setIcon(Icon.createWithResource(this, R.drawable.reorder_icon))
                            .setIntent(
                                Intent(this, CartActivity::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .setAction("com.dominos.action.cart")
                                    .putExtra("isReorder", true)
                                    .putExtra("showTimer", false)
                                    .putExtra("fromOneClick", true)
                            )
                            .build()
                    )
                    shortcutManager.setDynamicShortcuts(shortcuts)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    val shortcutManager =
                        getSystemService<ShortcutManager>(ShortcutManager::class.java)
                    shortcutManager!!.removeAllDynamicShortcuts()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The track bar is considered only when the config enables it. A stored
        // "pref_track_order_id" starts a status request when online, and a missing id hides the
        // bar. When the id exists but there is no network, the bar keeps its current state.
        val configResponse: BaseConfigResponse? = Util.getConfigResponse(this)
        if (configResponse != null && configResponse.showTrackView) {
            if (!StringUtils.isNullOrEmpty(
                    PrefUtil.getString(
                        this,
                        "pref_track_order_id",
                        ""
                    )
                )
            ) {
                if (Util.isNetworkAvailable(this)) {
                    HomeRepository.loadTrackOrderStatus(
                        PrefUtil.getString(
                            this,
                            "pref_track_order_id",
                            ""
                        )
                    ).observe(
                        this, HomeTrackOrderObserver(this)
                    )
                }
            } else {
                hideTrackOrderBar()
            }
        }
        // super.onResume is called last, after all of the state above has been set. The framework
        // only requires that it is called somewhere in the method.
        flOverLay.visibility = View.GONE
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Hiding the bar before the screen pauses keeps a stale order from being visible when the
        // user comes back. The catch also absorbs the exception that unregisterReceiver throws
        // when the receiver is not registered.
        try {
            hideTrackOrderBar()
            if (null != internetReceiver) unregisterReceiver(internetReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The settings item is consumed and does nothing. Every other item goes to the superclass,
     * which includes the drawer handling of BaseDrawerActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_settings) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Offline: the first time with a toolbar present, an indefinite snackbar is created and shown,
     * and later calls show the existing one again. Online: a reload and dismiss happen only if a
     * snackbar exists, so a screen that was never offline makes no extra requests.
     */
    override fun onConnectionChanged() {
        if (!Util.isNetworkAvailable(this)) {
            if (null == snackbar2) {
                if (toolbar2 != null) {
                    snackbar2 = Util.makeSnackbar(
                        this,
                        toolbar2,
                        resources.getString(R.string.text_internet_connection_lost),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar2!!.show()
                }
            } else {
                snackbar2!!.show()
            }
        } else {
            if (null != snackbar2) {
                loadStoreStatus()
                refreshOnReconnect()
                snackbar2!!.dismiss()
            }
        }
    }

    /**
     * Repeats what onResume fetches only while online: the alerts and, when the config shows the
     * track bar, the status of the tracked order.
     */
    fun refreshOnReconnect() {
        HomeRepository.loadAlerts().observe(this, HomeAlertsObserver(this))
        // The track-order request is added only under the same conditions as in onResume: the
        // config enables the track view and a track order id is stored.
        val configResponse: BaseConfigResponse? = Util.getConfigResponse(this)
        val trackOrderId = PrefUtil.getString(this, "pref_track_order_id", "")
        if (configResponse != null && configResponse.showTrackView && !StringUtils.isNullOrEmpty(trackOrderId)) {
            HomeRepository.loadTrackOrderStatus(trackOrderId).observe(this, HomeTrackOrderObserver(this))
        }
    }

    /**
     * Resetting both first-time flags makes the next start record the screen view and the banner
     * event again. The track bar is hidden and the shine animation stopped while the screen is not
     * visible.
     */
    override fun onStop() {
        firstResume = true
        firstTrackEvent = true
        hideTrackOrderBar()
        ivShine!!.clearAnimation()
        super.onStop()
    }

    /**
     * These five permission and GPS callbacks are required by IPermissionListener and do nothing
     * here.
     */
    override fun onPermissionGranted() {}
    override fun onPermissionDenied() {}
    override fun onPermissionDeniedPermanently() {}
    override fun onGpsEnabled() {}
    override fun onGpsDisabled() {}

    /**
     * Accepts either a plain product id or exactly three "|"-separated parts, of which only the
     * first is used. dropLastWhile removes trailing empty parts. Example: "123|a|b" looks up
     * "123", while "123|a|" splits to two parts and adds nothing. A product with no id is also
     * ignored. The cart count is raised before the cart row is written, with a quantity of "1".
     */
    fun addProductToCart(productRef: String) {
        try {
            val products: MenuProducts?
            if (productRef.contains("|")) {
                val parts = productRef.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                products = if (parts.size == 3) {
                    MenuORM.getMenuProduct(parts[0])
                } else {
                    null
                }
            } else {
                products = MenuORM.getMenuProduct(productRef)
            }
            if (products != null && !StringUtils.isNullOrEmpty(products.productId)) {
                Util.incrementCartCount(products.productId, "1", products.qtyModifiable)
                CartORM.addToCart(
                    this,
                    null,
                    Gson().toJson(products),
                    products.productId,
                    Util.getProductKey(products),
                    "1"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the "xxx" placeholder in CHECK_STORE_STATUS with the stored store id, which is
     * empty when none is stored. The widget LiveData result is handled by HomeWidgetObserver.
     */
    fun loadStoreStatus() {
        HomeRepository.loadHomeWidgets(
            Constants.CHECK_STORE_STATUS.replace(
                "xxx",
                PrefUtil.getString(
                    this,
                    "store_id",
                    ""
                )
            )
        ).observe(
            this, HomeWidgetObserver(this)
        )
    }

    /**
     * Hides the bar and shrinks the trailing spacer to 80 dp, the same height renderHomeWidgets
     * gives it while the bar is hidden. With no children the index is -1, getChildAt returns null
     * and the resize is skipped.
     */
    fun hideTrackOrderBar() {
        llTrackOrder!!.visibility = View.GONE
        shadowBottom!!.visibility = View.VISIBLE
        try {
            val trackView =
                scrollContent?.getChildAt(scrollContent!!.childCount - 1)
            trackView?.minimumHeight = Util.densityToPx(this, 80f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The counterpart of hideTrackOrderBar. It shows the bar, removes the shadow and grows the
     * last child of scrollContent to 156 dp so the bar does not cover the final widget.
     */
    fun showTrackOrderBar() {
        llTrackOrder!!.visibility = View.VISIBLE
        shadowBottom!!.visibility = View.GONE
        try {
            val trackView =
                scrollContent?.getChildAt(scrollContent!!.childCount - 1)
            trackView?.minimumHeight = Util.densityToPx(this, 156f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The exit event is recorded on every press, including the first one that only shows the
     * toast. A second press within the reset window calls finishAffinity, falls back to finish if
     * that throws, and then hands the press to the superclass.
     */
    override fun onBackPressed() {
        trackAppExit("Home Screen")
        if (backPressedOnce) {
            try {
                finishAffinity()
            } catch (e: Exception) {
                finish()
                e.printStackTrace()
            }
            super.onBackPressed()
            return
        }
        backPressedOnce = true
        Util.showToast(this, getString(R.string.text_back_again_exit))
        Handler().postDelayed(
            HomeActivityResetBackPress(this),
            2000L
        )
    }

    /**
     * Stage text must be numeric, because toInt throws otherwise. Stage 9 is the finished state:
     * types "P", "DINEIN" and "CURB" get the picked-up text and every other type gets the
     * delivered text. In both cases help is shown and the button reads "ok got it".
     */
    fun updateTrackOrderStatus(trackOrderResponse: TrackOrderResponse?) {
        if (!isFinishing && trackOrderResponse != null) {
            val stage = trackOrderResponse.tracker.stage.toInt()
            if (stage == 9) {
                lastDeliveryType = trackOrderResponse.orderSummary.deliveryType
                val storeId = trackOrderResponse.orderSummary.store.id
                showTrackOrderBar()
                layoutBottomTrack!!.visibility = View.VISIBLE
                if (trackOrderResponse.orderSummary.deliveryType == "P") {
                    MoEHomeEventsHelper.trackOrderTracking(
                        this,
                        trackOrderResponse.orderSummary.orderId,
                        "Order Picked up"
                    )
                    deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_delivered))
                    deliveryText!!.text = getString(R.string.order_picked_up)
                    orderDetails!!.setFormattedText(
                        resources.getString(R.string.order_no), trackOrderResponse
                            .orderSummary.store.orderId
                    )
                    needHelp!!.visibility = View.VISIBLE
                    trackOrderButton!!.text = getString(R.string.ok_got_it)
                } else if (trackOrderResponse.orderSummary.deliveryType == "DINEIN") {
                    MoEHomeEventsHelper.trackOrderTracking(
                        this,
                        trackOrderResponse.orderSummary.orderId,
                        "Order Picked up"
                    )
                    deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_delivered))
                    deliveryText!!.text = getString(R.string.order_picked_up)
                    orderDetails!!.setFormattedText(
                        resources.getString(R.string.order_no), trackOrderResponse
                            .orderSummary.store.orderId
                    )
                    needHelp!!.visibility = View.VISIBLE
                    trackOrderButton!!.text = getString(R.string.ok_got_it)
                } else if (trackOrderResponse.orderSummary.deliveryType == "CURB") {
                    MoEHomeEventsHelper.trackOrderTracking(
                        this,
                        trackOrderResponse.orderSummary.orderId,
                        "Order Picked up"
                    )
                    deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_delivered))
                    deliveryText!!.text = getString(R.string.order_picked_up)
                    orderDetails!!.setFormattedText(
                        resources.getString(R.string.order_no), trackOrderResponse
                            .orderSummary.store.orderId
                    )
                    needHelp!!.visibility = View.VISIBLE
                    trackOrderButton!!.text = getString(R.string.ok_got_it)
                } else {
                    MoEHomeEventsHelper.trackOrderTracking(
                        this,
                        trackOrderResponse.orderSummary.orderId,
                        "Delivered"
                    )
                    deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_delivered))
                    deliveryText!!.text = getString(R.string.Your_order_is_delivered)
                    orderDetails!!.setFormattedText(
                        resources.getString(R.string.order_no), trackOrderResponse
                            .orderSummary.store.orderId
                    )
                    needHelp!!.visibility = View.VISIBLE
                    trackOrderButton!!.text = getString(R.string.ok_got_it)
                }
            } else {
                // For stages other than 9 the bar is shown before the switch. An unhandled stage
                // such as 3 is then hidden again within the same call.
                showTrackOrderBar()
                layoutBottomTrack!!.visibility = View.VISIBLE
                lastDeliveryType = trackOrderResponse.orderSummary.deliveryType
                when (stage) {
                    1 -> {
                        MoEHomeEventsHelper.trackOrderTracking(
                            this,
                            trackOrderResponse.orderSummary.orderId,
                            "Confirmed"
                        )
                        deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_confirmed))
                        deliveryText!!.text = getString(R.string.Your_order_is_Confirmed)
                        orderDetails!!.setFormattedText(
                            resources.getString(R.string.order_no_with_date),
                            trackOrderResponse.orderSummary.store.orderId,
                            DateUtil.formatTimeLower(trackOrderResponse.orderSummary.orderTimeStamp)
                        )
                        needHelp!!.visibility = View.GONE
                        trackOrderButton!!.text = getString(R.string.pop_track)
                    }

                    2 -> {
                        MoEHomeEventsHelper.trackOrderTracking(
                            this,
                            trackOrderResponse.orderSummary.orderId,
                            "In Kitchen"
                        )
                        deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_prepared))
                        deliveryText!!.text = getString(R.string.Your_order_is_being_Prepared)
                        orderDetails!!.setFormattedText(
                            resources.getString(R.string.order_no_with_date),
                            trackOrderResponse.orderSummary.store.orderId,
                            DateUtil.formatTimeLower(trackOrderResponse.orderSummary.orderTimeStamp)
                        )
                        needHelp!!.visibility = View.GONE
                        trackOrderButton!!.text = getString(R.string.pop_track)
                    }

                    // Stage 4 splits by delivery type. Two types are compared ignoring case and
                    // the others exactly, so "d" counts as dispatched but "p" matches no branch.
                    // With no match the previous icon and text stay, while help and the button
                    // label are still reset.
                    4 -> {
                        if (trackOrderResponse.orderSummary.deliveryType.equals(
                                "D", ignoreCase = true
                            )
                            || trackOrderResponse.orderSummary.deliveryType.equals(
                                "IRCTC", ignoreCase = true
                            )
                        ) {
                            MoEHomeEventsHelper.trackOrderTracking(
                                this,
                                trackOrderResponse.orderSummary.orderId,
                                "Dispatched"
                            )
                            deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_dispatched))
                            deliveryText!!.text = getString(R.string.Your_order_is_dispatched)
                            orderDetails!!.setFormattedText(
                                resources.getString(R.string.order_no_with_date),
                                trackOrderResponse.orderSummary.store.orderId,
                                DateUtil.formatTimeLower(trackOrderResponse.orderSummary.orderTimeStamp)
                            )
                        } else if (trackOrderResponse.orderSummary.deliveryType == "P") {
                            MoEHomeEventsHelper.trackOrderTracking(
                                this,
                                trackOrderResponse.orderSummary.orderId,
                                "Ready for pickup"
                            )
                            deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_ready_to_pickup))
                            deliveryText!!.text = getString(R.string.text_order_is_ready)
                            orderDetails!!.setFormattedText(
                                resources.getString(R.string.order_no_with_date),
                                trackOrderResponse.orderSummary.store.orderId,
                                DateUtil.formatTimeLower(trackOrderResponse.orderSummary.orderTimeStamp)
                            )
                        } else if (trackOrderResponse.orderSummary.deliveryType == "DINEIN") {
                            MoEHomeEventsHelper.trackOrderTracking(
                                this,
                                trackOrderResponse.orderSummary.orderId,
                                "Ready for pickup"
                            )
                            deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_ready_to_pickup))
                            deliveryText!!.text = getString(R.string.text_order_is_ready)
                            orderDetails!!.setFormattedText(
                                resources.getString(R.string.order_no_with_date),
                                trackOrderResponse.orderSummary.store.orderId,
                                DateUtil.formatTimeLower(trackOrderResponse.orderSummary.orderTimeStamp)
                            )
                        } else if (trackOrderResponse.orderSummary.deliveryType == "CURB") {
                            MoEHomeEventsHelper.trackOrderTracking(
                                this,
                                trackOrderResponse.orderSummary.orderId,
                                "Ready for pickup"
                            )
                            deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.order_ready_to_pickup))
                            deliveryText!!.text =
                                getString(R.string.text_your_order_is_ready_for_drivenpick)
                            orderDetails!!.setFormattedText(
                                resources.getString(R.string.order_no_with_date),
                                trackOrderResponse.orderSummary.store.orderId,
                                DateUtil.formatTimeLower(trackOrderResponse.orderSummary.orderTimeStamp)
                            )
                        }
                        needHelp!!.visibility = View.GONE
                        trackOrderButton!!.text = getString(R.string.pop_track)
                    }

                    // A cancelled order removes "pref_track_order_id". The next onResume then
                    // finds no id and hides the bar instead of requesting the status again.
                    5 -> {
                        MoEHomeEventsHelper.trackOrderTracking(
                            this,
                            trackOrderResponse.orderSummary.orderId,
                            "Cancelled"
                        )
                        deliveryIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ic_order_failed))
                        deliveryText!!.text = getString(R.string.Your_order_is_cancelled)
                        orderDetails!!.setFormattedText(
                            resources.getString(R.string.order_no),
                            trackOrderResponse.orderSummary.store.orderId
                        )
                        needHelp!!.visibility = View.VISIBLE
                        trackOrderButton!!.text = getString(R.string.ok_got_it)
                        PrefUtil.remove(this, "pref_track_order_id")
                    }

                    else -> {
                        hideTrackOrderBar()
                    }
                }
            }
        } else {
            hideTrackOrderBar()
        }
        // The banner is reported once per visible period, and only when the bar ended up visible.
        // The help-and-got-it layout reports a fixed label, and the in-progress layout reports the
        // current button text.
        if (firstTrackEvent && llTrackOrder!!.visibility == View.VISIBLE) {
            firstTrackEvent = false

            if (needHelp!!.visibility == View.VISIBLE) {
                trackHomeEvent("got it or help", true)
            } else {
                trackHomeEvent(trackOrderButton!!.text.toString(), true)
            }
        }
    }

    /**
     * Only one, two or three images are handled, and any other count does nothing. Only the
     * three-image case sets a timer on the view: animDuration when it is non-zero, otherwise 3000
     * ms. The !! on the view lookup requires R.id.animation in the layout.
     */
    fun showSnowflakeAnimation(anim: Anim) {
        val snowFlakeView = findViewById<SnowflakeView>(R.id.animation)!!
        if (anim.animImages.size == 1) {
            Glide.with(this).load(
                Util.getCdnUrl(
                    this,
                    anim.animImages[0]
                )
            ).into(
                HomeSnowflakeBitmapTarget(
                    this,
                    snowFlakeView
                )
            )
        }
        if (anim.animImages.size == 2) {
            Glide.with(this).load(
                Util.getCdnUrl(this, anim.animImages[0])
            ).into(
                HomeLeftBitmapTarget(this)
            )
            Glide.with(this)
                .load(Util.getCdnUrl(this, anim.animImages[1])).into(
                    HomeRightBitmapUpdateTarget(
                        this, snowFlakeView
                    )
                )
        }
        if (anim.animImages.size == 3) {
            Glide.with(this).load(
                Util.getCdnUrl(this, anim.animImages[0])
            ).into(
                HomeLeftBitmapFallbackTarget(this)
            )
            Glide.with(this).load(
                Util.getCdnUrl(this, anim.animImages[1])
            ).into(
                HomeRightBitmapTarget(this)
            )
            Glide.with(this).load(
                Util.getCdnUrl(this, anim.animImages[2])
            ).into(
                HomeCombinedBitmapTarget(
                    this, snowFlakeView
                )
            )
            if (0L != anim.animDuration) {
                snowFlakeView.setTimer(anim.animDuration)
            } else {
                snowFlakeView.setTimer(3000L)
            }
        }
    }

    /**
     * A background image is loaded only when the theme has a non-empty bgImageUrl, and only then
     * is the scroll listener attached. An animation type of "christmas" (any case) with images
     * starts the snowflakes, and "newyear" starts the fireworks. Every failure is printed and does
     * not reach the caller.
     */
    fun applyThemeBackground(baseWidgetResponse: BaseWidgetResponse) {
        try {
            if (null != baseWidgetResponse.data.theme) {
                if (!StringUtils.isNullOrEmpty(
                        baseWidgetResponse.data.theme.bgImageUrl
                    )
                ) {
                    val bgImgUrl =
                        baseWidgetResponse.data.theme.bgImageUrl
                    try {
                        Glide.with(this).load(
                            Util.getCdnUrl(this, bgImgUrl)
                        ).into(
                            HomeBackgroundTarget(this)
                        )
                        nsvHome.setOnScrollChangeListener(
                            HomeScrollChangeListener(
                                this
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (null != baseWidgetResponse.data.theme.anim) {
                    try {
                        if ("christmas".equals(
                                baseWidgetResponse.data.theme.anim.animType,
                                ignoreCase = true
                            )
                        ) {
                            if ((baseWidgetResponse.data.theme.anim.animImages != null)
                                && (baseWidgetResponse.data.theme.anim.animImages.size > 0)
                            ) {
                                showSnowflakeAnimation(
                                    baseWidgetResponse.data.theme.anim
                                )
                            }
                        } else if (baseWidgetResponse.data.theme.anim
                                .animType
                                .equals("newyear", ignoreCase = true)
                        ) {
                            showNewYearAnimation(baseWidgetResponse.data.theme.anim)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A duration of 0 falls back to 3000 ms. For one, two or three images it loads each one into
     * its own target and starts a follow-up timer that wraps a firework timer built with that
     * duration. Other image counts do nothing, and any exception is printed.
     */
    fun showNewYearAnimation(anim: Anim?) {
        try {
            val animDuration: Long
            animDuration = if (anim?.animDuration != 0L) {
                anim?.animDuration!!
            } else {
                3000
            }
            if ((anim?.animImages != null) && (anim.animImages.size > 0)) {
                if (anim.animImages.size == 1) {
                    Glide.with(this).load(
                        Util.getCdnUrl(this, anim.animImages[0])
                    ).into(
                        HomeActivityBitmapTargetOne(this)
                    )
                    val bitmapListener =
                        HomeActivityFireworkTimerA(
                            this,
                            animDuration
                        )
                    HomeActivityFollowUpTimerA(this, bitmapListener).start()
                }
                if (anim.animImages.size == 2) {
                    Glide.with(this).load(
                        Util.getCdnUrl(this, anim.animImages[0])
                    ).into(
                        HomeActivityBitmapTargetTwo(this)
                    )
                    Glide.with(this)
                        .load(Util.getCdnUrl(this, anim.animImages[1]))
                        .into(
                            HomeActivityBitmapTargetFour(
                                this
                            )
                        )
                    val bitmapListener =
                        HomeActivityFireworkTimerB(
                            this,
                            animDuration
                        )
                    HomeActivityFollowUpTimerB(this, bitmapListener).start()
                }
                if (anim.animImages.size == 3) {
                    Glide.with(this)
                        .load(Util.getCdnUrl(this, anim.animImages[0])).into(
                            HomeActivityBitmapTargetThree(
                                this
                            )
                        )
                    Glide.with(this)
                        .load(Util.getCdnUrl(this, anim.animImages[1]))
                        .into(
                            HomeActivityBitmapTargetQ(
                                this
                            )
                        )
                    Glide.with(this)
                        .load(Util.getCdnUrl(this, anim.animImages[2]))
                        .into(
                            HomeActivityRocketTarget(
                                this
                            )
                        )
                    val bitmapListener =
                        HomeActivityFireworkTimerC(
                            this,
                            animDuration
                        )
                    HomeActivityFollowUpTimerC(this, bitmapListener).start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The map screen opens only when both coordinates are non-zero, location permission is held
     * and GPS is on. Example: latitude 12.9 with longitude 0.0 falls back to the search with the
     * DELIVERY type. The map screen is started for request code 3017, which onActivityResult
     * answers by checking the store status again.
     */
    override fun onDeliverySelected() {
        if (latitude != 0.0 && longitude != 0.0) {
            val latitudeLongitudeModel =
                LatitudeLongitudeModel(latitude, longitude)
            if (locationPermissionUtils!!.hasLocationPermission()) {
                if (LocationPermissionUtils.isGpsEnabled(this)) {
                    NordaNoDataInitializer.setSource("Home Screen")
                    val intent2 = Intent(
                        this@HomeActivity,
                        NextGenSetDeliveryLocationActivity::class.java
                    )
                        .putExtra("from", "homeScreen")
                        .putExtra("latitude_longitude", latitudeLongitudeModel)
                        .putExtra("action", "pick_delivery_location")

                    startActivityForResult(intent2, 3017)
                } else {
                    openLocationSearch(OrderTypeEnum.DELIVERY.name)
                }
            } else {
                openLocationSearch(OrderTypeEnum.DELIVERY.name)
            }
        } else {
            openLocationSearch(OrderTypeEnum.DELIVERY.name)
        }
    }

    /**
     * Uses the same checks as onDeliverySelected but opens the store chooser with the chosen order
     * type, and it is started without expecting a result. Any failed check sends the same order
     * type to the location search.
     */
    override fun onOrderTypeSelected(orderType: String) {
        if (latitude != 0.0 && longitude != 0.0) {
            val latitudeLongitudeModel =
                LatitudeLongitudeModel(latitude, longitude)
            if (locationPermissionUtils!!.hasLocationPermission()) {
                if (LocationPermissionUtils.isGpsEnabled(this)) {
                    NordaNoDataInitializer.setSource("Home Screen")
                    val intent2 = Intent(
                        this@HomeActivity,
                        NextGenSelectTakeAwayOrDineInStoreActivity::class.java
                    )
                        .putExtra("from", "homeScreen")
                        .putExtra("latitude_longitude", latitudeLongitudeModel)
                        .putExtra("order_type", orderType)

                    startActivity(intent2)
                } else {
                    openLocationSearch(orderType)
                }
            } else {
                openLocationSearch(orderType)
            }
        } else {
            openLocationSearch(orderType)
        }
    }

    /**
     * The order type is passed through unchanged, so it may be null or empty. The address click,
     * for example, passes the stored "order_type" with an empty default.
     */
    fun openLocationSearch(orderType: String?) {
        NordaNoDataInitializer.setSource("Home Screen")
        val intent2 = Intent(
            this@HomeActivity,
            NextGenSearchLocationActivity::class.java
        )
            .putExtra("from", "homeScreen")
            .putExtra("order_type", orderType)
        startActivity(intent2)
    }

    /**
     * Builds a new widget on each call and makes the bottom bar visible before loading its links.
     * It is called from renderHomeWidgets and from the logged-out path of onResume, so the bar is
     * rebuilt on every render.
     */
    fun setupBottomBar() {
        bottomBarWidget = BottomBarWidget()
        bottomBarWidget!!.activity = this
        val bottomBarLayout =
            findViewById<FrameLayout>(R.id.ll_bottom_link)!!
        val rvBottomLinks = findViewById<RecyclerView>(R.id.bottomlink_list)
        bottomBarLayout.visibility = View.VISIBLE
        bottomBarWidget!!.loadWidgetData(rvBottomLinks)
    }

    /**
     * The stored amount is truncated to an Int, not rounded. Example: 150.75 shows "150", and 0.99
     * becomes 0 and hides the chip.
     */
    fun updateWalletBalance() {
        val walletbal: Int =
            MyApplication.getInstance().storedAmount.toInt()
        if (walletbal > 0) {
            flWallet.visibility = View.VISIBLE
            tvWalletAmount.text = walletbal.toString() + ""
            ivShine!!.startAnimation(shineAnimation)
        } else {
            flWallet.visibility = View.GONE
        }
    }

    /**
     * Only request code 3017 triggers the store-status check. The in-app update controller is
     * fetched after every result, whatever the code.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3017) {
            checkStoreOnlineStatus()
        }
        InAppUpdateController.getInstance(this)
    }

    /**
     * Wraps the active-order banner event with the current source and lastDeliveryType. The skip
     * flag is passed through unchanged, and any failure is printed without reaching the caller.
     */
    fun trackHomeEvent(cta: String, skip: Boolean) {
        try {
            AmpHomeEventsHelper.trackActiveOrderBanner(
                this,
                NordaNoDataInitializer.source,
                cta,
                lastDeliveryType,
                skip
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * First case: a store status of 0 while the offline-handling flag is false. A missing status
     * reads as -1 and does not match. A non-empty message is shown once, then the message, status
     * and flag keys are removed so the dialog is not repeated. Example: status 0, flag false,
     * message "Closed" shows the dialog and records two events. When the message is empty, nothing
     * happens and the keys stay.
     */
    fun checkStoreOnlineStatus() {
        if (getSharedPreferences(
                "dominos_preference", MODE_PRIVATE
            ).getInt("pref_store_online_status", -1) == 0 && !getSharedPreferences(
                "dominos_preference", MODE_PRIVATE
            ).getBoolean("pref_offline_store_handling", false)
        ) {
            if (!StringUtils.isNullOrEmpty(
                    PrefUtil.getString(
                        this,
                        "pref_store_offline_msg",
                        ""
                    )
                )
            ) {
                var msg = PrefUtil.getString(
                    this,
                    "pref_store_offline_msg",
                    this.resources.getString(
                        R.string.text_store_offline
                    )
                )
                if (StringUtils.isNullOrEmpty(msg)) {
                    msg = this.resources.getString(R.string.text_store_offline)
                }
                DialogUtil.showDefaultDialog(
                    this,
                    resources.getString(R.string.text_oops_small),
                    msg,
                    resources.getString(R.string.text_ok),
                    "",
                    HomeNoOpDialogClickListener(),
                    0,
                    101
                )
                PrefUtil.remove(this, "pref_store_offline_msg")
                PrefUtil.remove(this, "pref_store_online_status")
                PrefUtil.remove(this, "pref_offline_store_handling")
                try {
                    trackOfflineMessage(
                        this,
                        msg,
                        "Home Screen"
                    )
                    AmpGenericEventHelper.trackStoreOffline(
                        this,
                        msg,
                        "Home Screen",
                        NordaNoDataInitializer.source
                    )
                } catch (exception: java.lang.Exception) {
                    exception.printStackTrace()
                }
            }
        } else if (!getSharedPreferences(
                "dominos_preference", MODE_PRIVATE
            ).getBoolean("pref_is_delivery", false) && !getSharedPreferences(
                "dominos_preference", MODE_PRIVATE
            ).getBoolean("pref_station_online_status", false)
        ) {
            if (!StringUtils.isNullOrEmpty(
                    PrefUtil.getString(
                        this,
                        "pref_station_offline_msg",
                        ""
                    )
                )
            ) {
                var msg = PrefUtil.getString(
                    this,
                    "pref_station_offline_msg",
                    resources.getString(R.string.text_store_offline)
                )
                if (StringUtils.isNullOrEmpty(msg)) msg =
                    resources.getString(R.string.text_station_offline)
                DialogUtil.showDefaultDialog(
                    this,
                    resources.getString(R.string.text_oops_small),
                    msg,
                    resources.getString(R.string.text_ok),
                    "",
                    HomeNoOpDialogClickListenerTwo(),
                    0,
                    101
                )
                PrefUtil.remove(this, "pref_station_offline_msg")
                PrefUtil.remove(this, "pref_station_online_status")
                try {
                    trackOfflineMessage(
                        this,
                        msg,
                        "Home Screen"
                    )
                    AmpGenericEventHelper.trackStoreOffline(
                        this,
                        msg,
                        "Home Screen",
                        NordaNoDataInitializer.source
                    )
                } catch (exception: java.lang.Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * One handler serves four views bound by ButterKnife. Any other id falls through to the empty
     * else branch.
     */
    @OnClick(R.id.address_ll, R.id.cart_btn, R.id.track_order_button, R.id.tv_need_help)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.address_ll -> {
                try {
                    AmpBaseEventsHelper.trackBaseEvent(
                        this,
                        "Click",
                        "click",
                        "select address",
                        "address section",
                        null,
                        "select address bar clicked",
                        null,
                        "Home Screen",
                        NordaNoDataInitializer.source
                    )
                    // The location search receives the stored "order_type", with an empty string
                    // when none is stored, so the search opens in the user's current mode.
                    openLocationSearch(PrefUtil.getString(this, "order_type", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.cart_btn -> {
                if (Util.isNetworkAvailable(this)) {
                    NordaNoDataInitializer.setSource("Home Screen")
                    val name = HomeActivity::class.java.name
                    val cartIntent = Intent(this, CartActivity::class.java)
                    if (!StringUtils.isNullOrEmpty(name)) {
                        cartIntent.putExtra("is_from", name)
                    }
                    startActivity(cartIntent)
                } else {
                    Util.showToast(this, "Please Check Your Internet Connectivity.")
                }
            }

            // The branch depends on the visible button text. "ok got it" logs the final status,
            // which is "cancelled" for stage 5 and "delivered" otherwise, clears the stored track
            // id and hides the bar. Any other text opens OrderStatusActivity with the
            // trackOrderResponse field, which may be null. Both paths then record a "Track" event.
            R.id.track_order_button -> {
                if (trackOrderButton!!.text.toString()
                        .equals(getString(R.string.ok_got_it), ignoreCase = true)
                ) {
                    if (::homeViewModel.isInitialized) {
                        val response = trackOrderResponse
                        if (response != null) {
                            var status = "delivered"
                            try {
                                if (response.tracker.stage.toInt() == 5) {
                                    status = "cancelled"
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val orderSummary = response.orderSummary
                            HomeRepository.logOrderStatus(
                                orderSummary.store.id,
                                orderSummary.orderId,
                                status
                            )
                            PrefUtil.remove(this, "pref_track_order_id")
                            trackHomeEvent(trackOrderButton!!.text.toString(), false)
                        }
                    }
                    hideTrackOrderBar()
                } else {
                    startActivity(
                        Intent(this, OrderStatusActivity::class.java)
                            .putExtra("from", "is_from_home")
                            .putExtra("order_status_response", trackOrderResponse)
                    )
                }
                try {
                    trackHomeEvent("Track", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NordaNoDataInitializer.setSource("Home Screen")
            }

            // A logged-in user gets the chat bot with an empty topic. Otherwise the store order
            // id, order id and timestamp are read from trackOrderResponse, which must be non-null
            // here because of the !!.
            R.id.tv_need_help -> {
                if (getSharedPreferences("dominos_preference", MODE_PRIVATE)
                        .getBoolean("is_login", false)
                ) {
                    openChatBot("", null, null, null, "Home Screen")
                } else {
                    val orderSummary = trackOrderResponse!!.orderSummary
                    openChatBot(
                        "thank-you-page",
                        orderSummary.store.orderId,
                        orderSummary.orderId,
                        "${trackOrderResponse!!.orderSummary.orderTimeStamp}",
                        "Home Screen"
                    )
                }
                try {
                    trackHomeEvent("help", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
            }
        }
    }

    companion object {
        const val DEFAULT_CONSTANT = 0

        @JvmStatic
        fun updateTrackOrderView(activity: HomeActivity, response: TrackOrderResponse) {
            val trackOrderView = activity.scrollContent!!.findViewWithTag<View>(
                "trackorder"
            )
            if (trackOrderView != null) {
                val ivConfirmed =
                    trackOrderView.findViewById<ImageView>(R.id.iv_confirmed)!!
                val ivBaked =
                    trackOrderView.findViewById<ImageView>(R.id.iv_baked)!!
                val ivDispatched =
                    trackOrderView.findViewById<ImageView>(R.id.iv_dispatched)!!
                val ivDelivered =
                    trackOrderView.findViewById<ImageView>(R.id.iv_delivered)!!
                val tvConfirmed =
                    trackOrderView.findViewById<TextView>(R.id.tv_confirmed)!!
                val tvBaked =
                    trackOrderView.findViewById<TextView>(R.id.tv_baked)!!
                val tvDispatched =
                    trackOrderView.findViewById<TextView>(R.id.tv_dispatched)!!
                val tvDelivered =
                    trackOrderView.findViewById<TextView>(R.id.tv_delivered)!!
                val rlDelivered =
                    trackOrderView.findViewById<RelativeLayout>(R.id.rl_delivered)!!
                val llTrackOrder =
                    trackOrderView.findViewById<LinearLayout>(R.id.ll_trackorder)!!
                val tvTrackOrderId =
                    trackOrderView.findViewById<CustomTextView>(R.id.tv_trackorder_id)!!
                val tvTrackOrderItems =
                    trackOrderView.findViewById<TextView>(R.id.tv_trackorder_items)!!
                val vConfirmed = trackOrderView.findViewById<View>(R.id.v_confirmed)!!
                val vBaked = trackOrderView.findViewById<View>(R.id.v_baked)!!
                val vDispatched =
                    trackOrderView.findViewById<View>(R.id.v_dispatched)!!
                val vDelivered =
                    trackOrderView.findViewById<View>(R.id.v_delivered_left)!!
                val vBakedLeft = trackOrderView.findViewById<View>(R.id.v_baked_left)!!
                val vDispatchedLeft =
                    trackOrderView.findViewById<View>(R.id.v_dispatched_left)!!
                val viewItems =
                    trackOrderView.findViewById<View>(R.id.track_view_items)
                val widgetInfoLayout =
                    trackOrderView.findViewById<RelativeLayout>(R.id.widgetInfoLayout)
                val llEasyOrder =
                    trackOrderView.findViewById<LinearLayout>(R.id.ll_easy_order)!!
                val widgetTitle =
                    trackOrderView.findViewById<TextView>(R.id.widgetTitle)!!
                val txtViewMore =
                    trackOrderView.findViewById<TextView>(R.id.txtViewMore)!!
                val orderId =
                    trackOrderView.findViewById<CustomTextView>(R.id.tv_order_id)
                val orderIdfail =
                    trackOrderView.findViewById<TextView>(R.id.tv_order_failure)
                val tvSetAsFavourite =
                    trackOrderView.findViewById<TextView>(R.id.tv_set_as_fav)
                val tvUnFavourite =
                    trackOrderView.findViewById<TextView>(R.id.tv_fav)
                val itemCount =
                    trackOrderView.findViewById<CustomTextView>(R.id.tv_items_count)
                val items = trackOrderView.findViewById<TextView>(R.id.tv_items)
                val orderDate =
                    trackOrderView.findViewById<CustomTextView>(R.id.tv_order_date)
                val orderAmt =
                    trackOrderView.findViewById<CustomTextView>(R.id.tv_amount)
                val reorder = trackOrderView.findViewById<TextView>(R.id.tv_reorder)
                val orderFav =
                    trackOrderView.findViewById<TextView>(R.id.tv_reorder_fav)
                val imageView = trackOrderView.findViewById<TextView>(R.id.tv_txt)
                val view = trackOrderView.findViewById<View>(R.id.view_items)
                txtViewMore.text = "Track Order"
                widgetTitle.text = "Order Status"
                llTrackOrder.visibility = View.VISIBLE
                llEasyOrder.visibility = View.GONE
                tvTrackOrderId.setFormattedText(
                    activity.resources.getString(R.string.order_no),
                    response.orderSummary.store.orderId
                )
                tvTrackOrderItems.text = Util.joinProductNames(
                    activity,
                    response.orderSummary.items
                )

                if (response.tracker.stage.equals("5", ignoreCase = true)) {
                    activity.scrollContent!!.removeView(trackOrderView)
                    PrefUtil.putString(activity, "pref_last_order_id", "")
                    MoEHomeEventsHelper.trackOrderTracking(
                        activity,
                        response.orderSummary.orderId,
                        "Cancelled"
                    )
                } else {
                    // The delivery type chooses the third step. "D" and the dispatch-style type
                    // show the delivered row and the dispatched label. The pickup, dine-in and
                    // curbside types hide the delivered row and relabel the step as ready for
                    // pickup. An unknown type leaves the layout defaults.
                    if (response.orderSummary.deliveryType == "D") {
                        rlDelivered.visibility = View.VISIBLE
                        vDispatched.visibility = View.VISIBLE
                        tvDispatched.text =
                            activity.resources.getString(R.string.text_dispatched)
                    } else if (response.orderSummary.deliveryType == "P") {
                        rlDelivered.visibility = View.GONE
                        vDispatched.visibility = View.GONE
                        tvDispatched.text =
                            activity.resources.getString(R.string.text_ready_for_pickup)
                    } else if (response.orderSummary.deliveryType == "DINEIN") {
                        rlDelivered.visibility = View.GONE
                        vDispatched.visibility = View.GONE
                        tvDispatched.text =
                            activity.resources.getString(R.string.text_ready_for_pickup)
                    } else if (response.orderSummary.deliveryType == "CURB") {
                        rlDelivered.visibility = View.GONE
                        vDispatched.visibility = View.GONE
                        tvDispatched.text =
                            activity.resources.getString(R.string.text_ready_for_pickup)
                    } else if (response.orderSummary.deliveryType == "IRCTC") {
                        rlDelivered.visibility = View.VISIBLE
                        vDispatched.visibility = View.VISIBLE
                        tvDispatched.text =
                            activity.resources.getString(R.string.text_dispatched)
                    }
                    // Steps that have been reached get colorPrimary and the active icon, and steps
                    // not yet reached get dom_green. Example: stage "2" activates confirmed and
                    // baked and leaves dispatched and delivered green. Any stage string other than
                    // "1", "2", "4" or "9" leaves every step as it was.
                    when (response.tracker.stage) {
                        "1" -> {
                            ivConfirmed.setImageResource(R.drawable.confirmed_active)
                            vConfirmed.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            ivBaked.setImageResource(R.drawable.being_baked)
                            vBaked.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            vBakedLeft.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            vDispatched.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            vDispatchedLeft.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            vDelivered.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            ivDispatched.setImageResource(R.drawable.dispatched)
                            ivDelivered.setImageResource(R.drawable.delivered)
                            tvConfirmed.setTextColor(
                                activity.getColor(R.color.dom_color_blue)
                            )
                            tvBaked.setTextColor(activity.getColor(R.color.dom_green))
                            tvDispatched.setTextColor(activity.getColor(R.color.dom_green))
                            tvDelivered.setTextColor(activity.getColor(R.color.dom_green))
                            MoEHomeEventsHelper.trackOrderTracking(
                                activity,
                                response.orderSummary.orderId,
                                "Confirmation"
                            )
                        }

                        "2" -> {
                            ivConfirmed.setImageResource(R.drawable.confirmed_active)
                            vConfirmed.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            ivBaked.setImageResource(R.drawable.being_baked_active)
                            vBaked.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            vBakedLeft.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            vDispatchedLeft.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            vDispatched.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            vDelivered.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            ivDispatched.setImageResource(R.drawable.dispatched)
                            ivDelivered.setImageResource(R.drawable.delivered)
                            tvConfirmed.setTextColor(
                                activity.getColor(R.color.dom_color_blue)
                            )
                            tvBaked.setTextColor(activity.getColor(R.color.dom_color_blue))
                            tvDispatched.setTextColor(activity.getColor(R.color.dom_green))
                            tvDelivered.setTextColor(activity.getColor(R.color.dom_green))
                            MoEHomeEventsHelper.trackOrderTracking(
                                activity,
                                response.orderSummary.orderId,
                                "in oven"
                            )
                        }

                        "4" -> {
                            ivConfirmed.setImageResource(R.drawable.confirmed_active)
                            vConfirmed.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            ivBaked.setImageResource(R.drawable.being_baked_active)
                            vBaked.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            vBakedLeft.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            vDispatched.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            vDispatchedLeft.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.colorPrimary
                                )
                            )
                            vDelivered.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.dom_green
                                )
                            )
                            ivDispatched.setImageResource(R.drawable.dispatched_active)
                            ivDelivered.setImageResource(R.drawable.delivered)
                            tvConfirmed.setTextColor(
                                activity.getColor(R.color.dom_color_blue)
                            )
                            tvBaked.setTextColor(activity.getColor(R.color.dom_color_blue))
                            tvDispatched.setTextColor(activity.getColor(R.color.dom_color_blue))
                            tvDelivered.setTextColor(activity.getColor(R.color.dom_green))
                            MoEHomeEventsHelper.trackOrderTracking(
                                activity,
                                response.orderSummary.orderId,
                                "Dispatched"
                            )
                        }

                        "9" -> {
                            // At stage "9" only a delivery-style order activates the delivered
                            // step. Pickup and dine-in stop at the dispatched step and keep the
                            // delivered icon inactive. "CURB" matches neither branch, so its steps
                            // are not changed.
                            if (response.orderSummary.deliveryType == "D" || response.orderSummary
                                    .deliveryType == "IRCTC"
                            ) {
                                ivConfirmed.setImageResource(R.drawable.confirmed_active)
                                vConfirmed.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                ivBaked.setImageResource(R.drawable.being_baked_active)
                                vBaked.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                vBakedLeft.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                vDispatched.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                vDispatchedLeft.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                vDelivered.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                ivDispatched.setImageResource(R.drawable.dispatched_active)
                                ivDelivered.setImageResource(R.drawable.delivered_active)
                                tvConfirmed.setTextColor(
                                    activity.getColor(R.color.dom_color_blue)
                                )
                                tvBaked.setTextColor(activity.getColor(R.color.dom_color_blue))
                                tvDispatched.setTextColor(activity.getColor(R.color.dom_color_blue))
                                tvDelivered.setTextColor(activity.getColor(R.color.dom_color_blue))
                                MoEHomeEventsHelper.trackOrderTracking(
                                    activity,
                                    response.orderSummary.orderId,
                                    "Delivered"
                                )
                            } else if (response.orderSummary.deliveryType == "P" || response.orderSummary
                                    .deliveryType == "DINEIN"
                            ) {
                                ivConfirmed.setImageResource(R.drawable.confirmed_active)
                                vConfirmed.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                ivBaked.setImageResource(R.drawable.being_baked_active)
                                vBaked.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                vBakedLeft.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                vDispatched.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                vDispatchedLeft.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                ivDispatched.setImageResource(R.drawable.dispatched_active)
                                ivDelivered.setImageResource(R.drawable.delivered)
                                tvConfirmed.setTextColor(
                                    activity.getColor(R.color.dom_color_blue)
                                )
                                tvBaked.setTextColor(activity.getColor(R.color.dom_color_blue))
                                tvDispatched.setTextColor(activity.getColor(R.color.dom_color_blue))
                                tvDelivered.setTextColor(activity.getColor(R.color.dom_green))
                                MoEHomeEventsHelper.trackOrderTracking(
                                    activity,
                                    response.orderSummary.orderId,
                                    "Order Pickup up"
                                )
                            }
                        }
                    }
                    // The "view more" link opens order history only for orders that are not
                    // cancelled. For stage "5" the view has already been removed above.
                    txtViewMore.setOnClickListener(HomeActivityOrderHistoryClick(activity))
                }
            }
        }

        /**
         * Has two modes. With onLocalFavouriteReload true it only refreshes the local favourites
         * widget and the track-order requests. With false it rebuilds every view in scrollContent
         * from the response. Both modes rebuild the bottom bar, apply the theme and send the
         * page-view event.
         */
        @JvmStatic
        fun renderHomeWidgets(
            activity: HomeActivity,
            baseWidgetResponse: BaseWidgetResponse,
            onLocalFavouriteReload: Boolean
        ) {
            activity.setupBottomBar()

            // Theme failures are swallowed silently, so a malformed theme never stops the widgets
            // from rendering.
            try {
                activity.applyThemeBackground(baseWidgetResponse)
            } catch (exception: Exception) {
            }

            if (onLocalFavouriteReload) {
                if ((activity.scrollContent != null) && (activity.scrollContent!!.findViewWithTag<View>(
                        "favourite_local"
                    ) != null)
                ) {
                    val favouritesWidgetRootView =
                        activity.scrollContent!!.findViewWithTag<View>("favourite_local")
                    if (favouritesWidgetRootView != null) {
                        val innerRecycler =
                            favouritesWidgetRootView.findViewById<RecyclerView>(R.id.homeInnerRecycler)
                        if (innerRecycler != null) {
                            val adapter =
                                innerRecycler.adapter as HomeProductListingAdapter?
                            if (adapter != null) {
                                var adapterWidgetModel = adapter.widget
                                if (adapterWidgetModel == null) {
                                    adapterWidgetModel = WidgetModel()
                                }
                                // Merges local favourites with the product ids of previous orders,
                                // skipping ids that are already favourites. Example: favourite ids
                                // a and b with previous ids b and c leave only c to look up,
                                // giving a, b, c. With no local favourites, the list becomes the
                                // menu items for all previous ids. An empty final list hides the
                                // widget.
                                var favouriteMenuItems =
                                    FavItemORM.getFavItemModels() as ArrayList<MenuItemModel>
                                val customFavourites =
                                    GenericApiController.previousOrderProductIds
                                if (customFavourites.isNotEmpty()) {
                                    val customNonBaked = ArrayList<String>()
                                    customNonBaked.addAll(customFavourites)
                                    if (!favouriteMenuItems.isEmpty()) {
                                        for (favModelInIt in favouriteMenuItems) {
                                            if (customNonBaked.contains(favModelInIt.id)) {
                                                customNonBaked.remove(favModelInIt.id)
                                            }
                                        }
                                        val customFavouriteListings =
                                            MenuORM.getMenuItemsByIds(
                                                activity,
                                                customNonBaked
                                            )
                                        if (!customFavouriteListings.isEmpty()) {
                                            favouriteMenuItems.addAll(
                                                customFavouriteListings as ArrayList<MenuItemModel>
                                            )
                                        }
                                    } else {
                                        favouriteMenuItems =
                                            MenuORM.getMenuItemsByIds(activity, customNonBaked) as ArrayList<MenuItemModel>
                                    }
                                }
                                if (!favouriteMenuItems.isEmpty()) {
                                    adapterWidgetModel!!.data =
                                        Util.toWidgetData(favouriteMenuItems)
                                    adapter.applyWidget(adapterWidgetModel)
                                    favouritesWidgetRootView.visibility = View.VISIBLE
                                } else {
                                    favouritesWidgetRootView.visibility = View.GONE
                                }
                            } else {
                                // With no adapter attached yet, a full rebuild is posted to the
                                // main looper using the cached baseWidgetResponse. It runs after
                                // the current work finishes, and nothing happens while the cache
                                // is null.
                                val cachedResponse = activity.baseWidgetResponse
                                if (null != cachedResponse) {
                                    runOnMainThread(
                                        Runnable { renderHomeWidgets(activity, cachedResponse, false) }
                                    )
                                }
                            }
                        }
                    }
                }
                if (activity.getSharedPreferences(
                        "dominos_preference", Context.MODE_PRIVATE
                    ).getBoolean("is_login", false)
                ) {
                    // For logged-in users, the first "trackorder_reorder" widget is observed. A
                    // "trackorder" widget counts only while "pref_last_order_id" is set. The loop
                    // stops at the first widget that is observed, and a missing network skips the
                    // request but still ends the loop.
                    for (widgetModelInIt in baseWidgetResponse.data.widgets) {
                        if (widgetModelInIt.type == "trackorder_reorder") {
                            if (Util.isNetworkAvailable(activity)) {
                                HomeRepository.trackHomeOrder(widgetModelInIt).observe(
                                    activity, HomeActivityTrackOrderObserver(activity)
                                )
                            }
                            break
                        } else if (widgetModelInIt.type == "trackorder") {
                            if (!StringUtils.isNullOrEmpty(
                                    PrefUtil.getString(
                                        activity,
                                        "pref_last_order_id",
                                        ""
                                    )
                                )
                            ) {
                                if (Util.isNetworkAvailable(activity)) {
                                    HomeRepository.trackHomeOrder(widgetModelInIt)
                                        .observe(
                                            activity, HomeActivityTrackOrderObserver(activity)
                                        )
                                }
                                break
                            }
                        }
                    }
                }
            } else {
                // A full render starts from an empty column. widgetTag counts every widget that
                // passes the version check, including unknown types and ones hidden for logged-out
                // users, so banner tags are positions in the filtered list and not in the
                // response.
                activity.scrollContent!!.removeAllViews()
                var widgetTag = 1
                for (widgetModelInIt in baseWidgetResponse.data.widgets) {
                    // Skips widgets whose configured app version range excludes this build
                    var widgetVisibleByVersion: Boolean? = null
                    // With both bounds set they are passed as they are. A missing minimum is sent
                    // as "0.0.0", and a missing maximum as the fixed "1.1.41". With neither bound,
                    // or no visibility object, the result stays null and the widget is shown. Only
                    // an explicit false skips the widget.
                    widgetModelInIt.widgetVisibility?.let {
                        if (!StringUtils.isNullOrEmpty(it.minAndroidVersion) && !StringUtils.isNullOrEmpty(
                                it.maxAndroidVersion
                            )
                        ) {
                            widgetVisibleByVersion = Util.isVersionAtLeast(
                                it.minAndroidVersion,
                                it.maxAndroidVersion
                            )
                        } else if (StringUtils.isNullOrEmpty(it.minAndroidVersion) && !StringUtils.isNullOrEmpty(
                                it.maxAndroidVersion
                            )
                        ) {
                            widgetVisibleByVersion = Util.isVersionAtLeast(
                                "0.0.0", it.maxAndroidVersion
                            )
                        } else if (!StringUtils.isNullOrEmpty(it.minAndroidVersion) && StringUtils.isNullOrEmpty(
                                it.maxAndroidVersion
                            )
                        ) {
                            widgetVisibleByVersion = Util.isVersionAtLeast(
                                it.minAndroidVersion, "1.1.41"
                            )
                        }
                    }
                    val isVisibleMarkedForVersion: Boolean? = widgetVisibleByVersion
                    if (isVisibleMarkedForVersion != null && !isVisibleMarkedForVersion) {
                        continue
                    }
                    when (widgetModelInIt.type) {
                        "deliverypickup" ->

                            OrderModeWidget(activity, widgetModelInIt, activity).bindWidget(
                                activity.scrollContent!!, "deliverypickup"
                            )

                        "banner", "pizzapals_banner_new" ->
                            BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                activity.scrollContent, "banner"
                            )

                        "product" ->
                            BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                activity.scrollContent, "product"
                            )

                        "product1" ->
                            BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                activity.scrollContent, "product1"
                            )

                        "menu" ->
                            MenuCategoryWidget(activity, widgetModelInIt).addToLayout(
                                activity.scrollContent
                            )

                        "user_banner" ->
                            if (activity.getSharedPreferences(
                                    "dominos_preference",
                                    Context.MODE_PRIVATE
                                ).getBoolean("is_login", false)
                            ) {
                                BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                    activity.scrollContent, "banner"
                                )
                            }

                        "favourites" ->
                            BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                activity.scrollContent, "fav"
                            )

                        "favourite_local" ->
                            BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                activity.scrollContent,
                                "favourite_local"
                            )

                        "item_widget" ->
                            BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                activity.scrollContent, "items"
                            )

                        "reorder" ->
                            if (activity.getSharedPreferences(
                                    "dominos_preference",
                                    Context.MODE_PRIVATE
                                ).getBoolean("is_login", false)
                            ) {
                                OrderWidget(activity, widgetModelInIt).addToLayout(
                                    activity.scrollContent, "reorder"
                                )
                            }

                        "trackorder_reorder" ->
                            if (activity.getSharedPreferences(
                                    "dominos_preference",
                                    Context.MODE_PRIVATE
                                ).getBoolean("is_login", false)
                            ) {
                                OrderWidget(activity, widgetModelInIt).addToLayout(
                                    activity.scrollContent, "trackorder_reorder"
                                )
                            }

                        "trackorder" ->
                            if (activity.getSharedPreferences(
                                    "dominos_preference",
                                    Context.MODE_PRIVATE
                                ).getBoolean("is_login", false)
                            ) {
                                if (!StringUtils.isNullOrEmpty(
                                        PrefUtil.getString(
                                            activity,
                                            "pref_last_order_id",
                                            ""
                                        )
                                    )
                                ) {
                                    OrderWidget(activity, widgetModelInIt).addToLayout(
                                        activity.scrollContent, "trackorder"
                                    )
                                }
                            }

                        "feedback_widget" -> {
                            // The feedback view is inflated and added before any data exists. Data
                            // is requested only when the widget has links, from END_POINT_BASE
                            // plus the first href, or from a null URL when that href is null. A
                            // failure while building the request removes the view again, and a
                            // widget without links keeps the empty view.
                            val widget = FeedbackWidget()
                            widget.activity = activity
                            widget.widgetModel = widgetModelInIt
                            widget.container = activity.scrollContent
                            if (widget.container != null) {
                                val widgetRootView = LayoutInflater.from(
                                    activity
                                ).inflate(R.layout.view_widget_home_nps_csat, null)
                                widget.container?.addView(widgetRootView)
                                if (widgetModelInIt.links != null && !widgetModelInIt
                                        .links.isEmpty()
                                ) {
                                    try {
                                        val feedbackUrl =
                                            if ((((widgetModelInIt.links != null) && (widgetModelInIt.links[0] != null) && widgetModelInIt.links[0].href != null))) Constants.END_POINT_BASE + widgetModelInIt.links[0].href else null
                                        val call: Call<NpsCsatWidgetResponse> =
                                            ApiBuilder.provideHomeService(true, false)
                                                .getFeedBackData(
                                                    Util.buildRequestHeaders(null, false), feedbackUrl
                                                )
                                        call.enqueue(
                                            FeedbackDataCallBack(call, widget, widgetRootView)
                                        )
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                        widget.removeWidget(widgetRootView)
                                    }
                                }
                            }
                        }

                        "info_banner" ->
                            BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                activity.scrollContent, "banner"
                            )

                        "info_plain" ->
                            TextWidget(activity, widgetModelInIt).inflateWidget(
                                activity.scrollContent, "plain_banner"
                            )

                        "info_curved" ->
                            TextWidget(activity, widgetModelInIt).inflateWidget(
                                activity.scrollContent, "curved_banner"
                            )

                        "advance_banner" ->
                            BannerWidget(activity, widgetModelInIt, widgetTag).addBanner(
                                activity.scrollContent, "advance_banner"
                            )

                        "warning_nudge" ->
                            if (activity.getSharedPreferences(
                                    "dominos_preference",
                                    Context.MODE_PRIVATE
                                ).contains("pref_delivery_error") &&
                                activity.getSharedPreferences(
                                    "dominos_preference",
                                    Context.MODE_PRIVATE
                                ).getInt("pref_delivery_error", -1) > 0
                            ) {
                                // Shown only when "pref_delivery_error" exists and is above zero.
                                // Value 1 uses the fixed title and subtitle and reports with "0".
                                // Other values report with "1" and build a linked subtitle for 2,
                                // 3 or 4. Any higher value, such as 5, keeps the layout's own
                                // subtitle text.
                                val outer: View =
                                    LayoutInflater.from(activity).inflate(
                                        R.layout.next_gen_row_item_warning_delivery_not_available,
                                        null
                                    )
                                var parent: ViewGroup.MarginLayoutParams
                                val cardView: CardView =
                                    outer.findViewById(R.id.card_view)!!
                                cardView.layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                parent = cardView.layoutParams as ViewGroup.MarginLayoutParams
                                val imageView =
                                    outer.findViewById<ImageView>(R.id.iv_info_icon)!!
                                imageView.setImageResource(R.drawable.error_warning_info_icon)
                                var spannableString: SpannableString? = null
                                if (activity.getSharedPreferences(
                                        "dominos_preference",
                                        Context.MODE_PRIVATE
                                    ).getInt("pref_delivery_error", -1) == 1
                                ) {
                                    outer.findViewById<TextView>(R.id.tv_msg_one)!!.setText(
                                        R.string.not_deliver_warning_title
                                    )
                                    outer.findViewById<TextView>(R.id.tv_msg_two)!!.setText(
                                        R.string.not_deliver_warning_sub_title
                                    )

                                    MoENGLocationEventHelper.trackLocationErrorPrompt(
                                        activity, NordaNoDataInitializer.defaultSource,
                                        activity.getString(
                                            R.string.not_deliver_warning_title
                                        ) +
                                                activity.getString
                                                    (R.string.not_deliver_warning_sub_title),
                                        "", ""
                                    )
                                    trackNotDeliverWarning(
                                        activity.getString(
                                            R.string.not_deliver_warning_title
                                        ) +
                                                activity.getString
                                                    (R.string.not_deliver_warning_sub_title),
                                        "Home Screen", "0", false
                                    )
                                } else {
                                    MoENGLocationEventHelper.trackLocationErrorPrompt(
                                        activity, NordaNoDataInitializer.defaultSource,
                                        activity.getString(
                                            R.string.not_deliver_warning_title
                                        ) +
                                                activity.getString
                                                    (R.string.choose_dine_in_takeaway_warning_sub_title),
                                        PrefUtil.getString(
                                            activity,
                                            "pref_pickup_city",
                                            ""
                                        ),
                                        PrefUtil.getString(
                                            activity,
                                            "pref_delivery_footer_address",
                                            ""
                                        )
                                    )
                                    trackNotDeliverWarning(
                                        activity.getString(
                                            R.string.not_deliver_warning_title
                                        ) +
                                                activity.getString
                                                    (R.string.choose_dine_in_takeaway_warning_sub_title),
                                        "Home Screen", "1", false
                                    )
                                    outer.findViewById<TextView>(R.id.tv_msg_one)!!.setText(
                                        R.string.not_deliver_warning_title
                                    )
                                    when (activity.getSharedPreferences(
                                        "dominos_preference",
                                        Context.MODE_PRIVATE
                                    ).getInt("pref_delivery_error", -1)) {
                                        2 -> {
                                            val string =
                                                activity.resources.getString(R.string.choose_dine_in_takeaway_warning_sub_title)
                                            spannableString = SpannableString(string)
                                            val dineInSpan =
                                                HomeActivityDineInSpan(activity)
                                            val takeawaySpan =
                                                HomeActivityPickupSpan(activity)
                                            val fcsColourSpan =
                                                ForegroundColorSpan(
                                                    activity.resources.getColor(R.color.pop_burnt_orange)
                                                )
                                            val sDcsColourSpan =
                                                ForegroundColorSpan(
                                                    activity.resources.getColor(R.color.pop_burnt_orange)
                                                )
                                            // These fixed start and end offsets index into the
                                            // string resource. If its text is shortened or
                                            // translated to a shorter form, setSpan throws an
                                            // IndexOutOfBoundsException, and if it changes
                                            // otherwise the links land on the wrong words.
                                            spannableString.setSpan(
                                                dineInSpan,
                                                21,
                                                29,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                takeawaySpan,
                                                33,
                                                40,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                UnderlineSpan(),
                                                21,
                                                29,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                UnderlineSpan(),
                                                33,
                                                40,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                fcsColourSpan,
                                                21,
                                                29,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                sDcsColourSpan,
                                                33,
                                                40,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }

                                        3 -> {
                                            val takeawayString =
                                                activity.resources.getString(R.string.choose_takeaway_warning_sub_title)
                                            spannableString = SpannableString(takeawayString)
                                            val takeawayWarningSpan =
                                                HomeOrderTypePickupSpan(activity)
                                            val takeawayWarningSpanFc =
                                                ForegroundColorSpan(
                                                    activity.resources.getColor(R.color.pop_burnt_orange)
                                                )
                                            spannableString.setSpan(
                                                takeawayWarningSpan,
                                                21,
                                                29,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                UnderlineSpan(),
                                                21,
                                                29,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                takeawayWarningSpanFc,
                                                21,
                                                29,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }

                                        4 -> {
                                            val dineInString =
                                                activity.resources.getString(R.string.choose_dinein_warning_sub_title)
                                            spannableString = SpannableString(dineInString)
                                            val dineInWarningSpan =
                                                HomeOrderTypeDineInSpan(activity)
                                            val dineInFc =
                                                ForegroundColorSpan(
                                                    activity.resources.getColor(R.color.pop_burnt_orange)
                                                )
                                            spannableString.setSpan(
                                                dineInWarningSpan,
                                                21,
                                                28,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                UnderlineSpan(),
                                                21,
                                                28,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                dineInFc,
                                                21,
                                                28,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                    }
                                    // LinkMovementMethod lets clickable spans in the subtitle
                                    // respond to taps. It is set even when no spannable was built.
                                    outer.findViewById<TextView>(R.id.tv_msg_two)!!
                                        .movementMethod = LinkMovementMethod()
                                    spannableString?.let {
                                        outer.findViewById<TextView>(R.id.tv_msg_two)!!.text =
                                            it
                                    }
                                }
                                // The margins are applied to the card's LinearLayout params after
                                // they are replaced above, so they take effect when the row is
                                // added to the column.
                                parent.setMargins(
                                    Util.densityToPx(activity, 16f),
                                    Util.densityToPx(activity, 12f),
                                    Util.densityToPx(activity, 16f),
                                    Util.densityToPx(activity, 12f)
                                )
                                activity.scrollContent!!.addView(outer)
                            }
                    }
                    widgetTag++
                }
                // The trailing spacer is sized from the track bar's current state: 156 dp when it
                // is visible and 80 dp otherwise. hideTrackOrderBar and showTrackOrderBar later
                // resize it as the last child.
                val trackFieldView = View(activity)
                if (activity.llTrackOrder!!.visibility == View.VISIBLE) {
                    trackFieldView.minimumHeight = Util.densityToPx(activity, 156f)
                } else {
                    trackFieldView.minimumHeight = Util.densityToPx(activity, 80f)
                }
                activity.scrollContent!!.addView(trackFieldView)
            }

            // The event holds a reference to the shared list and clear() runs right after the
            // call. If the event builder keeps the map for later use, it would see an empty list.
            val widgetNames = activity.visibleWidgets
            val data: HashMap<String, Any?> =
                HashMap()
            data["Event"] = "Page Viewed"
            data["Screen Name"] = "Home Screen"
            data["Widget Details"] = widgetNames
            MoengageEventBuilder.trackEvent(activity, data, true)
            widgetNames.clear()
        }

        /**
         * Runs from the delayed post in onResume. When "pref_force_logout" is set, it shows the
         * relogin dialog and runs HomeForceLogoutRunnable two seconds later, on the looper of the
         * calling thread.
         */
        @JvmStatic
        fun forceLogoutIfNeeded(activity: HomeActivity) {
            if (activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                    .getBoolean("pref_force_logout", false)
            ) {
                Util.showInfoDialog(
                    activity,
                    activity.resources.getString(R.string.text_relogin),
                    null
                )
                Handler().postDelayed(
                    HomeForceLogoutRunnable(activity),
                    2000L
                )
            }
        }

        /**
         * Requires isOverlayReady, a non-null alertsResponse with a non-empty overlay message, and
         * the presence of the "pref_is_home_overlay" key. The message is loaded as a URL in a
         * JavaScript-enabled WebView inside a dialog that only the close view dismisses. Removing
         * the key means each key write produces at most one overlay.
         */
        @JvmStatic
        fun showHomeOverlay(homeActivity: HomeActivity) {
            if (homeActivity.isOverlayReady) {
                val alertsResponse = homeActivity.alertsResponse
                if (alertsResponse != null) {
                    val homeOverlayUrl = alertsResponse.homeOverlayUrl
                    if (homeOverlayUrl != null && !StringUtils.isNullOrEmpty(homeOverlayUrl.alertMessage)
                        && homeActivity.getSharedPreferences(
                            "dominos_preference", Context.MODE_PRIVATE
                        ).contains("pref_is_home_overlay")
                    ) {
                        val overlayUrl =
                            homeActivity.alertsResponse!!.homeOverlayUrl.alertMessage
                        val overlayDialog = Dialog(homeActivity)
                        homeActivity.overlayDialog = overlayDialog
                        overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        overlayDialog.setContentView(
                            R.layout.layout_home_overlay_popup
                        )
                        overlayDialog.setCancelable(false)
                        val overlayWebView =
                            overlayDialog.findViewById<WebView>(R.id.wv_overlay)!!
                        overlayWebView.isScrollbarFadingEnabled = false
                        overlayWebView.isHorizontalScrollBarEnabled = false
                        overlayWebView.settings.javaScriptEnabled = true
                        overlayWebView.clearCache(true)
                        overlayWebView.webViewClient =
                            HomeWebViewClient(homeActivity)
                        overlayWebView.loadUrl(overlayUrl)
                        overlayDialog.findViewById<View>(R.id.tv_close)!!
                            .setOnClickListener(
                                HomeDismissClickListener(
                                    homeActivity
                                )
                            )
                        // The width and height are copied into new params and applied after
                        // show(), because the dialog window's layout is set up when it is shown.
                        // Params set before that point can be replaced.
                        val params: WindowManager.LayoutParams =
                            WindowManager.LayoutParams()
                        params.copyFrom(overlayDialog.window!!.attributes)
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        overlayDialog.show()
                        overlayDialog.window!!.attributes = params
                        PrefUtil.remove(homeActivity, "pref_is_home_overlay")
                    }
                }
            }
        }

        /**
         * Assumes the drawable is a BitmapDrawable. Any other drawable type throws
         * ClassCastException, and null returns null.
         */
        @JvmStatic
        fun getBitmapFromDrawable(activity: HomeActivity, drawable: Drawable?): Bitmap? {
            return if (null != drawable) (drawable as BitmapDrawable).bitmap else null
        }

        /**
         * Always queues the runnable on the main looper, even when called from the main thread.
         * The runnable therefore runs after the current message finishes and never inline.
         */
        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            try {
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
