/*
 * Sets up process-wide application state at startup: it stores itself in INSTANCE, builds the
 * AppInfo handed to CoreModuleInitializer, creates the shared concurrent maps and registers with
 * Foreground. It then starts background work: a one-time install-referrer lookup, loading the
 * stored config and wallet balance, and AppInitTask. Foreground callbacks drive onForeground,
 * which stamps the launch time, reloads the delivery mode and sends an "App Open" analytics event,
 * and onBackground, which undoes those stamps. refreshCartState recounts the cart from CartORM and
 * may fetch topping data asynchronously. The many mutable fields hold session state shared through
 * INSTANCE, and getInstance throws until onCreate has run.
 */
package com.garrinor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.core.CoreModuleInitializer
import com.core.data.AppInfo
import com.core.data.models.AddressModel
import com.core.data.models.BaseConfigResponse
import com.core.data.models.BaseResponseModel
import com.core.data.models.BaseToppingMapResponse
import com.core.data.models.menu.Addons
import com.core.database.CartORM
import com.core.extensions.capitalize
import com.core.network.ApiBuilder
import com.core.network.ResponseCallBack
import com.core.preferances.PrefUtil
import com.core.preferances.getConfigResponse
import com.core.utils.StringUtils
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.getAddress
import com.nordano.moengage.getCity
import com.nordano.moengage.getStateFromAddress
import com.example.ymwebview.BotEventListener
import com.example.ymwebview.YMBotPlugin
import com.example.ymwebview.models.BotEventsModel
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tagmanager.InstallReferrerReceiver
import com.garrinor.activity.BaseActivity
import com.garrinor.controllers.GenericApiController
import net.talderen.library.foreground.Foreground
import org.json.JSONObject
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Also acts as a Foreground.Listener, and onForeground() and onBackground() are its callbacks. The instance stays
 * reachable process-wide through INSTANCE.
 */
open class MyApplication : Application(), Foreground.Listener {

