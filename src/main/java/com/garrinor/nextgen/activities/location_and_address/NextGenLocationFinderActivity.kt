/*
 * Picks a delivery store for the user automatically, saves it, and then opens the home screen
 * while a location pin bounces on screen. If permission and GPS are available, a GPS fix is used;
 * otherwise the code falls back to an IP-based location and then to the cached or fetched app
 * config. That config gives either a store in the IP city or a default store. Results come back
 * through view-model LiveData observers set up in onCreate, and each one either routes to the next
 * step or ends in sendLocationEventAndGoHome. Before each request, pendingApiName records its name
 * so that onDismiss can repeat the request once the network is back.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.core.CoreModuleInitializer
import com.core.data.models.BaseConfigResponse
import com.core.extensions.capitalize
import com.core.extensions.isNetworkAvailable
import com.core.location.AppLocationManager
import com.core.network.NextGenNetworkHelper
import com.core.network.constants.ApiNameConstants
import com.core.permission.LocationPermissionUtils
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.preferances.saveDeliveryStore
import com.core.preferances.saveStoreErrorInfo
import com.core.ui.base.NextGenBaseActivity
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.setAmplitudeSource
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.getAddress
import com.nordano.moengage.getStateFromAddress
import com.nordano.moengage.helper.MoENGLocationEventHelper
import com.google.gson.Gson
import com.garrinor.R
import com.garrinor.activity.home.HomeActivity
import com.garrinor.databinding.ActivityNextGenLocationFinderBinding
import com.garrinor.nextgen.viewmodels.NextGenSetLocationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The permission helper calls back into the five listener methods below, which decide between the
 * GPS path and the IP path.
 */
class NextGenLocationFinderActivity : NextGenBaseActivity(), LocationPermissionUtils.IPermissionListener {

    private val viewModel: NextGenSetLocationViewModel by viewModels()
    lateinit var binding: ActivityNextGenLocationFinderBinding

    lateinit var locationPermissionUtils: LocationPermissionUtils
    private lateinit var appLocationManager: AppLocationManager

    /**
     * Holds the name of the request most recently started. Each request starter sets it just
     * before calling the view model, and onDismiss reads it.
     */
    private var pendingApiName: String? = null
    private var city: String? = null
    private var footerAddress: String? = null
    /**
     * Set to true only in the default-store branch of handleAppConfig. The storeDetails observer
     * reads it on an IO coroutine and sets it back to false.
     */
    private var defaultStoreSelected = false

    private var selectedPlace: com.core.data.models.autosuggestsearch.GooglePlaceItem? = null
    /**
     * Latitude and longitude are stored as strings, filled from either the GPS fix or the IP
     * lookup. requestNearbyStores does nothing while either one is null.
     */
    var latitude: String? = null
    var longitude: String? = null

    /**
     * Read from the "is_deeplink" extra. originalIntent is only loaded, and only read in
     * sendLocationEventAndGoHome, when this is true.
     */
    var isDeepLink = false
    private var originalIntent: Intent? = null

    /**
     * Starts true and is set to false after a failed store lookup. Nothing in this class sets it
     * back, so from then on showAddress and the address-pref writes in handleAppConfig and the
     * storeDetails observer are skipped.
     */
    private var displayAddressEnabled: Boolean = true

    /**
     * Tracks the grant with both analytics helpers, then goes through the GPS check, because
     * permission alone does not mean GPS is on.
     */
    override fun onPermissionGranted() {
        MoENGLocationEventHelper.trackLocationPermission(this@NextGenLocationFinderActivity, true)
        AmpNGLocationEventsHelper.trackLocationPermission(
            this@NextGenLocationFinderActivity,
            NordaNoDataInitializer.getDefaultSource(),
            NordaNoDataInitializer.getSource(),
            true
        )

        checkLocationPermission()
    }

