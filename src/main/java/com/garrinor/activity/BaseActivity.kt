/*
 * Base screen that the app's activities extend; it sets up common window styling, slide
 * transitions and an offline snackbar driven by a connectivity receiver. That receiver is created
 * in onCreate, registered in onResume and unregistered in onPause, and every resumed instance
 * makes itself the receiver's static listener. onResume also fetches config, clears cart and
 * session data once the configured idle interval has passed, and for HomeActivity replays a stored
 * launch intent through handleIntent. Deep links go from handleIntent to handleDeepLink, which
 * either builds a Link locally in extractNavigationData or asks the server through
 * resolveDeepLinkUrl. Activity results, chat bot events, token refresh and the static forceLogout
 * share the same preference keys and MyApplication state.
 */
package com.garrinor.activity

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.core.data.models.AddressModel
import com.core.data.models.AmazonErrorHandling
import com.core.data.models.BaseConfigResponse
import com.core.data.models.BaseMenuModel
import com.core.data.models.BaseResponseModel
import com.core.data.models.Link
import com.core.data.models.MenuItemModel
import com.core.data.models.login.BaseAnonymousAuthResponse
import com.core.data.models.login.BaseLoginResponse
import com.core.data.models.payment.PaymentWebResponse
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.network.ApiBuilder
import com.core.network.ResponseCallBack
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.preferances.PrefUtil
import com.core.utils.AppUtils
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.helper.MoEUserSpecificEventsHelper
import com.example.ymwebview.YMBotPlugin
import com.example.ymwebview.models.BotEventsModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.moengage.inapp.MoEInAppHelper
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.home.HomeActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.order.OrderHistoryActivity
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.activity.payment.OrderConfirmationActivity
import com.garrinor.activity.profile.ProfileActivity
import com.garrinor.activity.wallet.WalletActivity
import com.garrinor.controllers.GenericApiController
import com.garrinor.controllers.SelectedPaymentController
import com.garrinor.nextgen.activities.location_and_address.NextGenAddressListActivity
import com.garrinor.nextgen.activities.location_and_address.NextGenLocationFinderActivity
import com.garrinor.nextgen.activities.onboarding.NextGenEnterNumberActivity
import com.garrinor.receivers.InternetConnectionReceiver
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.viewmodels.BaseViewModel
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import retrofit2.Call
import retrofit2.Response

/**
 * Open base class; subclasses get the shared lifecycle behaviour by calling through to these
 * overrides. attachBaseContext, finish and onStart are final, so every screen keeps the ViewPump
 * context wrapping and the slide-out transition.
 */
@Suppress("DEPRECATION")
open class BaseActivity : AppCompatActivity(), InternetConnectionReceiver.ConnectionReceiverListener {

    /**
     * Launch or new intent kept only while the running class is exactly HomeActivity; handleIntent
     * consumes it and then sets it back to null.
     */
    var pendingIntent: Intent? = null
    /**
     * Preferred anchor for the offline snackbar; setupToolbar fills it in.
     */
    var toolbar: Toolbar? = null
    /**
     * Config read from Util.getConfigResponse on each resume; the session reset timer and the
     * default wallet flag read it, and both are skipped while it is null.
     */
    var config: BaseConfigResponse? = null

    /**
     * Runs from onCreate, so every screen opens with the slide-from-right animation unless a
     * subclass overrides this.
     */
    open fun overrideSlideInTransition() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /**
     * Called from the final finish(), so a subclass can change the exit animation only by
     * overriding this method.
     */
    open fun overrideSlideOutTransition() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * Intents that carry whenLocationChanged=true are ignored, so a location change does not
     * replace the pending deep link. The name comparison matches only HomeActivity itself and not
     * its subclasses, so every other screen leaves pendingIntent untouched.
     */
    fun storePendingIntent(intent: Intent?) {
        if (intent != null && !intent.getBooleanExtra("whenLocationChanged", false)) {
            if (javaClass.name.equals(HomeActivity::class.java.name)) {
                pendingIntent = intent
            }
        }
    }

    /**
     * Created in onCreate and registered in onResume; it stays null until onCreate has run, which
     * the safe call in onPause covers.
     */
    var connectionReceiver: InternetConnectionReceiver? = null
    /**
     * Matches only the CONNECTIVITY_CHANGE action; it is built once in onCreate and reused on
     * every registration in onResume.
     */
    var connectionFilter: IntentFilter? = null
    /**
     * Exposed as a plain Java field; it is the snackbar anchor used when no toolbar has been set.
     */
    @JvmField
    var contentView: View? = null
    /**
     * Handler that pendingRunnable may be posted to; onDestroy and the runnable itself remove its
     * callbacks and null it.
     */
    var handler: Handler? = null
    /**
     * Set in onCreate before super.onCreate; onActivityResult and resolveDeepLinkUrl use it, so
     * neither may run before onCreate.
     */
    lateinit var viewModel: BaseViewModel