    /**
     * Rebuilds productQuantities and cartItemCount synchronously from CartORM. Before that it may
     * start a topping-data request whose callback sets toppingData later, so toppingData can
     * change after this method returns. An exception while building the request is printed, and
     * the cart recount still runs.
     */
    fun refreshCartState() {
        var cartQuantity = 0
        try {
            // The topping request is gated on irctc_store_id being non-empty, even when the
            // non-train store_id branch is the one used below. With no irctc_store_id, only the
            // cart is recounted.
            if (!StringUtils.isEmpty(PrefUtil.getString(this, "irctc_store_id", ""))) {
                // Uses irctc_store_id when isDeliverOnTrain is set, otherwise store_id,
                // substituting it for "xxx" in the URL template; for example, store_id "123" puts
                // "123" where "xxx" was. A null preference makes the !! throw, which the outer
                // catch prints.
                val url =
                    if (getSharedPreferences(
                            "dominos_preference",
                            Context.MODE_PRIVATE
                        ).getBoolean("isDeliverOnTrain", false)
                    ) Constants.URL_VS_STORE_URL_MAP.replace(
                        "xxx",
                        PrefUtil.getString(this, "irctc_store_id", "")!!
                    ) else Constants.URL_VS_STORE_URL_MAP.replace(
                        "xxx",
                        PrefUtil.getString(this, "store_id", "")!!
                    )

                val bToken: String = Constants.API_KEY
                val headers = hashMapOf<String, String>()

                headers.put("api_key", bToken)
                // The menu service is built with a forced timeout and sign-in required, and
                // "force_cache_response" is passed to getToppingData along with the headers and
                // URL.
                val apiService =
                    ApiBuilder.provideMenuService(forceTimeoutEnabled = true, signInRequired = true).getToppingData(
                        com.garrinor.utils.Util.buildRequestHeaders(
                            headers, true
                        ), url, "force_cache_response"
                    )

                apiService.enqueue(object : ResponseCallBack<BaseToppingMapResponse>(
                    apiService
                ) {
                    // A non-null response always overwrites toppingData with its body, so a
                    // response with a null body sets toppingData to null.
                    override fun onSuccessResponse(response: Response<*>?) {
                        if (response != null) {
                            getInstance()!!.toppingData = response.body() as BaseToppingMapResponse?
                        }
                    }

                    override fun onModelReceived(model: BaseResponseModel?) {

                    }

                })


            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val cartItemModels = CartORM.getCartItems()
        // A fresh map on each call keeps products that have left the cart from keeping old counts.
        productQuantities = HashMap<String, Int>()
        // Every line's qty counts toward cartItemCount, but only qtyModifiable lines are summed
        // per productId. For example, two modifiable "p1" lines with qty 2 and 3 plus one
        // non-modifiable line with qty 1 give productQuantities["p1"] = 5 and cartItemCount = 6.
        for (cartItemModel in cartItemModels) {
            cartQuantity += cartItemModel.qty;
            if (cartItemModel.menuItemModel1.qtyModifiable) {
                val keyExists = productQuantities!!.get(cartItemModel.productId)
                if (null != keyExists) {
                    productQuantities!!.put(
                        cartItemModel.productId, keyExists + cartItemModel.qty
                    )
                } else {
                    productQuantities!!.put(cartItemModel.productId, cartItemModel.qty)
                }
            }
        }
        cartItemCount = cartQuantity
    }


    /**
     * INSTANCE is set first because the code after it reaches the app through getInstance. AppInfo
     * must be built and passed to CoreModuleInitializer before the background tasks start.
     */
    override fun onCreate() {
        super.onCreate()
        INSTANCE = this

        // The system property garrinor.backend supplies the CMS base URL, with the literal URL as
        // the fallback.
        var cmsBaseUrlVal = System.getProperty("garrinor.backend", "https://api.foodorder.example")

        try {
            // Only debug builds let a stored cmsBaseUrl override the value. Any exception from the
            // preference read keeps the value already chosen.
            if (BuildConfig.debugEnabled && PrefUtil.getString(
                    getInstance(), "cmsBaseUrl", "https://api.foodorder.example"
                ) != null
            ) {
                cmsBaseUrlVal =
                    PrefUtil.getString(getInstance(), "cmsBaseUrl", "https://api.foodorder.example")!!
            }
        } catch (e: Exception) {

        }


        // The CMS API key follows the same debug-only override, read from the cmsApiValue
        // preference.
        var cmsApiKeyVal = "YOUR_CMS_API_KEY"
        try {
            if (BuildConfig.debugEnabled && PrefUtil.getString(
                    getInstance(),
                    "cmsApiValue",
                    "YOUR_CMS_API_KEY"
                ) != null
            ) {
                cmsApiKeyVal = PrefUtil.getString(
                    getInstance(),
                    "cmsApiValue",
                    "YOUR_CMS_API_KEY"
                )!!
            }
        } catch (e: Exception) {

        }

        // The image base is garrinor.backend with a "/" appended when that property is set; for
        // example, a property of "B" gives "B/". Without the property, the literal image URL is
        // used.
        val appInfo = AppInfo(
            com.garrinor.utils.Util.baseUrl,
            com.garrinor.utils.Util.getApiKey(),
            cmsBaseUrlVal,
            cmsApiKeyVal,
            51,
            System.getProperty("garrinor.backend")?.plus("/") ?: "https://images1.foodorder.example/"
        )

        // Must run before anything reads CoreModuleInitializer.getAppInfo(), such as the
        // appVersion lookup in onForeground().
        CoreModuleInitializer.setAppContext(this.applicationContext, appInfo)

        // These are null before this point.
        concurrentMapOne = ConcurrentHashMap<Any, Any>()
        concurrentMapTwo = ConcurrentHashMap<Any, Any>()
        concurrentMapThree = ConcurrentHashMap<Any, Any>()
        activeList = ArrayList()

        // Registering Foreground for activity lifecycle callbacks and adding this as a listener is
        // what lets Foreground invoke onForeground and onBackground here.
        val foreground = Foreground.instance
        registerActivityLifecycleCallbacks(foreground)
        foreground.listeners.add(this)

        try {
            // The lookup repeats on each launch until a response with code OK has had its details
            // read, since only that path sets pref_checkedInstallReferrer. Other codes just end
            // the connection, and a RemoteException ends it and returns early, so both cases retry
            // on the next launch.
            val checkedReferrer =
                    getInstance()?.let {
                        PrefUtil.getBoolean(
                            it,
                            "pref_checkedInstallReferrer",
                            false
                        )
                    }
            if (!checkedReferrer!!) {
                val context = this
                val referrerClient = InstallReferrerClient.newBuilder(context).build()
                // The connection is started from a single-thread executor instead of onCreate's
                // own thread. The listener callback then arrives as the client delivers it.
                val executorService: ExecutorService = Executors.newSingleThreadExecutor()
                executorService.execute(Runnable {
                    try {
                        referrerClient.startConnection(object : InstallReferrerStateListener {
                            override fun onInstallReferrerSetupFinished(i: Int) {
                                when (i) {
                                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                                        val response: ReferrerDetails
                                        try {
                                            response = referrerClient.installReferrer
                                        } catch (e: RemoteException) {
                                            e.printStackTrace()
                                            referrerClient.endConnection()
                                            return
                                        }
                                        val referrerUrl = response.installReferrer
                                        try {
                                            // Forward the referrer to the receiver on the main thread
                                            val mainHandler = Handler(mainLooper)
                                            val myRunnable = Runnable {
                                                val rawReferrerUrl = referrerUrl
                                                val crcr = InstallReferrerReceiver()
                                                val broadcastIntent =
                                                    Intent("com.android.vending.INSTALL_REFERRER")
                                                broadcastIntent.putExtra("referrer", rawReferrerUrl)
                                                crcr.onReceive(
                                                    applicationContext,
                                                    broadcastIntent
                                                )
                                            }
                                            mainHandler.post(myRunnable)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // Runs after the posting try block, so the flag is set
                                        // even if posting threw, as long as the details were read.
                                        PrefUtil.putBoolean(
                                            getInstance(),
                                            "pref_checkedInstallReferrer",
                                            true
                                        )
                                        referrerClient.endConnection()
                                    }
                                    else -> {
                                        referrerClient.endConnection()
                                    }
                                }
                            }

                            override fun onInstallReferrerServiceDisconnected() {}
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A four-thread pool runs the config and wallet task alongside AppInitTask, so neither
        // waits for the other.
        val executorService2: ExecutorService = Executors.newFixedThreadPool(4)
        executorService2.submit(Runnable {
            // A stored config is loaded only when GenericApiController has none yet. Whichever
            // config is present afterwards is passed to onConfigReceived, and exceptions from that
            // call are printed.
            if (GenericApiController.getInstance().config == null) {
                var config = getConfigResponse()
                if (config != null) GenericApiController.getInstance().config = config
            }

            try {
                val configTest: BaseConfigResponse? = GenericApiController.getInstance().config
                configTest?.let { GenericApiController.getInstance().onConfigReceived(it) }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            val storedAmount = PrefUtil.getString(
                this, "wallet_balance", ""
            )
            if (!TextUtils.isEmpty(storedAmount)) {
                this.storedAmount = storedAmount!!.toDouble()
            }
        });
        // The SDK and database setup (AppInitTask) runs on the same pool and shuts it down when done.
        executorService2.submit(AppInitTask(this, executorService2))
    }

    override fun onTerminate() {
        super.onTerminate()
        Foreground.instance.listeners.remove(this)
    }

    /**
     * Records the launch time, reloads isDelivery from pref_is_delivery, and builds an "App Open"
     * event map with login, address, version and store details. The map is sent through
     * MoengageEventBuilder.trackEvent.
     */
    override fun onForeground() {
        PrefUtil.putLong(
            getInstance(),
            "pref_app_launch_time",
            System.currentTimeMillis()
        )
        isDelivery =
            getSharedPreferences(
                "dominos_preference",
                Context.MODE_PRIVATE
            ).getBoolean("pref_is_delivery", false)

        val dataMap = HashMap<String, Any?>()

        dataMap.put("Event", "App Open")
        dataMap.put("os", "Android")
        // "Address Set" is true only when pref_delivery_error exists and holds -1. A missing key
        // gives false, because contains is checked first.
        dataMap.put(
            "Address Set",
            (getSharedPreferences(
                "dominos_preference",
                Context.MODE_PRIVATE
            ).contains(
                "pref_delivery_error"
            ) && getSharedPreferences(
                "dominos_preference",
                Context.MODE_PRIVATE
            ).getInt(
                "pref_delivery_error",
                -1
            ) == -1)
        )
        // The stored is_login boolean is turned into the text "true" or "false" and passed through
        // the core capitalize extension.
        dataMap.put(
            "Logged In User", (
                "" + getSharedPreferences(
                    "dominos_preference",
                    Context.MODE_PRIVATE
                ).getBoolean("is_login", false)
            ).capitalize()
        )
        // appVersion is added only when CoreModuleInitializer returns AppInfo, which onCreate
        // supplies, and it takes that AppInfo's versionCode as text.
        val appInfo = CoreModuleInitializer.getAppInfo()
        if (appInfo != null) {
            dataMap.put("appVersion", "" + appInfo.versionCode)
        }
        dataMap.put("Store City", getCity(this).capitalize())
        dataMap.put("Store Name", getAddress(this).capitalize())
        dataMap.put("Store State", getStateFromAddress(this).capitalize())
        dataMap.put("sdkVersion", "13.03.00")
        // Without a stored store_id, the event carries a single space as the Store ID.
        dataMap.put(
            "Store ID",
            PrefUtil.getString(this, "store_id", " ")
        )
        MoengageEventBuilder.trackEvent(this, dataMap, true)
    }

    /**
     * Clears isDelivery, stamps pref_timestamp_store_id_set, and removes the launch time that
     * onForeground() wrote.
     */
    override fun onBackground() {
        isDelivery = false

        PrefUtil.putLong(
            this,
            "pref_timestamp_store_id_set",
            System.currentTimeMillis()
        )
        PrefUtil.remove(this, "pref_app_launch_time")
    }

    /**
     * Total qty across all cart lines, including non-modifiable ones, set by refreshCartState.
     */
    @JvmField
    var cartItemCount = 0
    /**
     * Empty until refreshCartState first runs.
     */
    @JvmField
    var productQuantities: HashMap<String, Int> = HashMap()

    @JvmField
    var isInitialized = false
    @JvmField
    var jsonConfig: JSONObject? = null
    var isCartLoaded = false
    /**
     * Reloaded from pref_is_delivery in onForeground and reset to false in onBackground.
     */
    var isDelivery = false
    /**
     * Stays 0.0 until the startup task parses a non-empty wallet_balance.
     */
    @JvmField
    var storedAmount = 0.0
    @JvmField
    var cachedStoreId: String? = null
    /**
     * Set from the topping request callback in refreshCartState, and null until a response
     * arrives.
     */
    var toppingData: BaseToppingMapResponse? = null
    var isLoggedIn: Boolean? = false
    /**
     * Copy-on-write lets iteration continue while addresses are added or removed.
     */
    @JvmField
    val savedAddresses = CopyOnWriteArrayList<AddressModel>()
    /**
     * Null until onCreate replaces it with an empty list.
     */
    var activeList: ArrayList<Any>? = null
    var flagN = false
    var flagO = false
    var currentActivity: BaseActivity? = null
    /**
     * Set only by initBotPlugin, and returned to null when plugin init throws.
     */
    var botPlugin: YMBotPlugin? = null

    var settingsMap: HashMap<String?, Any?>? = null

    var isCalled = false

    public var pendingItems: ArrayList<Addons>? = null

    /** Amazon Pay clears it on a successful payment, so the result gets verified. */
    @JvmField
    var isForeground = true
    var isAppStarted = false
    @JvmField
    var timerFlag = false
    @JvmField
    var noContactDeliveryEnabled = false
    var isGarrinorMoneyChecked = false
    var isGarrinorMoneyToggled = false
    var token: String? = null
    var signature: String? = null
    /** Menu categories picked in a filter, by category id; nothing sets it yet. */
    var menuCategoryFilter: HashMap<String, Any>? = null

    companion object {
        /**
         * Assigned as the first step of onCreate.
         */
        @JvmField
        var INSTANCE: MyApplication? = null
        /**
         * Assigned in onCreate; null before that and after a forced language reset.
         */
        var concurrentMapOne: ConcurrentHashMap<Any, Any>? = null
        var concurrentMapTwo: ConcurrentHashMap<Any, Any>? = null
        var concurrentMapThree: ConcurrentHashMap<Any, Any>? = null

        /**
         * Throws until onCreate has set INSTANCE.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MyApplication {
            // Synchronized only guards this read. The !! throws a NullPointerException if onCreate
            // has not yet run.
            return INSTANCE!!
        }

        @JvmStatic
        fun initBotPlugin(app: MyApplication) {
            AppEventsLogger.activateApp(app)

            if (app.botPlugin == null) {
                val plugin = YMBotPlugin.getInstance()
                // Assigned before init and cleared again if init throws, so later calls retry
                // setup.
                app.botPlugin = plugin
                try {
                    // The plugin is configured with a JSON string that holds the bot name, the bot
                    // id and an enableHistory flag.
                    plugin.init(
                        "{\"botName\": \"FoodBot\",\"botID\": \"YOUR_BOT_ID\",\"enableHistory\": \"true\"}",
                        object : BotEventListener {
                            override fun onFailure(message: String?) {
                                try {
                                    Log.e("ym_error", message!!)
                                } catch (e: Exception) {
                                }

                            }

                            override fun onSuccess(model: BotEventsModel?) {
                                try {
                                    // A null model makes the !! throw, and the catch drops that
                                    // event silently.
                                    app.currentActivity?.handleBotEvent(model!!)
                                } catch (e: Exception) {
                                }

                            }
                        }
                    )
                } catch (e2: Exception) {
                    app.botPlugin = null
                }

            }
        }
    }
}