    /**
     * Only the MoEngage helper is called here. The error pref is set to -1 before the IP fallback
     * starts.
     */
    override fun onPermissionDeniedPermanently() {
        MoENGLocationEventHelper.trackLocationPermission(this@NextGenLocationFinderActivity, false)
        PrefUtil.putInt(this@NextGenLocationFinderActivity, "pref_delivery_error", -1)

        fetchLocationFromIp()
    }

    /**
     * Tracks the denial with both helpers, then follows the same -1 and IP fallback as a permanent
     * denial.
     */
    override fun onPermissionDenied() {
        MoENGLocationEventHelper.trackLocationPermission(this, false)
        AmpNGLocationEventsHelper.trackLocationPermission(
            this@NextGenLocationFinderActivity,
            NordaNoDataInitializer.getDefaultSource(),
            NordaNoDataInitializer.getSource(),
            false
        )

        PrefUtil.putInt(this, "pref_delivery_error", -1)
        fetchLocationFromIp()
    }

    /**
     * With GPS off, the code uses the IP fallback without any tracking.
     */
    override fun onGpsDisabled() {
        PrefUtil.putInt(this, "pref_delivery_error", -1)
        fetchLocationFromIp()
    }

    override fun onGpsEnabled() {
        fetchCurrentLocation()
    }

    /**
     * Repeats whichever request pendingApiName names, but only while online. A store-details
     * failure re-runs handleAppConfig(null) instead of reusing the store id. A null or unmatched
     * name starts nothing. When offline, super.onDismiss is skipped and the no-internet popup is
     * shown again.
     */
    public override fun onDismiss() {
        if (isNetworkAvailable()) {
            when (pendingApiName) {
                ApiNameConstants.API_APP_CONFIG.name -> {
                    viewModel.requestConfigData()
                }

                ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE.name -> {
                    fetchCurrentLocation()
                }

                ApiNameConstants.NEXT_GEN_API_STORE_DETAILS.name -> {
                    handleAppConfig(null)
                }

                ApiNameConstants.NEXT_GEN_API_LOCATION_FROM_IP.name -> {
                    fetchLocationFromIp()
                }
            }
            super.onDismiss()
        } else {
            showNoInternetPopup()
        }
    }