    /**
     * requireNonNull throws when the theme gives no support action bar, so call this only after
     * setContentView with a toolbar that setSupportActionBar accepts. The title is hidden, so
     * screens draw their own heading.
     */
    fun setupToolbar(toolbar: Toolbar?) {
        this.toolbar = toolbar
        setSupportActionBar(toolbar)
        Objects.requireNonNull<ActionBar?>(supportActionBar).setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    /**
     * A stored pref_delivery_error above zero blocks the reorder and passes that same code to the
     * warning dialog; a missing key reads as -1 and lets the reorder through. Before the cart
     * opens, pref_cart_change is set so the cart screen treats its contents as changed. The from
     * extra is added only for a non-empty value, while reorderid, isReorder and showTimer are
     * always sent.
     */
    fun openReorderCart(reorderId: String?, from: String?, showTimer: Boolean) {
        if (getSharedPreferences(
                "dominos_preference", MODE_PRIVATE
            ).contains("pref_delivery_error") && getSharedPreferences(
                "dominos_preference", MODE_PRIVATE
            ).getInt(
                "pref_delivery_error", -1
            ) > 0
        ) {
            DialogUtil.showNotDeliverWarning(
                this, getSharedPreferences(
                    "dominos_preference", MODE_PRIVATE
                ).getInt("pref_delivery_error", -1)
            )
        } else {
            PrefUtil.putBoolean(
                this, "pref_cart_change", true
            )
            val intent = Intent(this, CartActivity::class.java)
            when {
                from != null && from.isNotEmpty() -> {
                    intent.putExtra("from", from)
                }
            }
            intent.putExtra("reorderid", reorderId)
            intent.putExtra("isReorder", true)
            intent.putExtra("showTimer", showTimer)
            startActivity(intent)
        }
    }

    /**
     * Single shared offline snackbar; it is reused while offline and dismissed, not cleared, when
     * the connection returns.
     */
    var snackbar: Snackbar? = null

    /**
     * Called from onCreate and, through the static listener, on each connectivity broadcast.
     * Offline with no snackbar yet, one indefinite snackbar is made on the toolbar or else on
     * contentView; if neither is set nothing is shown and the next broadcast tries again. Offline
     * with an existing snackbar it is shown again. Online, any snackbar is dismissed but kept for
     * reuse.
     */
    override fun onConnectionChanged() {
        when {
            !Util.isNetworkAvailable(this) -> when {
                snackbar == null -> when {
                    toolbar != null -> {
                        snackbar = Util.makeSnackbar(
                            this, toolbar!!, resources.getString(R.string.text_internet_connection_lost), Snackbar.LENGTH_INDEFINITE
                        )
                        snackbar!!.show()
                    }
                    contentView != null -> {
                        snackbar = Util.makeSnackbar(
                            this, contentView!!, resources.getString(R.string.text_internet_connection_lost), Snackbar.LENGTH_INDEFINITE
                        )
                        snackbar!!.show()
                    }
                }
                else -> snackbar!!.show()
            }
            else -> snackbar?.dismiss()
        }
    }

    /**
     * Final so that every screen inflates through ViewPump's wrapped context, whose interceptors
     * then apply to all views.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Default action opens the cart; subclasses may override it for their own dismiss handling.
     */
    open fun onDismiss() {
        startActivity(Intent(this, CartActivity::class.java))
    }

    /**
     * Final so that every close path plays the exit animation right after super.finish().
     */
    final override fun finish() {
        super.finish()
        overrideSlideOutTransition()
    }

    /**
     * Dispatches chat bot events by their code; an empty code or an unknown code does nothing, and
     * any exception is logged and swallowed. login-user stores the event data as the journey slug
     * and opens number entry with request 1009, whose result in onActivityResult reopens the bot
     * with that slug. renew-token stores the slug and calls refreshAuthToken, which reopens the
     * bot after a successful refresh. logout clears the session through forceLogout.
     */
    fun handleBotEvent(model: BotEventsModel) {
        try {
            if (!StringUtils.isEmpty(model.code)) {
                when (model.code) {
                    "login-user" -> {
                        PrefUtil.putString(this, "ym_journey_slug", model.data)
                        startActivityForResult(
                            Intent(
                                this, NextGenEnterNumberActivity::class.java
                            ).putExtra("is_login_required", true), 1009
                        )
                    }
                    "offers-and-combos" -> {
                        // The menu screen opens even when the event data is not valid coupon JSON,
                        // because the parse failure is caught before startActivity.
                        val intent = Intent(this, MenuActivity::class.java)
                        try {
                            val data = Gson().fromJson(model.data, Link.Coupon::class.java)
                            if (data != null) {
                                if (!StringUtils.isEmpty(data.message)) {
                                    // The offer extras are added only when the parsed coupon has a
                                    // non-empty message; offer_type is always sent empty here.
                                    intent.putExtra("is_from_offer", true)
                                    intent.putExtra("description", data.message)
                                    intent.putExtra("offer_type", "")
                                    intent.putExtra("title", data.title)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        startActivity(intent)
                    }
                    "renew-token" -> {
                        PrefUtil.putString(this, "ym_journey_slug", model.data)
                        refreshAuthToken()
                    }
                    "logout" -> forceLogout()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes results by resultCode first, then requestCode. With RESULT_OK, most codes simply open
     * the screen the user was sent to sign in for, e.g. 1007 opens the wallet and 1008 the
     * profile. RESULT_FIRST_USER is used only for 1005 to show a stored payment error.
     * RESULT_CANCELED handles 117 and 118, and for any request code a language change recreates
     * the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1012 -> startActivity(
                    Intent(
                        this, NextGenAddressListActivity::class.java
                    )
                )
                1018 -> startActivity(
                    Intent(
                        this, OrderStatusActivity::class.java
                    ).putExtra("is_from_deeplink", true)
                )
                1001 -> startActivity(
                    Intent(this, OrderHistoryActivity::class.java)
                )
                1007 -> startActivity(Intent(this, WalletActivity::class.java))
                1008 -> startActivity(
                    Intent(this, ProfileActivity::class.java)
                )
                // Pairs with the login-user bot event: the slug stored before sign-in is read back
                // here so the chat resumes on the same journey.
                1009 -> {
                    val slugCode = PrefUtil.getString(
                        this, "ym_journey_slug", ""
                    )
                    openChatBot(slugCode, null, null, null, null)
                }
                1019 -> {
                    // Passes the serialized extra_link from the result straight on to the campaign
                    // web view.
                    val intent = Intent(this, WebViewCampaignActivity::class.java)
                    intent.putExtra("extra_link", data!!.getSerializableExtra("extra_link"))
                    startActivity(intent)
                }
                // Payment result. With is_confirmation_popup it opens the payment sheet through a
                // fresh SelectedPaymentController bound to this activity, using the result's
                // transaction, payment, offer, secondary payment ids and payload. Otherwise it
                // submits the payment only while the app is not in the foreground and the network
                // is up; in any other case nothing happens.
                1005 -> {
                    when {
                        data != null && data.hasExtra("is_confirmation_popup") -> {
                            val referenceKey = data.getStringExtra("ordertransactionid")
                            val paymentId = data.getStringExtra("payment_id")
                            val paymentOfferId = data.getStringExtra("payment_offer_id")
                            val secondaryPaymentId = data.getStringExtra("secondary_payment_id")
                            val payload = data.getSerializableExtra("key_payload") as PaymentWebResponse?
                            val controller = SelectedPaymentController()
                            controller.activity = this
                            controller.showAmazonPaySheet(referenceKey, paymentId, paymentOfferId, secondaryPaymentId, payload)
                        }
                        !MyApplication.getInstance().isForeground && Util.isNetworkAvailable(this)-> {
                            DialogUtil.showProgressDialog(this, false)
                            try {
                                // The progress dialog shown above is dismissed on the first
                                // LiveData value, before that value is checked.
                                viewModel.baseRepository.submitAmazonPayment(data).observe(this, Observer {  model:BaseResponseModel? ->
                                    DialogUtil.dismissProgressDialog()
                                    try {
                                        when {
                                            model != null -> when {
                                                // Success needs both no errors and a SUCCESS status
                                                // (in any case); the confirmation screen gets the
                                                // wallet flag and transaction id from the original
                                                // result intent, not from the server model.
                                                model.errors == null && model.status!!.equals("SUCCESS", ignoreCase = true) -> {
                                                    startActivity(
                                                        Intent(this, OrderConfirmationActivity::class.java).putExtra(
                                                            "is_redeem_garrinor_wallet", data!!.getBooleanExtra("is_redeem_garrinor_wallet", false)
                                                        ).putExtra(
                                                            "ordertransactionid", data!!.getStringExtra("ordertransactionid")
                                                        )
                                                    )
                                                }
                                                // An error status shows the server's own message and
                                                // header; any other status, or a null model, shows
                                                // the info dialog with null text.
                                                model.status!!.equals("error", ignoreCase = true) -> {
                                                    Util.showInfoDialog(
                                                        this, model.displayMsg, model.header
                                                    )
                                                }
                                                else -> Util.showInfoDialog(
                                                    this, null, null
                                                )
                                            }
                                            else -> Util.showInfoDialog(
                                                this, null, null
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                })
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_FIRST_USER) {
            if (requestCode == 1005) {
                // RESULT_FIRST_USER means the payment screen saved its error as JSON under
                // pref_error_handling; a message is shown only when that JSON parses and has a
                // non-empty displayMessage.
                val model = com.google.android.datatransport.runtime.RuntimeUtils.parseJsonToClass(PrefUtil.getString(this, "pref_error_handling", ""), AmazonErrorHandling::class.java)
                if (model != null && !StringUtils.isEmpty(model.displayMessage)) {
                    Util.showInfoDialog(this, model.displayMessage, "")
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // For request 118 the screen finishes either way, with a dialog first when the result
            // carries an errorMessage.
            if (requestCode == 118) {
                when {
                    data != null && data.hasExtra("errorMessage") -> {
                        Util.showDismissDialogAndFinish(this, data.getStringExtra("errorMessage"), null)
                    }
                    else -> finish()
                }
            } else if (requestCode == 117) when {
                data != null && data.hasExtra("errorMessage") -> {
                    Util.showInfoDialog(this, data.getStringExtra("errorMessage"), null)
                }
            }

            // Checked for every cancelled request code; recreate() rebuilds the activity so the
            // new language's resources are loaded.
            if (data != null && data.getBooleanExtra("is_language_changed", false)) {
                recreate()
            }
        }
    }

    /**
     * Everything here runs before super.onCreate. The pending intent is stored first so a deep
     * link at launch is kept, and viewModel is created before any result or deep link can use it.
     * The receiver is only created here; registration waits for onResume. The first
     * onConnectionChanged call shows the offline snackbar only if an anchor already exists, which
     * at this point is usually not the case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        storePendingIntent(intent)
        viewModel = ViewModelProvider(this).get(BaseViewModel::class.java)
        val window: Window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.pop_orange_status_bar)

        // Reset so an offline state starts fresh on a new instance instead of reusing an old
        // snackbar.
        snackbar = null
        overrideSlideInTransition()
        connectionFilter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        connectionReceiver = InternetConnectionReceiver()
        onConnectionChanged()
        super.onCreate(savedInstanceState)
    }

    /**
     * Removing pendingRunnable stops it from running against a destroyed activity; the handler is
     * dropped only when both exist.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null && pendingRunnable != null) {
            handler!!.removeCallbacks(pendingRunnable)
            handler = null
        }
    }

    /**
     * A new intent delivered to a running HomeActivity replaces pendingIntent through the same
     * filter used at launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        storePendingIntent(intent)
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, e.g. when onResume failed
     * before registering it; the try keeps that from stopping onPause. The keyboard is hidden for
     * the focused view so it does not stay open over the next screen. Both steps share one try, so
     * a failure in the first skips the second.
     */
    override fun onPause() {
        try {
            connectionReceiver?.let { receiver ->
                unregisterReceiver(receiver)
            }
            val view = currentFocus
            if (view != null) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    view.windowToken, 0
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Runs on every return to a screen. Any exception stops the remaining steps, including
     * registering the receiver and saving the resume timestamp, and is only logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            MyApplication.getInstance().currentActivity = this
            // The config is fetched on every resume, but the value read below comes from
            // Util.getConfigResponse. That value may still be the previously stored one.
            GenericApiController.getInstance().fetchConfig()
            // HomeActivity replays the stored deep link only when MyApplication.isDelivery is set;
            // the flag is cleared at once so the replay happens a single time.
            when {
                javaClass.name.equals(HomeActivity::class.java.name) && MyApplication.getInstance().isDelivery -> {
                    if (javaClass.name.equals(HomeActivity::class.java.name)) {
                        handleIntent(pendingIntent)
                    }
                    MyApplication.getInstance().isDelivery = false
                }
            }
            // Paired with the unregister in onPause; the static listener now points at this
            // resumed screen, so connectivity callbacks reach the visible activity.
            registerReceiver(connectionReceiver, connectionFilter)
            InternetConnectionReceiver.connectionListener = this
            config = Util.getConfigResponse(
                this
            )


            // Reset session data once the configured app reset interval has passed
            if (getSharedPreferences(
                    "dominos_preference", MODE_PRIVATE
                ).contains("pref_old_time") && config != null
            ) {
                // appResetTimeStamp is in seconds and pref_old_time in milliseconds. Example: a
                // value of 1800 allows 1,800,000 ms, so a gap of 31 minutes since the last resume
                // clears the session, while a gap of 29 minutes does not.
                if (System.currentTimeMillis() - getSharedPreferences(
                        "dominos_preference", MODE_PRIVATE
                    ).getLong("pref_old_time", 0L) > config!!.appResetTimeStamp * 1000L
                ) {

                    // Session reset: the cart database, the in-memory cart count and quantities,
                    // combo customizations, one-time alert flags, the selected deal, the chat
                    // journey slug and the selected payment option are cleared.
                    PrefUtil.putBoolean(
                        this, "extra_cheese_temp", false
                    )
                    CartORM.clearCart(this)
                    MyApplication.getInstance().cartItemCount = 0
                    MyApplication.getInstance().productQuantities.clear()
                    ComboCustomizationORM.clearCustomizations()
                    PrefUtil.remove(
                        this, "pref_is_home_alert_message"
                    )
                    PrefUtil.remove(
                        this, "pref_is_payment_alert_message"
                    )
                    PrefUtil.remove(
                        this, "pref_selected_deal_id"
                    )
                    PrefUtil.remove(
                        this, "pref_is_thank_you_alert_message"
                    )
                    PrefUtil.remove(
                        this, "pref_is_meal_added"
                    )
                    PrefUtil.remove(
                        this, "ym_journey_slug"
                    )
                    PrefUtil.remove(
                        this, "is_menu_strip_needed"
                    )
                    PrefUtil.remove(
                        this, "pref_selected_payment_option"
                    )
                    // After the reset the cart wallet flag goes back to the config default rather
                    // than being removed.
                    PrefUtil.putBoolean(
                        this, "is_cart_wallet_applied", config!!.isDefaultWalletApplied
                    )
                    // Recommended products are replaced with an empty set rather than removed, so
                    // the key is still there afterwards.
                    getSharedPreferences(
                        "dominos_preference", MODE_PRIVATE
                    ).edit().putStringSet(
                        "recommended_product_array", HashSet<String>(ArrayList())
                    ).apply()
                } else if (!getSharedPreferences(
                        "dominos_preference", MODE_PRIVATE
                    ).contains("is_cart_wallet_applied")
                ) {
                    PrefUtil.putBoolean(
                        this, "is_cart_wallet_applied", config!!.isDefaultWalletApplied
                    )
                }
            }
            // The deeplink source is kept for 172,800,000 ms, which is 48 hours; after that it is
            // blanked and its timestamp removed so this check does not run again.
            if (getSharedPreferences(
                    "dominos_preference", MODE_PRIVATE
                ).contains("pref_old_timestamp_for_deeplink_source") && System.currentTimeMillis() - getSharedPreferences(
                    "dominos_preference", MODE_PRIVATE
                ).getLong(
                    "pref_old_timestamp_for_deeplink_source", 0L
                ) > 172800000L
            ) {
                PrefUtil.putString(
                    applicationContext, "deeplink_source", ""
                )
                PrefUtil.remove(
                    applicationContext, "pref_old_timestamp_for_deeplink_source"
                )
            }
            // Written after the reset check, so the idle interval always counts from the last
            // resume of any screen, not from the last reset.
            PrefUtil.putLong(
                this, "pref_old_time", System.currentTimeMillis()
            )
            PrefUtil.putLong(
                this, "pref_old24hrs_time", System.currentTimeMillis()
            )
            // The in-app helper call is skipped when AppUtils reports that non-MoEngage analytics
            // is enabled.
            if (!AppUtils.isNonMoengageAnalyticsEnabled()) {
                MoEInAppHelper.getInstance().a(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Final and calls only super, so subclasses cannot add start-time work here.
     */
    final override fun onStart() {
        super.onStart()
    }

    /**
     * Returns false when the address counts as the current location and true otherwise. With no
     * stored coordinates (0.0) it compares by city name; otherwise it compares the whole-number
     * part and the first two decimal digits of both coordinates as text. Example: stored
     * 12.9716/77.5946 against new 12.9789/77.5912 gives 12/97 and 77/59 on both sides, so the
     * result is false. Any exception while parsing is swallowed and the method then returns true.
     */
    fun isNewLocation(model: AddressModel): Boolean {
        try {

            var presentLat = PrefUtil.getDouble(
                this, "lat"
            ).toString()


            var presentLong = PrefUtil.getDouble(
                this, "long"
            ).toString()

            var newLat = model.latitude
            var newLong = model.longitude

            // A stored coordinate of exactly 0.0 is taken to mean no location has been saved yet.
            if (presentLat.equals("0.0", ignoreCase = true) || presentLong.equals(
                    "0.0", ignoreCase = true
                )
            ) {
                var presentCity = PrefUtil.getString(
                    this, "city", ""
                ).toString()
                // The city match is a case-insensitive substring test on the formatted address,
                // e.g. city "pune" matches "Baner, Pune 411045"; an empty stored city never
                // matches, so the method returns true.
                if (!StringUtils.isEmpty(presentCity) && model.formatted_address.lowercase().contains(
                        presentCity.lowercase()
                    )
                ) {
                    return false
                }
            } else {
                var presentLatPointCompare = presentLat.split("\\.".toRegex()).toTypedArray()[0]
                var presentLongPointCompare = presentLong.split("\\.".toRegex()).toTypedArray()[0]
                var newLatPointCompare = newLat.split("\\.".toRegex()).toTypedArray()[0]
                var newLongPointCompare = newLong.split("\\.".toRegex()).toTypedArray()[0]
                var presentLatValuesCompare =
                    presentLat.split("\\.".toRegex()).toTypedArray()[1].substring(0, 2)
                var presentLongValuesCompare =
                    presentLong.split("\\.".toRegex()).toTypedArray()[1].substring(0, 2)
                var newLatValuesCompare =
                    newLat.split("\\.".toRegex()).toTypedArray()[1].substring(0, 2)
                var newLongValuesCompare =
                    newLong.split("\\.".toRegex()).toTypedArray()[1].substring(0, 2)

                if (presentLatPointCompare.equals(
                        newLatPointCompare, ignoreCase = true
                    ) && presentLongPointCompare.equals(
                        newLongPointCompare, ignoreCase = true
                    ) && presentLatValuesCompare.equals(
                        newLatValuesCompare, ignoreCase = true
                    ) && presentLongValuesCompare.equals(
                        newLongValuesCompare, ignoreCase = true
                    )
                ) {
                    return false
                }
            }
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * Clears the cart database, MyApplication's cart count and product quantities, and the stored
     * cart items, discount, deal and meal flag; combo customizations are left alone, and
     * navigateToHome clears those separately.
     */
    fun clearCartData() {
        CartORM.clearCart(this)
        MyApplication.getInstance().cartItemCount = 0
        MyApplication.getInstance().productQuantities.clear()
        PrefUtil.remove(
            this, "pref_cart_items"
        )
        PrefUtil.remove(
            this, "pref_cart_discount"
        )
        PrefUtil.remove(
            this, "pref_selected_deal_id"
        )
        PrefUtil.remove(
            this, "pref_is_meal_added"
        )
    }

    /**
     * Turns an app-scheme URI into a Link keyed by its host and passes it to Util.handleDeepLink.
     * Most hosts only copy the URL, query count and one id parameter into href. addtocart instead
     * loads the store menu, puts the listed items in the cart and navigates only from the network
     * callback. A host matching no branch still sends an empty Link. A null host throws in
     * requireNonNull and ends in the catch with no navigation.
     */
    fun extractNavigationData(uri: Uri) {
        try {
            when {
                // Without an auth token the app is put into delivery mode and an anonymous token
                // is requested before the link is followed.
                StringUtils.isEmpty(
                    PrefUtil.getString(
                        this, "auth_token", ""
                    )
                ) -> {
                    PrefUtil.putBoolean(
                        this, "pref_is_delivery", true
                    )
                    Util.resetDeliveryState(this, true)
                    GenericApiController.getInstance().fetchAnonymousAuth()
                }
            }
            val viewLinksList = arrayListOf<Link>()
            var link = Link()
            Objects.requireNonNull(uri.host)

            when {
                uri.host.equals("web_view_campaign", ignoreCase = true) -> {
                    link = Util.fetchCampaignDataFromURI(uri)
                    Log.e("DEEP", "Inside extractNavigationData:" + link.href)
                }
                uri.host.equals("menu", ignoreCase = true) -> {
                    link.action = "menu"
                    link.url = uri.toString()
                    link.paramCount = uri.queryParameterNames.size
                    if (!StringUtils.isEmpty(uri.getQueryParameter("cat_id"))) {
                        link.href = uri.getQueryParameter("cat_id")
                        if (!StringUtils.isEmpty(uri.getQueryParameter("item_id"))) {
                            link.href = link.href + "/" + uri.getQueryParameter("item_id")
                        }
                    }
                }
                uri.host.equals("thankyou", ignoreCase = true) -> {
                    link.action = "thankyou"
                    link.url = uri.toString()
                    link.paramCount = uri.queryParameterNames.size
                    if (!StringUtils.isEmpty(uri.getQueryParameter("transaction_id"))) {
                        link.href = uri.getQueryParameter("transaction_id")
                    }
                }
                uri.host.equals("rnr", ignoreCase = true) -> {
                    link.action = "rnr"
                    link.url = uri.toString()
                    link.paramCount = uri.queryParameterNames.size
                    if (!StringUtils.isEmpty(uri.getQueryParameter("orderid"))) {
                        link.href = uri.getQueryParameter("orderid")
                    }
                }
                uri.host.equals("pre_order_rnr", ignoreCase = true) -> {
                    link.action = "pre_order_rnr"
                    link.url = uri.toString()
                    link.paramCount = uri.queryParameterNames.size
                    if (!StringUtils.isEmpty(uri.getQueryParameter("type"))) {
                        link.href = uri.getQueryParameter("type")
                    }
                }
                uri.host.equals("offers", ignoreCase = true) -> {
                    link.action = "offers"
                    link.url = uri.toString()
                    link.paramCount = uri.queryParameterNames.size
                }
                uri.host.equals("cart", ignoreCase = true) -> {
                    link.action = "cart"
                    link.url = uri.toString()
                    link.paramCount = uri.queryParameterNames.size
                }
                // The host edvdeals maps to the action edvList, with deal_id as href.
                uri.host.equals("edvdeals", ignoreCase = true) -> {
                    link.action = "edvList"
                    link.url = uri.toString()
                    link.paramCount = uri.queryParameterNames.size
                    if (!StringUtils.isEmpty(uri.getQueryParameter("deal_id"))) {
                        link.href = uri.getQueryParameter("deal_id")
                    }
                }
                uri.host.equals("customise", ignoreCase = true) -> {
                    link.action = "customise"
                    link.url = uri.toString()
                    link.paramCount = uri.queryParameterNames.size
                    if (!StringUtils.isEmpty(uri.getQueryParameter("item_id"))) {
                        link.href = uri.getQueryParameter("item_id")
                    }
                }
                uri.host.equals("addtocart", ignoreCase = true) -> {
                    when {
                        // A missing or empty items parameter shows the incorrect-link dialog and
                        // skips the network call.
                        StringUtils.isEmpty(uri.getQueryParameter("items")) -> {
                            DialogUtil.showDefaultDialog(
                                this, MyApplication.getInstance().resources.getString(R.string.text_oops_small), MyApplication.getInstance().resources.getString(R.string.text_deeplink_incorrect_error), MyApplication.getInstance().resources.getString(
                                    R.string.text_ok
                                ), "", null, 0, -1
                            )
                        }
                        else -> {
                            // The store id replaces the xxx placeholder in the menu URL; the last
                            // argument asks for a cached response when one exists.
                            val urlPath = Constants.GET_MENU_DATA_URL.replace(
                                "xxx", PrefUtil.getString(
                                    this, "store_id", ""
                                )
                            )
                            val headers = Util.buildRequestHeaders(HashMap(), true)
                            val call = ApiBuilder.provideMenuService(
                                true, true
                            ).getMenuData(
                                headers, urlPath, "force_cache_response"
                            )
                            call.enqueue(object : ResponseCallBack<BaseMenuModel>(call) {

                                // A failure model from the server shows the same incorrect-link
                                // dialog as a bad link.
                                override fun onModelReceived(response: BaseResponseModel?) {
                                    DialogUtil.showDefaultDialog(
                                        this@BaseActivity, MyApplication.getInstance().resources.getString(R.string.text_oops_small), MyApplication.getInstance().resources.getString(R.string.text_deeplink_incorrect_error),MyApplication.getInstance().resources.getString(
                                            R.string.text_ok
                                        ), "", null, 0, -1
                                    )
                                }

                                // Each comma-separated entry is either a plain item id or
                                // id|crust|size. Example: items=P1,P2|C3|S4 adds P1 as listed and
                                // P2 with crust C3 and size S4. Ids are matched without regard to
                                // case, and the first match across the categories wins. If any
                                // entry is not found, including a piped entry without exactly
                                // three parts, the whole list is dropped and the error dialog is
                                // shown; nothing is added.
                                override fun onSuccessResponse(response: Response<*>?) {
                                    var data = ArrayList<MenuItemModel>()
                                    var resp = response?.body()
                                    var menuData = resp as BaseMenuModel?
                                    if (menuData != null && menuData.categoryData != null && menuData.categoryData!!.size > 0) {

                                        if (!StringUtils.isEmpty(uri.getQueryParameter("items"))) {
                                            var deepLinkItems = uri.getQueryParameter("items")!!.split(",").dropLastWhile { it.isEmpty() }
                                            if (deepLinkItems.size > 0) {

                                                for (item in deepLinkItems.indices) {
                                                    var model: MenuItemModel? = null
                                                    try {
                                                        var idName = deepLinkItems[item]
                                                        when {
                                                            !idName.contains("|") -> {
                                                                for (category in menuData.categoryData!!) {
                                                                    if (category.data != null && category.data!!.size > 0) {
                                                                        for (menuItem in category.data!!) {
                                                                            if (menuItem != null && !StringUtils.isEmpty(idName) && idName.equals(
                                                                                    menuItem.id, ignoreCase = true
                                                                                ) && model == null
                                                                            ) {
                                                                                model = menuItem
                                                                                break
                                                                            }
                                                                        }
                                                                    }
                                                                    if (model != null) {
                                                                        break
                                                                    }
                                                                }
                                                            }
                                                            else -> {
                                                                var setDefaultSize = idName.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                                                                when {
                                                                    setDefaultSize.size == 3 -> {
                                                                        for (category in menuData.categoryData!!) {
                                                                            if (category.data != null && category.data!!.size > 0) {
                                                                                for (menuItem in category.data!!) {
                                                                                    if (menuItem != null && !StringUtils.isEmpty(
                                                                                            setDefaultSize[0]
                                                                                        ) && setDefaultSize[0].equals(
                                                                                            menuItem.id, ignoreCase = true
                                                                                        ) && model == null
                                                                                    ) {
                                                                                        // The crust and size are written onto the menu item
                                                                                        // object that was returned, which is then serialized
                                                                                        // as the cart meta below.
                                                                                        menuItem.selectedCrustId = setDefaultSize[1]
                                                                                        menuItem.selectedSizeId = setDefaultSize[2]
                                                                                        model = menuItem
                                                                                        break
                                                                                    }

                                                                                }
                                                                            }
                                                                            if (model != null) {
                                                                                break
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                    // One unresolved entry clears all items matched so
                                                    // far, so a link either adds every item or none.
                                                    if (model == null || StringUtils.isEmpty(model.id)) {
                                                        data.clear()
                                                        break
                                                    } else {
                                                        data.add(model)
                                                    }
                                                }
                                                if (data.size > 0) {
                                                    for (index in data.indices) {


                                                        // Each item adds a quantity of one, both to the
                                                        // in-memory count and to the cart row below.
                                                        Util.incrementCartCount(
                                                            data[index].id,
                                                            "1",
                                                            data[index].qtyModifiable
                                                        )
                                                        val meta = Gson().toJson(
                                                            data[index]
                                                        )
                                                        val uniqueID = data[index].id
                                                        val model = data[index]
                                                        // Cart key order is id, size, crust, then each
                                                        // non-empty topping list sorted and wrapped in a:,
                                                        // r: or d: markers. Example: id P2, size S4, crust
                                                        // C3 and add-toppings [T2, T1] join to
                                                        // P2,S4,C3,a:,T1,T2,:.
                                                        val selectedToppings = java.util.ArrayList<String>()
                                                        selectedToppings.add(model.id)
                                                        selectedToppings.add(model.selectedSizeId)
                                                        selectedToppings.add(model.selectedCrustId)
                                                        var sameToppingCodes =
                                                            ""
                                                        if (model.addToppings != null && model.addToppings!!.size > 0) {
                                                            Collections.sort(
                                                                model.addToppings
                                                            )
                                                            selectedToppings.add("a:")
                                                            selectedToppings.add(
                                                                TextUtils.join(
                                                                    ",", model.addToppings!!
                                                                )
                                                            )
                                                            selectedToppings.add(":")
                                                        }
                                                        if (model.replaceToppings != null && model.replaceToppings!!.size > 0) {
                                                            Collections.sort(
                                                                model.replaceToppings
                                                            )
                                                            selectedToppings.add("r:")
                                                            selectedToppings.add(
                                                                TextUtils.join(
                                                                    ",", model.replaceToppings!!
                                                                )
                                                            )
                                                            selectedToppings.add(":")
                                                        }
                                                        if (model.deleteToppings != null && model.deleteToppings!!.size > 0) {
                                                            Collections.sort(
                                                                model.deleteToppings
                                                            )
                                                            selectedToppings.add("d:")
                                                            selectedToppings.add(
                                                                TextUtils.join(
                                                                    ",", model.deleteToppings!!
                                                                )
                                                            )
                                                            selectedToppings.add(":")
                                                        }
                                                        if (!StringUtils.isEmpty(
                                                                sameToppingCodes
                                                            )
                                                        ) {
                                                            selectedToppings.add(
                                                                sameToppingCodes
                                                            )
                                                        }
                                                        val joined = TextUtils.join(",", selectedToppings)
                                                        val qtyModifiable = data[index].qtyModifiable
                                                        CartORM.addToCart(
                                                            this@BaseActivity, null, meta, uniqueID, joined, "1"
                                                        )

                                                    }
                                                    link.action = "addtocart"
                                                    link.url = uri.toString()
                                                    // A coupon parameter becomes the selected deal and
                                                    // flags the cart as changed so the discount is
                                                    // applied again.
                                                    if (!StringUtils.isEmpty(uri.getQueryParameter("coupon"))) {
                                                        PrefUtil.putString(
                                                            this@BaseActivity, "pref_selected_deal_id", uri.getQueryParameter(
                                                                "coupon"
                                                            )
                                                        )
                                                        PrefUtil.putBoolean(
                                                            this@BaseActivity, "pref_cart_change", true
                                                        )

                                                    }
                                                    viewLinksList.add(link)

                                                    Util.handleDeepLink(
                                                        this@BaseActivity, "", null, viewLinksList
                                                    )

                                                    // The return ends the callback, so the dialog below
                                                    // runs only when items could not be resolved; with
                                                    // no categories in the menu nothing is shown.
                                                    return
                                                }
                                            }
                                        }
                                        DialogUtil.showDefaultDialog(
                                            this@BaseActivity, MyApplication.getInstance().resources.getString(R.string.text_oops_small),
                                            MyApplication.getInstance().resources.getString(R.string.text_deeplink_incorrect_error), MyApplication.getInstance().resources.getString(
                                                R.string.text_ok
                                            ), "", null, 0, -1
                                        )
                                    }
                                }
                            })
                        }
                    }
                }

            }
            // addtocart navigates from its callback above, so it is excluded here to avoid a
            // second navigation with a half-filled Link.
            if (!uri.host.equals("addtocart", ignoreCase = true)) {
                viewLinksList.add(link)
                Util.handleDeepLink(this, "", null, viewLinksList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Handles URIs locally only when the scheme is jubl or garrinor (in any case) and the host is
     * one of the listed hosts; every other URI, including a known scheme with an unknown host,
     * goes to the server by its full URL string. The home host is accepted here although
     * extractNavigationData has no branch for it, so it ends up as an empty Link.
     */
    fun handleDeepLink(uri: Uri, url: String?) {
        try {
            if (!StringUtils.isEmpty(uri.scheme) && !StringUtils.isEmpty(uri.host) && (uri.scheme.equals(
                    "jubl", ignoreCase = true
                ) || uri.scheme!!.equals(
                    "garrinor", ignoreCase = true
                ))
            ) {
                if (uri.host!!.equals("home", ignoreCase = true) || uri.host.equals(
                        "menu", ignoreCase = true
                    ) || uri.host.equals(
                        "customise", ignoreCase = true
                    ) || uri.host.equals(
                        "edvdeals", ignoreCase = true
                    ) || uri.host.equals(
                        "addtocart", ignoreCase = true
                    ) || uri.host.equals(
                        "thankyou", ignoreCase = true
                    ) || uri.host.equals(
                        "web_view_campaign", ignoreCase = true
                    ) || uri.host.equals(
                        "rnr", ignoreCase = true
                    ) || uri.host.equals(
                        "offers", ignoreCase = true
                    ) || uri.host.equals(
                        "cart", ignoreCase = true
                    ) || uri.host.equals(
                        "pre_order_rnr", ignoreCase = true
                    )
                ) {
                    extractNavigationData(uri)
                } else {
                    resolveDeepLinkUrl(url)
                }
            } else {
                resolveDeepLinkUrl(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Observes the server lookup for this URL with MultiSourceObserver bound to this activity and
     * code 0; an exception while starting the request is only logged.
     */
    fun resolveDeepLinkUrl(url: String?) {
        try {
            viewModel.baseRepository.fetchDeepLink(url).observe(this, MultiSourceObserver(this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the app action that a link inside a web page asks for (its deeplinkaction
     * parameter), as the app's own links are followed.
     */
    fun handleDeepLinkAction(uri: Uri, action: String) {
        // Only action and url are set, so href and paramCount keep Link's defaults.
        val link = Link()
        link.action = action
        link.url = uri.toString()
        Util.handleDeepLink(this, "", null, arrayListOf(link))
    }

    /**
     * Starts HomeActivity as the only activity in a new task: CLEAR_TASK removes every screen
     * behind it, and the extra stops Home from showing the location popup. With clearCart the cart
     * and combo customizations are wiped first. finish() then closes this screen with the
     * slide-out animation.
     */
    fun navigateToHome(source: String, clearCart: Boolean) {
        if (clearCart) {
            clearCartData()
            ComboCustomizationORM.clearCustomizations()
        }
        PrefUtil.putBoolean(
            this@BaseActivity, "pref_is_home_load", true
        )
        NordaNoDataInitializer.setSource(source)
        startActivity(
            Intent(
                this@BaseActivity, HomeActivity::class.java
            ).putExtra("no_need_to_show_location_popup", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        )
        this@BaseActivity.finish()
    }

    /**
     * Consumes a launch intent once a store is selected; without store_id the intent is wrapped
     * and sent to the location finder instead. Search intents go to reorder, order history or the
     * menu. Otherwise the first match wins among the data URI, deep_link_url on getIntent(),
     * deep_link_url on the given intent, a t1_content_type extra, and finally a coupon saved from
     * an earlier intent. pendingIntent is cleared at the end in every case, including a null
     * intent.
     */
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            try {
                when {
                    !StringUtils.isEmpty(
                        PrefUtil.getString(this, "store_id", "")
                    ) -> {

                        when {
                            Intent.ACTION_SEARCH == intent.action -> {

                                val extra = intent.getStringExtra(SearchManager.QUERY)
                                if (!StringUtils.isEmpty(extra)) {
                                    // Matching is case-sensitive substring search. Example: "my
                                    // last order" contains order and last, so the last order is
                                    // reordered when reorderId is stored; "order status" opens
                                    // order history; "pizza" opens the menu.
                                    if (extra!!.contains("order")) {
                                        when {
                                            extra.contains("last") || extra.contains("previous") -> {
                                                if (!StringUtils.isEmpty(
                                                        PrefUtil.getString(
                                                            this, "reorderId", ""
                                                        )
                                                    )
                                                ) {
                                                    val model = Util.getConfigResponse(
                                                        this
                                                    )
                                                    // The reorder timer follows config when it exists
                                                    // and is off otherwise.
                                                    when {
                                                        model != null -> {
                                                            openReorderCart(
                                                                PrefUtil.getString(
                                                                    this, "reorderId", ""
                                                                ), null, model.showOneClickReorderTimer
                                                            )
                                                        }
                                                        else -> {
                                                            openReorderCart(
                                                                PrefUtil.getString(
                                                                    this, "reorderId", ""
                                                                ), null, false
                                                            )
                                                        }
                                                    }
                                                } else {
                                                    val viewLinksList = arrayListOf<Link>()
                                                    val model = Link()
                                                    model.action = "my_order"
                                                    viewLinksList.add(model)
                                                    Util.handleDeepLink(
                                                        this, "", null, viewLinksList
                                                    )
                                                }
                                                return
                                            }
                                            else -> {
                                                val viewLinksList = arrayListOf<Link>()
                                                val model = Link()
                                                model.action = "my_order"
                                                viewLinksList.add(model)
                                                Util.handleDeepLink(
                                                    this, "", null, viewLinksList
                                                )
                                            }
                                        }
                                    } else {
                                        startActivity(Intent(this, MenuActivity::class.java))
                                    }
                                }
                            }
                            else -> {
                                val uri = intent.data
                                when {
                                    uri != null -> {

                                        // The source is saved before the coupon and link handling,
                                        // so it is recorded even for links that Util.isSngLink
                                        // keeps from being handled here.
                                        Util.saveDeeplinkSource(this, uri)
                                        val url = uri.toString()
                                        // An autoapplycoupon parameter becomes the selected deal
                                        // right away, with a toast naming the code, whether or not
                                        // the link is followed afterwards.
                                        if (url.contains("autoapplycoupon") && uri.getQueryParameter(
                                                "autoapplycoupon"
                                            ) != null
                                        ) {
                                            PrefUtil.putString(
                                                this, "pref_selected_deal_id", uri.getQueryParameter(
                                                    "autoapplycoupon"
                                                )
                                            )
                                            PrefUtil.putBoolean(
                                                this, "pref_cart_change", true
                                            )
                                            Util.showToast(
                                                this, "Coupon " + uri.getQueryParameter("autoapplycoupon") + " Applied"
                                            )
                                        }
                                        if (!Util.isSngLink(url)) {
                                            handleDeepLink(uri, url)
                                        }
                                    }
                                    // getIntent() is the activity's current intent, which can
                                    // differ from the intent argument when a stored pendingIntent
                                    // is being replayed; its deep_link_url is checked before the
                                    // argument's.
                                    getIntent().hasExtra("deep_link_url") && !StringUtils.isEmpty(
                                        getIntent().getStringExtra("deep_link_url")
                                    ) -> {
                                        Util.saveDeeplinkSource(
                                            this, Uri.parse(getIntent().getStringExtra("deep_link_url"))
                                        )
                                        if (!Util.isSngLink(getIntent().getStringExtra("deep_link_url"))) {

                                            val url = getIntent().getStringExtra("deep_link_url")
                                            handleDeepLink(
                                                Uri.parse(getIntent().getStringExtra("deep_link_url")), url
                                            )
                                        }
                                    }
                                    intent.hasExtra("deep_link_url") && !StringUtils.isEmpty(
                                        intent.getStringExtra(
                                            "deep_link_url"
                                        )
                                    ) -> {
                                        Util.saveDeeplinkSource(
                                            this, Uri.parse(
                                                intent.getStringExtra(
                                                    "deep_link_url"
                                                )
                                            )
                                        )
                                        when {
                                            !Util.isSngLink(intent.getStringExtra("deep_link_url")) -> {

                                                val url = intent.getStringExtra("deep_link_url")
                                                handleDeepLink(
                                                    Uri.parse(intent.getStringExtra("deep_link_url")), url
                                                )
                                            }
                                        }
                                    }
                                    // Intents with this extra match here and skip the saved-coupon
                                    // branch below.
                                    intent.hasExtra("t1_content_type") -> {
                                        when {
                                            intent.extras != null -> when {
                                                intent.hasExtra("t1_content_type") -> {
                                                }
                                            }
                                        }
                                    }
                                    else -> {
                                        // With no link at all, the deeplink source is cleared by
                                        // passing null.
                                        Util.saveDeeplinkSource(
                                            this, null
                                        )
                                        // A coupon saved under intent_applied_coupon is applied
                                        // once, shown in a toast, and then removed so it is not
                                        // applied again.
                                        when {
                                            !StringUtils.isEmpty(
                                                PrefUtil.getString(
                                                    this, "intent_applied_coupon", ""
                                                )
                                            ) -> {
                                                PrefUtil.putString(
                                                    this, "pref_selected_deal_id", PrefUtil.getString(
                                                        this, "intent_applied_coupon", ""
                                                    )
                                                )
                                                Util.showToast(
                                                    this, "Coupon " + PrefUtil.getString(
                                                        this, "intent_applied_coupon", ""
                                                    ) + " Applied"
                                                )
                                                PrefUtil.putBoolean(
                                                    this, "pref_cart_change", true
                                                )
                                                PrefUtil.remove(
                                                    this, "intent_applied_coupon"
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // The original intent travels as the originalIntent extra along with
                        // is_deeplink, so the location finder receives the link that was
                        // requested.
                        Util.saveDeeplinkSource(this, intent.data)

                        val i = Intent(this, NextGenLocationFinderActivity::class.java)
                        i.putExtra("originalIntent", intent)
                        i.putExtra("is_deeplink", true)
                        startActivity(i)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        pendingIntent = null

    }

    /**
     * Builds a fresh SingularConfig with a SingularDeepLinkHandler bound to this activity and a
     * fixed value of 10, then hands it to the SDK.
     */
    fun initSingular(intent: Intent?) {
        val config = SingularConfig()
        val handler = SingularDeepLinkHandler(this)
        if (config.c == null) {
            config.c = SingularConfig.DDLHandler()
        }
        config.i = handler
        config.j = 10
        // The intent's data is read only when an intent is given, and the last flag is set only
        // when that data is non-null and the action is ACTION_VIEW.
        if (intent != null) {
            config.h = intent.data
            if (config.h != null && Intent.ACTION_VIEW == intent.action) {
                config.k = true
            }
        }
        Singular.d(this, config)
    }

    /**
     * Refreshes credentials in the mode given by is_login and then reopens the chat bot with the
     * saved journey slug. Logged-in users send their refresh token; anonymous users send their
     * user id. A server failure, a null body, a missing user id or any exception while building
     * the request ends in forceLogout.
     */
    fun refreshAuthToken() {
        try {
            when {
                PrefUtil.getBoolean(
                    MyApplication.getInstance(), "is_login", false
                ) -> {
                    val body = JsonObject()
                    body.addProperty("refreshToken", PrefUtil.getString(MyApplication.getInstance(), "refresh_token", ""))
                    val headers = Util.buildRequestHeaders(HashMap(), false)
                    val call: Call<BaseLoginResponse> = ApiBuilder.provideCommonService().getRefreshToken(
                        body, headers, NextGenNetworkConstants.NextGenApiEndPoints.refreshTokenUrl, "autherized"
                    )
                    call.enqueue(object : ResponseCallBack<BaseLoginResponse?>(call) {
                        override fun onModelReceived(response: BaseResponseModel?) {
                            forceLogout()
                        }

                        // The body is cast to BaseLoginResponse, and a null model or null
                        // attributes counts as a failed refresh.
                        override fun onSuccessResponse(response: Response<*>?) {
                            var resp = response!!.body()
                            var model = resp as BaseLoginResponse?
                            when {
                                model == null || model.attributes == null -> {
                                    forceLogout()
                                }
                                else -> {
                                    try {
                                        val myApplication = MyApplication.getInstance()
                                        // Profile fields are written twice, under the user keys
                                        // and under the address keys, so address forms start with
                                        // the refreshed name, mobile and email.
                                        PrefUtil.putString(
                                            myApplication, "user_id", model.attributes.userId
                                        )
                                        PrefUtil.putBoolean(
                                            myApplication, "is_login", true
                                        )
                                        PrefUtil.putString(
                                            myApplication, "auth_token", model.credentials.accessToken
                                        )
                                        PrefUtil.putString(
                                            myApplication, "pref_cart_id", model.attributes.cartId
                                        )
                                        PrefUtil.putString(
                                            myApplication, "refresh_token", model.credentials.refreshToken
                                        )
                                        PrefUtil.putString(
                                            myApplication,
                                            "pref_user_mobile", model.attributes.mobile
                                        )
                                        PrefUtil.putString(
                                            myApplication, "pref_email", model.attributes.email
                                        )
                                        PrefUtil.putString(
                                            myApplication,
                                            "pref_first_name", model.attributes.firstName
                                        )
                                        PrefUtil.putString(
                                            myApplication,
                                            "pref_last_name", model.attributes.lastName
                                        )
                                        PrefUtil.putString(
                                            myApplication,
                                            "pref_user_mobile_address", model.attributes.mobile
                                        )
                                        PrefUtil.putString(
                                            myApplication,
                                            "pref_email_address", model.attributes.email
                                        )
                                        PrefUtil.putString(
                                            myApplication, "pref_first_name_address", model.attributes.firstName
                                        )
                                        PrefUtil.putString(
                                            myApplication, "pref_last_name_address", model.attributes.lastName
                                        )
                                        PrefUtil.putBoolean(
                                            myApplication, "pref_is_home_load", true
                                        )
                                        Singular.g(model.attributes.userId)
                                        MoEUserSpecificEventsHelper.setUniqueIdAttribute(
                                            myApplication, model.attributes.mobile
                                        )
                                        MoEUserSpecificEventsHelper.trackUserAttributes(
                                            myApplication, model.attributes.firstName, model.attributes.mobile, model.attributes.email
                                        )

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // Outside the try, so the bot reopens even if storing one of
                                    // the fields above threw.
                                    openChatBot(
                                        PrefUtil.getString(
                                            this@BaseActivity, "ym_journey_slug", ""
                                        ), null, null, null, null
                                    )

                                }
                            }
                        }
                    })
                }
                else -> {
                    val body = JsonObject()
                    when {
                        // An anonymous refresh is keyed by the stored user_id; with none stored,
                        // forceLogout runs in the else branch.
                        !StringUtils.isEmpty(PrefUtil.getString(MyApplication.getInstance(), "user_id", "")) -> {
                            body.addProperty("userId", PrefUtil.getString(MyApplication.getInstance(), "user_id", ""))
                        }
                        else -> {
                            forceLogout()
                        }
                    }
                    val headers = Util.buildRequestHeaders(HashMap(), false)
                    val call: Call<BaseAnonymousAuthResponse> = ApiBuilder.provideCommonService().getAnonymsRefreshToken(
                        body, headers, NextGenNetworkConstants.NextGenApiEndPoints.refreshAnonymousTokenUrl, "autherized"
                    )

                    call.enqueue(object : ResponseCallBack<BaseAnonymousAuthResponse?>(call) {
                        override fun onModelReceived(response: BaseResponseModel?) {
                            forceLogout()
                        }

                        override fun onSuccessResponse(response: Response<*>?) {
                            var resp = response!!.body()
                            var model = resp as BaseAnonymousAuthResponse?
                            if (model == null || model.userId == null) {
                                forceLogout()
                            } else {

                                val myApplication = MyApplication.getInstance()
                                PrefUtil.putString(
                                    myApplication, "user_id", model.userId
                                )
                                Singular.g(model.userId)
                                PrefUtil.putBoolean(
                                    myApplication, "is_login", false
                                )

                                // For anonymous sessions the access key id is stored as
                                // auth_token, the session token as refresh_token and the secret
                                // key separately; openChatBot later reads these three keys back
                                // for the anonymous payload.
                                PrefUtil.putString(
                                    myApplication, "auth_token", model.credentials!!.accessKeyId
                                )
                                PrefUtil.putString(
                                    myApplication, "refresh_token", model.credentials!!.sessionToken
                                )
                                PrefUtil.putString(
                                    myApplication, "secret_key", model.credentials!!.secretKey
                                )
                                PrefUtil.putString(
                                    myApplication, "pref_cart_id", model.cartId
                                )
                                openChatBot(
                                    PrefUtil.getString(
                                        this@BaseActivity, "ym_journey_slug", ""
                                    ), null, null, null, null
                                )

                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            forceLogout()
        }


    }

    /**
     * Opens the chat bot only when MyApplication has a plugin, passing a string map with platform,
     * store, user id and token. Logged-in users add their profile and refresh token; anonymous
     * users add the access key id, secret key and session token. For the thank-you-page journey
     * the order ids and the storeName argument, under OrderTime, are added. Event tracking for a
     * non-empty eventName runs whether or not a plugin exists.
     */
    fun openChatBot(
        journeyCode: String?, orderId: String?, transactionId: String?, storeName: String?, eventName: String?
    ) {

        val ymBotPlugin: YMBotPlugin? = MyApplication.getInstance().botPlugin
        if (ymBotPlugin != null) {
            val customPayload = java.util.HashMap<String, String?>()
            try {
                customPayload["Platform"] = "Android-App"
                customPayload["StoreId"] = PrefUtil.getString(
                    this, "store_id", ""
                )
                customPayload["UserId"] = PrefUtil.getString(
                    this, "user_id", ""
                )
                customPayload["AccessToken"] = PrefUtil.getString(
                    this, "auth_token", ""
                )
                customPayload["JourneySlug"] = journeyCode
                when {
                    getSharedPreferences(
                        "dominos_preference", MODE_PRIVATE
                    ).getBoolean(
                        "is_login", false
                    ) -> {
                        customPayload["UserState"] = "LoggedIn"
                        customPayload["MobileNumber"] = PrefUtil.getString(
                            this, "pref_user_mobile", ""
                        )
                        customPayload["UserFirstName"] = PrefUtil.getString(
                            this, "pref_first_name", ""
                        )
                        customPayload["UserLastName"] = PrefUtil.getString(this, "pref_last_name", "")
                        customPayload["UserEmail"] = PrefUtil.getString(this, "pref_email", "")
                        customPayload["RefreshToken"] = PrefUtil.getString(this, "refresh_token", "")
                    }
                    else -> {
                        customPayload["UserState"] = "Anonymous"
                        customPayload["AccessKeyId"] = PrefUtil.getString(this, "auth_token", "")
                        customPayload["SecretKey"] = PrefUtil.getString(this, "secret_key", "")
                        customPayload["SessionToken"] = PrefUtil.getString(this, "refresh_token", "")
                    }
                }
                when {
                    "thank-you-page".equals(journeyCode) -> {
                        customPayload["MobileNumber"] = PrefUtil.getString(this, "pref_user_mobile", "")
                        customPayload["OrderId"] = transactionId
                        customPayload["StoreOrderId"] = orderId
                        when {
                            !StringUtils.isEmpty(storeName) -> customPayload["OrderTime"] = storeName
                        }
                    }
                }
                // Only the key names are logged, not the values, so tokens stay out of the log.
                Log.e("ym_payload", customPayload.keys.toString())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Called after the try, so a payload that failed partway is still sent with whatever
            // keys were already set.
            ymBotPlugin.setPayload(customPayload)
            ymBotPlugin.startChatBot(this)
        }
        when {
            // The screen impression goes to the Amplitude helper with the current
            // NordaNoDataInitializer source, and a Chat Support event with the screen name goes to
            // the MoEngage builder; failures in either are logged only.
            !StringUtils.isEmpty(eventName) -> try {
                AmpBaseEventsHelper.trackBaseEvent(
                    this, "Impression", "impression", "Chat Screen", null, null, null, null, eventName, NordaNoDataInitializer.source
                )
                val values = java.util.HashMap<String, Any?>()
                values["Event"] = "Chat Support"
                values["Screen Name"] = eventName.toString()
                MoengageEventBuilder.trackEvent(this, values, false)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Deferred replay of the stored deep link: when run it removes any other queued copies from
     * handler, drops the handler, then passes pendingIntent to handleIntent on HomeActivity only.
     * The self-reference inside run() is already assigned by the time the runnable executes.
     */
    val pendingRunnable: Runnable? = object : Runnable {
        override fun run() {
            if (handler != null && pendingRunnable != null) {
                handler!!.removeCallbacks(pendingRunnable)
                handler = null
            }
            if (this@BaseActivity.javaClass.name.equals(HomeActivity::class.java.name)) {
                handleIntent(pendingIntent)
            }
        }
    }

    /**
     * Sets the fallback snackbar anchor used when no toolbar is set; open so subclasses can add
     * their own behaviour.
     */
    open fun setView(contentView: View?) {
        this.contentView = contentView
    }

    companion object {
        const val defaultCode = 0

        /**
         * Static so callers without an activity can end the session; it uses the application
         * instance as context. It does anything only while an auth token exists, so later calls
         * after the session is cleared do nothing. It sets the force-logout and cart-change flags,
         * clears preferences and the session, asks for an anonymous token and restarts
         * HomeActivity as a new task, which is needed when starting from a non-activity context.
         * If any step throws, the flags and session are cleared again without navigating.
         */
        @JvmStatic
        fun forceLogout() {
            val inst = MyApplication.getInstance()
            try {
                if (!StringUtils.isEmpty(PrefUtil.getString(inst, "auth_token", ""))) {
                    PrefUtil.putBoolean(
                        inst, "pref_force_logout", true
                    )
                    PrefUtil.putBoolean(
                        inst, "pref_cart_change", true
                    )
                    PrefUtil.clearAll(inst)
                    Util.clearUserSession(inst)
                    GenericApiController.getInstance().fetchAnonymousAuth()
                    val intent = Intent(inst, HomeActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    inst.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                PrefUtil.putBoolean(
                    inst, "pref_force_logout", true
                )
                PrefUtil.putBoolean(
                    inst, "pref_cart_change", true
                )
                PrefUtil.clearAll(inst)
                Util.clearUserSession(inst)

            }

        }
    }
}