    /**
     * Passes only the request code and result code on to the permission helper; the data intent is
     * not forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        locationPermissionUtils.onActivityResult(requestCode, resultCode)
    }

    /**
     * Clears both analytics sources before the default back handling, so the screen the user
     * returns to does not inherit this screen's source.
     */
    override fun onBackPressed() {

        setAmplitudeSource(null)
        NordaNoDataInitializer.setSource(null)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityNextGenLocationFinderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isDeepLink = intent.getBooleanExtra("is_deeplink", false)
        if (isDeepLink) {
            originalIntent = intent.getParcelableExtra("originalIntent")
        }


        locationPermissionUtils = LocationPermissionUtils(this, this)
        appLocationManager = AppLocationManager(this)

        // If the stored order type is already DELIVERY, pref_previous_order_type is left alone, so
        // a non-delivery value saved on an earlier visit is kept.
        val previousOrderType = PrefUtil.getString(this, "order_type", "")
        if (previousOrderType != OrderTypeEnum.DELIVERY.name) {

            PrefUtil.putString(this, "pref_previous_order_type", previousOrderType)
        }
        PrefUtil.putString(this, "order_type", OrderTypeEnum.DELIVERY.name)
        // Removes any saved address selection, so that a stale address_id is not paired with the
        // store this screen picks.
        PrefUtil.remove(this, "address_id")
        PrefUtil.remove(this, "customer_address_name")


        // With permission, the code goes straight to the GPS check. Otherwise it asks for fine
        // location with request code 34, and the answer reaches the helper through
        // onRequestPermissionsResult. If the helper's activity is null, no request is made.
        if (locationPermissionUtils.hasLocationPermission()) {
            checkLocationPermission()
        } else {
            locationPermissionUtils.activity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    34
                )
            }
        }


        val accelerateDecelerateInterpolator = BounceInterpolator()
        accelerateDecelerateInterpolator.getInterpolation(4.0f)
        // Keyframes of translationY in pixels: the pin rises 50, drops back to 30 above rest, then
        // lands at 0. Each 3000 ms cycle repeats without end.
        val up_and_down: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.ivLocationPin, View.TRANSLATION_Y, 0f, -50f, -30f, 0f)
        up_and_down.interpolator =
            accelerateDecelerateInterpolator // you can use a deaccelerate or acceloremate.
        up_and_down.repeatCount = ObjectAnimator.INFINITE
        up_and_down.duration = 3000
        up_and_down.start()

        // A config delivered here, after requestConfigData, goes back into handleAppConfig; a null
        // emission is ignored.
        viewModel.appConfig.observe(this) { result ->
            result?.let {
                handleAppConfig(it)

            }
        }
        // An IP lookup that returns a location feeds the same nearby-store request as a GPS fix.
        // With no location, the code falls back to the config.
        viewModel.locationFromIp.observe(this) { result ->
            val location = result?.location
            if (location != null) {
                latitude = location.lat.toString()
                longitude = location.lng.toString()
                requestNearbyStores(this)
            } else {
                handleAppConfig(null)
            }
        }

        // A failed nearby-store call turns off address display and stores error value 1. It keeps
        // any previously chosen place's addresses in prefs, then falls back to the config store.
        viewModel.nearByStoreError.observe(this) { error ->
            displayAddressEnabled = false
            PrefUtil.putInt(this@NextGenLocationFinderActivity, "pref_delivery_error", 1)

            selectedPlace?.let { place ->
                place.displayAddress?.let { displayAddress ->
                    PrefUtil.putString(
                        this,
                        "pref_delivery_display_address",
                        displayAddress
                    )
                }
                place.footerAddress?.let { footerAddress ->
                    PrefUtil.putString(this, "pref_delivery_footer_address", footerAddress)
                }
            }
            handleAppConfig(null)

        }

        viewModel.nearByStores.observe(this) { result ->
            if (result != null) {


                // Only the first search result is used; it sets city and footerAddress and updates
                // the on-screen address. An empty list changes nothing.
                result?.data?.placesApiResponseNew?.results?.let { results ->
                    if (results.isNotEmpty()) {
                        // just pick the first address item from array
                        selectedPlace = results[0]
                        selectedPlace?.let {
                            city = it.city
                            footerAddress = it.footerAddress
                            showAddress(it.displayAddress, footerAddress)
                        }
                    }

                }
                result?.let {
                    // There are three outcomes. With no errors, the code stores -1, saves the
                    // store, and goes home. With errors and no store id, it takes the failure
                    // path. With errors and an id, it still saves and goes home after recording
                    // which delivery types are allowed. The store is saved on IO before navigation
                    // switches to Main.
                    if (it.errors.isNullOrEmpty()) {
                        this@NextGenLocationFinderActivity.lifecycleScope.launch(Dispatchers.IO) {
                            PrefUtil.putInt(this@NextGenLocationFinderActivity, "pref_delivery_error", -1)
                            saveDeliveryStore(
                                result.data,
                                result.data.latitude.toDouble(),
                                result.data.longitude.toDouble(),
                                "auto_gps"
                            )
                            withContext(Dispatchers.Main) {
                                sendLocationEventAndGoHome(
                                    this@NextGenLocationFinderActivity,
                                    it.data.city
                                )

                            }
                        }
                    } else if (result.data.id.isNullOrEmpty()) {
                        // This mirrors nearByStoreError: address display is turned off, value 1 is
                        // stored, and the config store is used instead.
                        displayAddressEnabled = false
                        PrefUtil.putInt(this@NextGenLocationFinderActivity, "pref_delivery_error", 1)
                        handleAppConfig(null)
                    } else {
                        // The combined case must be checked first. For example, ["P","DINEIN"]
                        // stores 2, ["DINEIN"] stores 4, and ["P"] stores 3. Codes containing
                        // neither, or null codes, leave the pref unchanged.
                        result.data?.apply {
                            if (this.allowedDeliveryTypeCodes != null) {
                                val allowedCodes = this.allowedDeliveryTypeCodes

                                val isDeliveryAllowed = allowedCodes.contains("P")
                                val isDineInAllowed = allowedCodes.contains("DINEIN")

                                when {
                                    isDeliveryAllowed && isDineInAllowed -> {
                                        PrefUtil.putInt(
                                            this@NextGenLocationFinderActivity,
                                            "pref_delivery_error",
                                            2
                                        )
                                    }

                                    isDineInAllowed -> {
                                        PrefUtil.putInt(
                                            this@NextGenLocationFinderActivity,
                                            "pref_delivery_error",
                                            4
                                        )
                                    }

                                    isDeliveryAllowed -> {
                                        PrefUtil.putInt(
                                            this@NextGenLocationFinderActivity,
                                            "pref_delivery_error",
                                            3
                                        )
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                        // The store is saved and navigation continues even though the response
                        // carried errors.
                        this@NextGenLocationFinderActivity.lifecycleScope.launch(Dispatchers.IO) {

                            saveDeliveryStore(
                                result.data,
                                result.data.latitude.toDouble(),
                                result.data.longitude.toDouble(),
                                "auto_gps"
                            )
                            withContext(Dispatchers.Main) {
                                sendLocationEventAndGoHome(
                                    this@NextGenLocationFinderActivity,
                                    it.data.city
                                )

                            }
                        }

                    }
                }

                // This runs synchronously for every non-null result, before the IO coroutine
                // finishes. If the results were empty, selectedPlace still holds the earlier
                // place, so that place's addresses are written again.
                selectedPlace?.let { place ->
                    place.displayAddress?.let { displayAddress ->
                        PrefUtil.putString(
                            this,
                            "pref_delivery_display_address",
                            displayAddress
                        )
                    }
                    place.footerAddress?.let { footerAddress ->
                        PrefUtil.putString(this, "pref_delivery_footer_address", footerAddress)
                    }
                }

            }
        }
        // Stores reached through handleAppConfig are saved with 0.0 coordinates and source
        // "Manual", along with their error info. Only in the default-store branch are the store's
        // display address and city written into the two address prefs, and only while display is
        // enabled.
        viewModel.storeDetails.observe(this) { result ->
            result?.let {
                it.data?.let { data ->
                    this@NextGenLocationFinderActivity.lifecycleScope.launch(Dispatchers.IO) {
                        saveDeliveryStore(data, 0.0, 0.0, "Manual")
                        saveStoreErrorInfo(data)

                        if (defaultStoreSelected) {
                            val displayAddress = data.displayAddress
                            val footerAddress = data.city
                            if (displayAddressEnabled) {

                                displayAddress?.let {
                                    PrefUtil.putString(
                                        this@NextGenLocationFinderActivity,
                                        "pref_delivery_footer_address",
                                        it
                                    )
                                }
                                PrefUtil.putString(
                                    this@NextGenLocationFinderActivity,
                                    "pref_delivery_display_address",
                                    footerAddress ?: ""
                                )


                            }
                            defaultStoreSelected = false
                        }
                        withContext(Dispatchers.Main) {
                            sendLocationEventAndGoHome(
                                this@NextGenLocationFinderActivity,
                                data.city
                            )

                        }
                    }
                }
            }
        }

        // Opens home without carrying any deep-link extras and closes this screen.
        viewModel.singleEvent.observe(this) {
            NordaNoDataInitializer.setSource(null)
            startActivity(
                Intent(
                    this,
                    HomeActivity::class.java
                )
            )
            finish()
        }

        // Every emission shows the no-network dialog; the payload is not used.
        viewModel.mutableStatus.observe(this) {
            showNoNetworkDialog()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        locationPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the default source is set again whenever the user returns to
        // this screen.
        NordaNoDataInitializer.setDefaultSource("Location Animation Screen")
    }

    /**
     * Uses the first non-null fix to fill the coordinates and request stores, then stops updates
     * so that later fixes do not trigger more requests.
     */
    private fun fetchCurrentLocation() {
        appLocationManager.getLocationUpdates(this).observe(this) { result ->
            result?.let {
                latitude = it.latitude.toString()
                longitude = it.longitude.toString()
                requestNearbyStores(this)
                appLocationManager.stopLocationUpdates()

            }
        }
    }

    /**
     * Uses the passed config, or else the JSON cached in pref_config_response. If the cache is
     * empty, the config is requested and the appConfig observer calls back here with the result.
     * With an IP city and a store in it, that store is loaded; otherwise the default store is. A
     * Gson parse failure or any other exception falls back to requesting the config.
     */
    private fun handleAppConfig(configdata: BaseConfigResponse?) {

        var isHandled = false
        try {
            var config = configdata

            if (config == null) {
                val configJsonString = PrefUtil.getString(this, "pref_config_response", "")
                if (configJsonString.isEmpty()) {

                    pendingApiName = ApiNameConstants.API_APP_CONFIG.name
                    viewModel.requestConfigData()
                } else {
                    config = Gson().fromJson(configJsonString, BaseConfigResponse::class.java)
                }
            }
            config?.let {
                if (!it.ipCity.isNullOrEmpty() && !it.storeInCurrentIpCity.isNullOrEmpty()) {

                    city = it.ipCity
                    footerAddress = ""
                    // The heading shows the IP city and the subheading shows the
                    // exact-location-required text, while the footerAddress field stays empty.
                    showAddress(city, getString(R.string.exact_location_required))


                    // This local shadows the field, so the pref receives the IP city while the
                    // field stays empty.
                    val footerAddress = it.ipCity
                    val displayAddress = getString(R.string.exact_location_required)
                    if (displayAddressEnabled) {

                        footerAddress?.let {
                            PrefUtil.putString(
                                this,
                                "pref_delivery_footer_address",
                                it
                            )
                        }
                        PrefUtil.putString(
                            this,
                            "pref_delivery_display_address",
                            displayAddress ?: ""
                        )
                    }


                    loadStoreDetails(it.storeInCurrentIpCity)
                } else {

                    city = ""
                    footerAddress = ""
                    showAddress(
                        getString(R.string.location_required),
                        getString(R.string.exact_location_required)
                    )
                    // Marks the default-store path for the storeDetails observer, which writes the
                    // address prefs only when this is set.
                    defaultStoreSelected = true
                    loadStoreDetails(it.defaultStoreId)
                }
                isHandled = true
            }

            // Reached only when no config could be obtained from the argument or from the cache.
            if (!isHandled) {
                pendingApiName = ApiNameConstants.API_APP_CONFIG.name
                viewModel.requestConfigData()
            }
        } catch (e: Exception) {
            pendingApiName = ApiNameConstants.API_APP_CONFIG.name
            viewModel.requestConfigData()
        }
    }

    /**
     * The answer arrives in the locationFromIp observer.
     */
    private fun fetchLocationFromIp() {
        pendingApiName = ApiNameConstants.NEXT_GEN_API_LOCATION_FROM_IP.name
        viewModel.getLocationFromIp()

    }

    /**
     * Called after a grant or when permission is already present. The GPS dialog's outcome returns
     * through onGpsEnabled or onGpsDisabled.
     */
    private fun checkLocationPermission() {

        if (LocationPermissionUtils.isGpsEnabled(this)) {
            fetchCurrentLocation()
        } else {
            locationPermissionUtils.showEnableGpsDialog()
        }
    }

    /**
     * Reads the order type back from prefs, which onCreate set to DELIVERY, and normalizes it
     * before the request. The answer arrives in nearByStores or nearByStoreError.
     */
    private fun requestNearbyStores(context: Context) {

        val selectedLatitude = latitude
        val selectedLongitude = longitude
        if (selectedLongitude != null && selectedLatitude != null) {
            pendingApiName = ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE.name
            val orderType = PrefUtil.getString(context, "order_type", "")
            viewModel.requestGetNearByStore(
                selectedLatitude, selectedLongitude,
                NextGenNetworkHelper.normalizeOrderType(orderType), true
            )
        }
    }

    /**
     * The answer is handled by the storeDetails observer, which saves the store and navigates.
     */
    private fun loadStoreDetails(storeId: String) {
        pendingApiName = ApiNameConstants.NEXT_GEN_API_STORE_DETAILS.name
        val orderType = PrefUtil.getString(this, "order_type", "")

        viewModel.requestGetStoreDetails(
            null,
            storeId,
            NextGenNetworkHelper.normalizeOrderType(orderType)
        )

    }

    /**
     * Null values show as empty text. Once displayAddressEnabled is false, the labels keep
     * whatever they last showed.
     */
    private fun showAddress(heading: String?, subHeading: String?) {
        if (displayAddressEnabled) {

            binding.displayAddress.text =
                heading ?: ""
            binding.footerAddress.text =
                subHeading ?: ""

        }
    }

    companion object {
        val defaultValue = 0

        /**
         * Lives in the companion but takes the activity, so it can read the activity's private
         * fields. It sends the location event first, then navigates whether or not tracking
         * succeeded.
         */
        private fun sendLocationEventAndGoHome(
            activity: NextGenLocationFinderActivity,
            city: String,
        ) {

            val location = activity.footerAddress
            try {
                val hmLocationMoengage: HashMap<String, Any?> = HashMap()
                hmLocationMoengage["Event"] = "Location"
                // True only if pref_delivery_error exists and equals -1. For example, a stored
                // value of 3 or 1 gives false, and a missing key also gives false.
                hmLocationMoengage["Address Available"] =
                    (activity.getSharedPreferences(
                        "dominos_preference",
                        Context.MODE_PRIVATE
                    ).contains("pref_delivery_error") && activity.getSharedPreferences(
                        "dominos_preference",
                        Context.MODE_PRIVATE
                    )
                        .getInt("pref_delivery_error", -1) == -1)
                hmLocationMoengage["Location"] = location
                // "City" takes the activity's city field, while "Region" takes the city parameter
                // passed in from the store data.
                hmLocationMoengage["City"] = activity.city
                hmLocationMoengage["Region"] = city
                CoreModuleInitializer.getAppInfo()?.let {
                    hmLocationMoengage["appVersion"] = "${it.versionCode}"
                }
                hmLocationMoengage["Manual/Auto"] = "Auto"
                hmLocationMoengage["os"] = "Android"
                hmLocationMoengage["Screen Name"] = "Location Animation Screen"
                hmLocationMoengage["sdkVersion"] = "13.03.00"
                hmLocationMoengage["Store State"] =
                    getStateFromAddress(activity).capitalize()
                hmLocationMoengage["Store ID"] =
                    PrefUtil.getString(activity, "store_id", " ")
                hmLocationMoengage["Store Name"] = getAddress(activity).capitalize()

                MoengageEventBuilder.trackEvent(activity, hmLocationMoengage, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            NordaNoDataInitializer.setSource(null)
            // A deep link is handed on to home by copying the original intent's extras, data and
            // action. CLEAR_TOP with SINGLE_TOP reuses an existing home instance if one is in the
            // stack.
            if (activity.isDeepLink) {
                val intent = Intent(activity, HomeActivity::class.java)
                activity.originalIntent?.let { deepLinkIntent ->
                    deepLinkIntent.extras?.let {
                        intent.putExtras(it)
                    }
                    intent.data = deepLinkIntent.data
                    intent.action = deepLinkIntent.action
                }

                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP


                activity.startActivity(intent)
                activity.finish()
            } else {
                activity.startActivity(
                    Intent(
                        activity,
                        HomeActivity::class.java
                    )
                )
                activity.finish()
            }
        }
    }
}
