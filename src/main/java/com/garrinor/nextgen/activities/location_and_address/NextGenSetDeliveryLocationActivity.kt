/*
 * Runs a screen that shows a map above a list of modules defined by a server response, where the
 * user picks a delivery location or adds or edits a saved address. onPostCreate reads the intent
 * extras and picks a UI mode from the action. It then asks the view model for UI elements and
 * subscribes to the view model's LiveData streams. setUIElements turns the response into list
 * modules and call-to-action data, and on the first response it starts the map and either applies
 * the chosen place or begins location updates. The mutable modules list is shared with the
 * adapter, and most methods change it in place and then call notifyDataSetChanged. pendingApiName
 * records the last request so onDismiss can send it again once the network is back.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.AddressModel
import com.core.data.models.StoreResponse
import com.core.data.models.autosuggestsearch.GooglePlaceItem
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.data.models.uimodels.ModulesItem
import com.core.data.models.uimodels.address.AddAddressBottomCtaInfo
import com.core.data.models.uimodels.deliverymap.DeliveryMapCtaInfo
import com.core.extensions.isNetworkAvailable
import com.core.location.AppLocationManager
import com.core.location.LatitudeLongitudeModel
import com.core.network.NextGenNetworkHelper
import com.core.network.constants.ApiNameConstants
import com.core.permission.LocationPermissionUtils
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.resetAmplitudeSource
import com.nordano.amplitude.trackDeliveryWarning
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper
import com.nordano.moengage.helper.MoENGLocationEventHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.reflect.TypeToken
import com.garrinor.R
import com.garrinor.databinding.ActivityNextGenSetDeliveryLocationBinding
import com.garrinor.databinding.NextGenToolbarBinding
import com.garrinor.nextgen.adapters.NextGenLocationUiRenderAdapter
import com.garrinor.nextgen.bottomsheet.NextGenAddAddressBottomSheet
import com.garrinor.nextgen.viewmodels.NextGenSetLocationViewModel
import unnamed.ObjectUtils

/**
 * Implements the adapter's listener, so list rows can send take-away, dine-in and change-location
 * taps back to this activity.
 */
class NextGenSetDeliveryLocationActivity : NextGenBaseActivity(),
    NextGenLocationUiRenderAdapter.ILocationUIRenderListener {
    companion object {
        const val INITIAL_STATE = 0
    }
    /**
     * The viewModels delegate creates the view model lazily and scopes it to this activity, so it
     * outlives configuration changes while the observers below are registered again on each
     * creation.
     */
    val setLocationViewModel: NextGenSetLocationViewModel by viewModels()
    // Modules shown in the list
    val modules = arrayListOf<ModulesItem?>()
    // Add/edit address modules handed to the address bottom sheet
    val addAddressModules = arrayListOf<ModulesItem?>()
    var pickedLatitude: String? = null
    var pickedLongitude: String? = null
    /**
     * Filled from the latitude_longitude extra in onPostCreate. onLocationSelected copies it into
     * the edit-add-address-top module and into addressModel.
     */
    var selectedPlace: GooglePlaceItem? = null
    /**
     * A new sheet is built each time showAddAddressSheet runs. onDismiss uses the current one to
     * resubmit an add or edit request.
     */
    var addAddressSheet: NextGenAddAddressBottomSheet? = null
    /**
     * In the edit_address flow, onLocationSelected writes coordinates into addressModel only while
     * this is true, and it resets the flag to false.
     */
    var pendingAddressSave = false
    var storeId: String? = null
    var sourceScreen: String? = null
    /**
     * When true, the map-delivery-type branch of setUIElements leaves the list, toolbar and marker
     * text alone and calls updateBottomCta instead.
     */
    var skipUiUpdate = false
    /**
     * updateBottomCta reacts only to 1 or 2. With the starting value of -1, it just enables the
     * bottom button.
     */
    var currentOrderType = -1
    /**
     * Starts at 4. updateBottomCta replaces it with 1 or 2 once a matching order type is handled.
     */
    var ctaStatus = 4
    var selectedOrderType: String? = null
    var errorMessage: String? = null
    var storeResponse: StoreResponse? = null
    /**
     * Holds an ApiNameConstants name, written just before a request is sent, so onDismiss can
     * replay that same request.
     */
    var pendingApiName: String? = null
    /**
     * Lets the map and entry-point block at the end of setUIElements run once, on the first
     * response that carries meta.
     */
    var firstLoad = true
    var addressId: String? = null
    var addressTag: String? = null
    /**
     * Ensures the edit_address branch of onLocationSelected opens the address sheet only the first
     * time it is reached.
     */
    var analyticsSent = false
    var flowMode: String? = null
    var listAdapter: NextGenLocationUiRenderAdapter? = null
    var googleMap: GoogleMap? = null
    var fromScreen: String? = null
    var action: String? = null
    var eventPosition = 0
    var shouldLogLocationEvent = false
    var isFromCartFlow = false
    var deliveryMapCtaInfo: DeliveryMapCtaInfo? = null
    var dineInCtaText: String? = null
    var addAddressCtaInfo: AddAddressBottomCtaInfo? = null
    var addressModel: AddressModel? = null
    /**
     * These three modules are taken from the UI response and kept out of the list.
     * showDeliveryWarning and updateBottomCta insert them only when a warning or store card is
     * needed.
     */
    var addAddressWarningItem: ModulesItem? = null
    var takeawayWarningItem: ModulesItem? = null
    var cityLevelStoreItem: ModulesItem? = null
    var locationDataFetchedFromGPS = false
    var isFromCartOnSearch = false
    lateinit var binding: ActivityNextGenSetDeliveryLocationBinding
    lateinit var nextGenToolbarBinding: NextGenToolbarBinding
    lateinit var progressDialog: NextGenAnimatedProgressDialog
    lateinit var appLocationManager: AppLocationManager
    lateinit var locationPermissionUtils: LocationPermissionUtils
    /**
     * Computed once in onPostCreate. It needs both the location permission and GPS to be on, and
     * it decides whether the current-location button is shown.
     */
    var hasLocationPermission = false
    var isLocationSaved = false
    var isAddressInitialized = false
    var onCameraIdleFromGesture = false
    /**
     * Registered in a property initializer, so the registration happens while the activity is
     * being constructed, as the Activity Result API requires before the STARTED state. Results go
     * to SetDeliveryLocationMapListener, which is given this activity.
     */
    val searchLocationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            SetDeliveryLocationMapListener(this))
    /**
     * Only inflates the layout here. MapView needs its lifecycle calls forwarded, starting with
     * onCreate and the saved state, and the later lifecycle overrides keep forwarding them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNextGenSetDeliveryLocationBinding.inflate(layoutInflater)
        nextGenToolbarBinding = binding.toolbar
        setContentView(binding.root)
        binding.mapView.onCreate(savedInstanceState)
    }
    /**
     * The lateinit helpers are assigned here, so they exist before onResume or any observer
     * callback reads them.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        appLocationManager = AppLocationManager(this)
        locationPermissionUtils = LocationPermissionUtils(null, this)
        progressDialog = NextGenAnimatedProgressDialog(this)
        // Each optional extra is copied only when present, so a field keeps its default when the
        // caller leaves that extra out.
        getIntent()?.getStringExtra("from")?.let { from -> fromScreen = from }
        getIntent()?.getStringExtra("address_id")?.let { addressId = it }
        getIntent()?.getStringExtra("address_tag")?.let { addressTag = it }
        isFromCartOnSearch =
            getIntent()?.getBooleanExtra("is_from_cart_on_search", false) ?: false
        getIntent()?.getStringExtra("action")?.let { action = it }
        // On API 33 and above, the typed getSerializableExtra overload is used. On older versions
        // an as? cast is used, so an extra of the wrong type produces null and addressModel stays
        // unset.
        if (getIntent()?.hasExtra("address_model")!!) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("address_model", AddressModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("address_model") as? AddressModel
            })?.let { addressModel = it }
        }
        // Converts the serialized coordinates into a GooglePlaceItem whose latitude and longitude
        // are their toString forms. For example, 12.97 becomes "12.97". pickedLatitude and
        // pickedLongitude are not set here.
        if (getIntent()?.hasExtra("latitude_longitude")!!) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("latitude_longitude",
                    LatitudeLongitudeModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("latitude_longitude") as? LatitudeLongitudeModel
            })?.let { latitudeLongitudeModel ->
                selectedPlace =
                    GooglePlaceItem().apply { longitude = latitudeLongitudeModel.longitude.toString() }
                selectedPlace!!.latitude = latitudeLongitudeModel.latitude.toString()
            }
        }
        
        // The adapter is given the same modules list instance, which is why later in-place edits
        // plus notifyDataSetChanged are enough to refresh the rows.
        listAdapter = NextGenLocationUiRenderAdapter(modules, this, 1)
        
        // The action chooses the layout. For example, "edit_address" gives "add-edit-address",
        // while null or "pick_delivery_location" gives "map-delivery-type". The same string is
        // matched against linkRewrite in setUIElements.
        val uiMode =
            if (action == "add_address" || action == "edit_address") {
                "add-edit-address"
            } else {
                "map-delivery-type"
            }
        flowMode = uiMode
        // The response comes back through the uiElements observer registered below, which leads
        // into setUIElements.
        setLocationViewModel.requestLoadUiElements(uiMode, true)
        // All three buttons use the same listener class and are told apart by the index: 0 for
        // back, 1 for the complete-address button and 2 for the current-location button.
        nextGenToolbarBinding.backIcon.setOnClickListener(SetDeliveryLocationClickListener(this, 0))
        binding.btnAddCompleteAddress.setOnClickListener(SetDeliveryLocationClickListener(this, 1))
        binding.fabCurrentLocation.setOnClickListener(SetDeliveryLocationClickListener(this, 2))
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.rvData.adapter = listAdapter
        // These observers are bound to this activity's lifecycle. LiveData delivers to them only
        // while the activity is started and removes them when it is destroyed.
        setLocationViewModel.loaderEvent.observe(this, ShowProgressObserver(this))
        setLocationViewModel.uiElements.observe(this, UiElementsCallback(this))
        setLocationViewModel.uiElementsError.observe(this, ErrorFallbackCallback(this))
        setLocationViewModel.mutableStatus.observe(this, NoNetworkCallback(this))
        setLocationViewModel.storeDetails.observe(this, StoreDetailsFetchedCallback(this))
        setLocationViewModel.singleEvent.observe(this, ErrorDialogCallback(this))
        setLocationViewModel.nearByStores.observe(this, DeliveryLocationStoreObserver(this))
        setLocationViewModel.nearByStoreError.observe(this, DeliveryLocationStoreErrorObserver(this))
        nextGenToolbarBinding.separator.visibility = View.GONE
        // Both checks must pass. With permission granted but GPS off, the current-location button
        // stays hidden.
        hasLocationPermission =
            locationPermissionUtils.hasLocationPermission() && LocationPermissionUtils.isGpsEnabled(
                this)
        binding.fabCurrentLocation.visibility =
            if (hasLocationPermission) View.VISIBLE else View.GONE
    }
    /**
     * The default analytics source is set before super.onResume and before any tracking call, so
     * events sent on resume carry this screen's name.
     */
    override fun onResume() {
        NordaNoDataInitializer.defaultSource = "Set Delivery Location Screen"
        if (shouldLogLocationEvent) trackLocationEvent()
        binding.mapView.onResume()
        super.onResume()
    }
    /**
     * Clears both analytics sources before handing the back press to the dispatcher.
     */
    override fun onBackPressed() {
        resetAmplitudeSource(null)
        NordaNoDataInitializer.setSource(null)
        onBackPressedDispatcher.onBackPressed()
    }
    /**
     * Sends the screen-viewed event only when the base class allows popups and
     * shouldLogLocationEvent is false. Permission and GPS state are checked again at call time,
     * rather than read from hasLocationPermission.
     */
    fun trackLocationEvent() {
        if (canShowPopup && !shouldLogLocationEvent) {
            AmpNGLocationEventsHelper.trackLocationScreenViewed(this,
                NordaNoDataInitializer.defaultSource,
                NordaNoDataInitializer.source,
                locationPermissionUtils.hasLocationPermission() && LocationPermissionUtils.isGpsEnabled(
                    this), selectedOrderType, isFromCartFlow, true)
        }
    }
    /**
     * Removes only the first module whose viewName is map-city-level-store. When there is no such
     * module, indexOfFirst gives -1 and the list is left unchanged.
     */
    fun removeCityLevelStoreItem() {
        val cityLevelStoreIndex = modules.indexOfFirst { it?.viewName == "map-city-level-store" }
        if (cityLevelStoreIndex != -1 && modules.isNotEmpty() && modules.size > cityLevelStoreIndex) {
            modules.removeAt(cityLevelStoreIndex)
            listAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Builds the search screen intent with the current action and the delivery order type. The
     * "from" extra depends on the action, and any other action sends no "from" extra.
     */
    fun launchSearchLocation() {
        val searchIntent =
            Intent(this, NextGenSearchLocationActivity::class.java).putExtra("action",
                action).putExtra("order_type", OrderTypeEnum.DELIVERY.name)
        when (action) {
            "edit_address", "add_address" -> searchIntent.putExtra(
                "from", "setAddAddressLocationScreen")
            "pick_delivery_location" -> searchIntent.putExtra("from",
                "setDeliveryLocationScreen")
        }
        searchLocationLauncher.launch(searchIntent)
        // The source is cleared after launching. The result is handled by the launcher's callback,
        // not here.
        NordaNoDataInitializer.setSource(null)
    }
    /**
     * Records the chosen order type and resets pref_delivery_error to -1 before fetching store
     * details. If storeId is null, loadStoreDetails returns without a request, but
     * selectedOrderType is still updated.
     */
    fun navigateToOrderType(orderType: String, isPreSet: Boolean) {
        AmpNGLocationEventsHelper.trackOrderTypeSelected(this,
            NordaNoDataInitializer.defaultSource,
            NordaNoDataInitializer.source, orderType, sourceScreen, isPreSet)
        selectedOrderType = orderType
        PrefUtil.putInt(this, "pref_delivery_error", -1)
        loadStoreDetails()
    }
    /**
     * Returns without a request when either coordinate is missing or parses to zero. For example,
     * "0.0" with "77.5" stops at the zero check. Otherwise it records the pending name, shows the
     * shimmer and requests nearby delivery stores.
     */
    fun loadNearbyStores() {
        val currentLatitude = pickedLatitude ?: return
        val currentLongitude = pickedLongitude ?: return
        if (currentLatitude.toDouble() == 0.0 || currentLongitude.toDouble() == 0.0) return
        pendingApiName = ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE.name
        setLoadingState(true)
        setLocationViewModel.requestGetNearByStore(currentLatitude, currentLongitude,
            NextGenNetworkHelper.normalizeOrderType(OrderTypeEnum.DELIVERY.name), true)
    }
    /**
     * Needs both storeId and selectedOrderType. Unlike loadNearbyStores, it records the pending
     * name but does not switch the view into its loading state.
     */
    fun loadStoreDetails() {
        val currentStoreId = storeId ?: return
        val currentOrderType = selectedOrderType ?: return
        pendingApiName = ApiNameConstants.NEXT_GEN_API_STORE_DETAILS.name
        setLocationViewModel.requestGetStoreDetails(null, currentStoreId,
            NextGenNetworkHelper.normalizeOrderType(currentOrderType))
    }
    /**
     * toList gives the sheet its own copy of the address modules, so later clear and addAll calls
     * in setUIElements do not change a sheet that is already showing. The sheet's class name is
     * used as its fragment tag.
     */
    fun showAddAddressSheet() {
        if (addAddressSheet != null) addAddressSheet = null
        addAddressSheet = NextGenAddAddressBottomSheet.getInstance(fromScreen = fromScreen,
            action = action, addressModel = addressModel, moduleList = addAddressModules.toList())
        addAddressSheet?.show(supportFragmentManager,
            NextGenAddAddressBottomSheet::class.java.name)
        AmpBaseEventsHelper.trackBaseEvent(this, "Enter_Complete_Address",
            "click", "addresses", null, null,
            "enter complete address cta", addressModel?.city,
            NordaNoDataInitializer.defaultSource,
            NordaNoDataInitializer.source)
    }
    /**
     * Returns at once when meta is missing, and does nothing with modules unless linkRewrite is
     * set and the theme has hooks. Only the hook with alias HOOK_ONE_COLUMN is read.
     */
    fun setUIElements(uiElemntsResponseModel: BaseUiElementsResponseModel) {
        if (uiElemntsResponseModel.meta == null) return
        if (uiElemntsResponseModel.meta?.category?.linkRewrite != null) {
            val linkRewrite = uiElemntsResponseModel.meta?.category?.linkRewrite
            if (uiElemntsResponseModel.meta?.theme?.hooks?.isNotEmpty() == true) {
                val hooksItem =
                    uiElemntsResponseModel.meta?.theme?.hooks?.firstOrNull { it?.alias == "HOOK_ONE_COLUMN" }
                when (linkRewrite) {
                    "map-delivery-type" -> {
                        // The map-delivery-type branch expects that hook to exist with a module
                        // list, because the !! calls throw otherwise. The list is then reduced to
                        // the edit-add-address-top module alone.
                        val addEditAddressModulesTop =
                            hooksItem!!.modules!!.find { it?.viewName == "edit-add-address-top" }
                        if (!skipUiUpdate) {
                            modules?.clear()
                            modules?.add(addEditAddressModulesTop)
                            listAdapter?.displayMode = 1
                            listAdapter?.notifyDataSetChanged()
                        }
                        // Kept aside for showDeliveryWarning and updateBottomCta, which insert
                        // them only when needed.
                        takeawayWarningItem =
                            hooksItem.modules!!.find { it?.viewName == "map-takeaway-warning" }
                        cityLevelStoreItem =
                            hooksItem.modules!!.find { it?.viewName == "map-city-level-store" }
                        val mapDeliveryDestinationCta =
                            hooksItem.modules!!.find { it?.viewName == "map-delivery-type-cta" }
                        if (mapDeliveryDestinationCta != null) {
                            // The anonymous TypeToken subclass keeps the generic target type for
                            // parsing. The module's info JSON must be non-null here because of the
                            // !!.
                            deliveryMapCtaInfo = com.google.android.datatransport.runtime.RuntimeUtils.parseJsonToType(
                                mapDeliveryDestinationCta.moduleProps?.info!!,
                                object : TypeToken<DeliveryMapCtaInfo>() {}.type) as DeliveryMapCtaInfo?
                            dineInCtaText = mapDeliveryDestinationCta.moduleProps?.dineInCTAText
                            if (deliveryMapCtaInfo?.confirmCTAText != null) {
                                if (!skipUiUpdate) binding.btnAddCompleteAddress.visibility =
                                    View.VISIBLE
                            }
                            if (!skipUiUpdate) {
                                deliveryMapCtaInfo?.navTitle?.let {
                                    nextGenToolbarBinding.title.text = it
                                }
                                // Turns literal backslash-n pairs from the server text into real
                                // line breaks. For example, "Move the pin\\nto adjust" becomes two
                                // lines on the marker.
                                deliveryMapCtaInfo?.pinCallOutText?.replace("\\n", "\n")
                                    ?.let { binding.tvMarkerInfo.text = it }
                            }
                        }
                        // When the list is being kept, the warnings and button text are re-applied
                        // from the stored currentOrderType and errorMessage instead.
                        if (skipUiUpdate) {
                            updateBottomCta()
                        }
                    }
                    "add-edit-address" -> {
                        // In the address flow, every module goes to the bottom sheet through
                        // addAddressModules, while the list itself shows only the top module.
                        if (hooksItem?.modules != null && hooksItem.modules?.isNotEmpty() == true) {
                            addAddressModules.clear()
                            addAddressModules.addAll(hooksItem.modules!!)
                            val addEditAddressModulesTop =
                                hooksItem.modules!!.find { it?.viewName == "edit-add-address-top" }
                            modules?.clear()
                            modules?.add(addEditAddressModulesTop)
                            listAdapter?.displayMode = 1
                            listAdapter?.notifyDataSetChanged()
                            addAddressWarningItem =
                                hooksItem.modules!!.find { it?.viewName == "add-edit-warning" }
                            val addAddressCta =
                                hooksItem.modules!!.find { it?.viewName == "edit-add-address-cta" }
                            if (addAddressCta != null) {
                                addAddressCtaInfo = com.google.android.datatransport.runtime.RuntimeUtils.parseJsonToType(
                                    addAddressCta.moduleProps?.bottomCTAInfo!!,
                                    object : TypeToken<AddAddressBottomCtaInfo>() {}.type) as AddAddressBottomCtaInfo?
                                addAddressCtaInfo?.enterCTAText?.let {
                                    binding.btnAddCompleteAddress.visibility = View.VISIBLE
                                    // Only in edit_address is the button enabled and labelled
                                    // straight away. For add_address it is only made visible.
                                    if (action == "edit_address") {
                                        binding.btnAddCompleteAddress.isEnabled = true
                                        binding.btnAddCompleteAddress.isActivated = true
                                        binding.btnAddCompleteAddress.text = it
                                    }
                                }
                                addAddressCta.moduleProps?.navInfo?.let {
                                    nextGenToolbarBinding.title.text = it
                                }
                                addAddressCta.moduleProps?.pinCallOutText?.replace("\\n", "\n")
                                    ?.let { binding.tvMarkerInfo.text = it }
                            }
                        }
                    }
                }
            }
        }
        // A response without meta returns before this block, so firstLoad stays true until a
        // response with meta arrives. The entry screen and the action decide the next step. For
        // example, homeScreen with add_address does nothing here.
        if (firstLoad) {
            binding.mapView.getMapAsync(MapReadyDispatcher(this, 0))
            when (fromScreen) {
                "locationSearchScreen" -> {
                    if (action == "add_address" || action == "pick_delivery_location") {
                        this.onLocationSelected()
                    }
                }
                "homeScreen" -> {
                    if (action == "pick_delivery_location") {
                        this.onLocationSelected()
                    }
                }
                "addressListScreen", "cartScreen" -> {
                    if (action == "add_address") {
                        // Starts lifecycle-bound location updates only for add_address opened from
                        // the address list or the cart. The result is handled by
                        // GetCurrentLocationCallback through ObserverAdapter.
                        appLocationManager.getLocationUpdates(this)
                            .observe(this, ObserverAdapter(GetCurrentLocationCallback(this)))
                    }
                }
                else -> {}
            }
            firstLoad = false
        }
    }
    /**
     * P is the take-away code here, matching the "P" check in updateBottomCta.
     */
    override fun onTakeAwayClicked() {
        navigateToOrderType(OrderTypeEnum.P.name, false)
    }
    /**
     * Left empty, so address type, field and custom name events from the list have no effect on
     * this screen.
     */
    override fun onAddressTypeSelected(addressType: String, isCustomSelected: Boolean) {
    }
    override fun onDineInClicked() {
        navigateToOrderType(OrderTypeEnum.DINEIN.name, false)
    }
    override fun onAddressFieldChanged(text: Any?, type: String?) {
    }
    /**
     * The analytics context is 3 for the add and edit address flows and 2 otherwise, and only the
     * latter sends the delivery order type. The sheet is dismissed with state loss allowed, so it
     * can close even after the activity's state has been saved.
     */
    override fun onChangeLocationClicked() {
        if (action == "add_address" || action == "edit_address") {
            AmpNGLocationEventsHelper.trackChangeLocationClicked(this,
                NordaNoDataInitializer.defaultSource,
                NordaNoDataInitializer.source,
                3, selectedPlace?.city,
                eventPosition, null)
        } else {
            AmpNGLocationEventsHelper.trackChangeLocationClicked(this,
                NordaNoDataInitializer.defaultSource,
                NordaNoDataInitializer.source,
                2, selectedPlace?.city,
                eventPosition, OrderTypeEnum.DELIVERY.name)
        }
        addAddressSheet?.dismissAllowingStateLoss()
        launchSearchLocation()
    }
    override fun onCustomAddressNameChanged(customName: String?, tagName: String?) {
    }
    /**
     * In loading mode, the location panel is hidden and the shimmer runs. When loading ends, both
     * are reversed. The loading button is deactivated only when loading starts.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.viewShimmerLocation.btnLoading.isActivated = false
            binding.clLocation.visibility = View.GONE
            binding.viewShimmerLocation.dotsProgress.show(500)
            binding.viewShimmerLocation.shimmerLayout.startShimmer()
            binding.viewShimmerLocation.root.visibility = View.VISIBLE
        } else {
            binding.clLocation.visibility = View.VISIBLE
            binding.viewShimmerLocation.dotsProgress.hide(500)
            binding.viewShimmerLocation.shimmerLayout.stopShimmer()
            binding.viewShimmerLocation.root.visibility = View.GONE
        }
    }
    /**
     * Warning types 1 and 2 share one slot. A module already holding either type is updated in
     * place, and otherwise takeawayWarningItem is put at the top. For example, a type 1 warning
     * followed by a call with 2 changes that same row to 2 without adding a row. Type 3 uses
     * addAddressWarningItem instead. Any other value only switches the display mode and refreshes.
     */
    fun showDeliveryWarning(orderType: Int, errorMessage: String?) {
        listAdapter?.displayMode = 2
        if (orderType == 1 || orderType == 2) {
            val existingWarningIndex = modules.indexOfFirst {
                it?.warningType == 1 || it?.warningType == 2
            }
            if (existingWarningIndex != -1 && modules.isNotEmpty() && modules.size > existingWarningIndex) {
                modules[existingWarningIndex]?.warningType = orderType
                modules[existingWarningIndex]?.warningMsg = errorMessage
                modules[existingWarningIndex]?.storeResponse = storeResponse
            } else {
                takeawayWarningItem?.let {
                    it.warningType = orderType
                    it.warningMsg = errorMessage
                    it.storeResponse = storeResponse
                    modules.add(0, it)
                }
            }
            MoENGLocationEventHelper.trackLocationErrorPrompt(this,
                NordaNoDataInitializer.defaultSource,
                ObjectUtils.concatStrings(getString(R.string.not_deliver_warning_title),
                    getString(R.string.not_deliver_warning_sub_title)), "", "")
            // The third argument is "1" for type 2 and "0" for type 1.
            trackDeliveryWarning(errorMessage, null,
                if (orderType == 2) "1" else "0",
                false)
        } else if (orderType == 3) {
            val addEditWarningIndex =
                modules.indexOfFirst { it?.warningType == orderType }
            if (addEditWarningIndex != -1 && modules.isNotEmpty() && modules.size > addEditWarningIndex) {
                modules[addEditWarningIndex]?.warningType = orderType
                modules[addEditWarningIndex]?.warningMsg = errorMessage
            } else {
                addAddressWarningItem?.let {
                    it.warningType = orderType
                    it.warningMsg = errorMessage
                    modules.add(0, it)
                }
            }
        }
        listAdapter?.notifyDataSetChanged()
    }
    /**
     * When the network is available, it replays the request named by pendingApiName and then lets
     * the base class finish. A name that matches none of the four cases sends nothing. When
     * offline, it shows the no-internet popup and does not call super.
     */
    override fun onDismiss() {
        if (this.isNetworkAvailable()) {
            when (pendingApiName) {
                ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE.name -> loadNearbyStores()
                ApiNameConstants.NEXT_GEN_API_STORE_DETAILS.name -> loadStoreDetails()
                ApiNameConstants.API_ADD_ADDRESS.name -> (addAddressSheet as? NextGenAddAddressBottomSheet)?.submitAddAddress()
                ApiNameConstants.API_EDIT_ADDRESS.name -> (addAddressSheet as? NextGenAddAddressBottomSheet)?.submitEditAddress()
            }
            super.onDismiss()
        } else {
            showNoInternetPopup()
        }
    }
    /**
     * Puts selectedPlace into the top module first, so the list updates even when the method then
     * returns because there is no place.
     */
    fun onLocationSelected() {
        val editAddressTopIndex = modules.indexOfFirst { it?.viewName == "edit-add-address-top" }
        if (editAddressTopIndex != -1 && modules.isNotEmpty() && modules.size > editAddressTopIndex) {
            modules[editAddressTopIndex]!!.googlePlaceItem = selectedPlace
        }
        listAdapter?.notifyDataSetChanged()
        val place = selectedPlace ?: return
        // In this branch pendingAddressSave is cleared before the coordinate check, so a call
        // without coordinates still uses up the flag.
        if (action == "add_address" || action == "pick_delivery_location" || (action == "edit_address" && pendingAddressSave)) {
            pendingAddressSave = false
            if (pickedLatitude == null || pickedLongitude == null) return
            if (addressModel == null) addressModel = AddressModel()
            addressModel!!.latitude = pickedLatitude
            addressModel!!.longitude = pickedLongitude
            addressModel!!.city = place.city
            addressModel!!.city_region = place.locality
            addressModel!!.formatted_address = place.formattedAddress
            // Builds the components map from the place plus the picked strings. For example, city
            // "Pune" with "18.52" and "73.85" is stored under the keys city, latitude and
            // longitude. The !! calls cannot fail because both values were checked just above.
            addressModel!!.address_components =
                hashMapOf("country" to place.country,
                    "city" to place.city,
                    "state" to place.state,
                    "district" to place.district,
                    "postalCode" to place.postalCode,
                    "locality" to place.locality,
                    "latitude" to pickedLatitude!!,
                    "longitude" to pickedLongitude!!)
        } else if (action == "edit_address" && !analyticsSent && !pendingAddressSave) {
            // In the edit flow, the first call opens the address sheet and sets analyticsSent.
            // Later calls only end the loading state.
            showAddAddressSheet()
            analyticsSent = true
            setLoadingState(false)
        } else {
            setLoadingState(false)
        }
    }
    /**
     * Ignores a zero on either axis. For example, (0.0, 77.6) leaves the camera where it is.
     * Otherwise it jumps without animation to zoom level 16.
     */
    fun moveCameraTo(latitude: Double, longitude: Double) {
        if (latitude == 0.0 || longitude == 0.0) return
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 16F))
    }
    /**
     * Type 1 shows the warning and the menu button text. Type 2 also adds or refreshes the
     * city-level store card and picks the button text from the store's allowed codes. Every value,
     * including -1, ends with the button enabled and activated.
     */
    fun updateBottomCta() {
        when (currentOrderType) {
            1 -> {
                showDeliveryWarning(currentOrderType, errorMessage)
                deliveryMapCtaInfo?.menuCTAText?.let { binding.btnAddCompleteAddress.text = it }
                ctaStatus = 1
                if (action == "edit_address" || action == "add_address") {
                    // Uses the same context numbers as onChangeLocationClicked: 3 in the address
                    // flows and 2 with the delivery order type otherwise.
                    AmpNGLocationEventsHelper.trackDeliveryAvailabilityShown(this,
                        NordaNoDataInitializer.defaultSource,
                        NordaNoDataInitializer.source, "", true,
                        3,
                        sourceScreen)
                } else {
                    AmpNGLocationEventsHelper.trackDeliveryAvailabilityShown(this,
                        NordaNoDataInitializer.defaultSource,
                        NordaNoDataInitializer.source, OrderTypeEnum.DELIVERY.name,
                        true, 2,
                        sourceScreen)
                }
            }
            2 -> {
                showDeliveryWarning(currentOrderType, errorMessage)
                val cityLevelStoreIndex =
                    modules.indexOfFirst { it?.viewName == "map-city-level-store" }
                // The store card is updated in place when it is already listed. Otherwise the held
                // item receives the store response and is appended at the end.
                if (cityLevelStoreIndex != -1 && modules.isNotEmpty() && modules.size > cityLevelStoreIndex) {
                    modules[cityLevelStoreIndex]?.storeResponse = storeResponse
                } else {
                    cityLevelStoreItem?.storeResponse = storeResponse
                    modules.add(cityLevelStoreItem)
                }
                listAdapter?.notifyDataSetChanged()
                var isTakeAwayAvailable = false
                var isDineInAvailable = false
                storeResponse?.allowedDeliveryTypeCodes?.let {
                    isTakeAwayAvailable = it.contains("P")
                    isDineInAvailable = it.contains("DINEIN")
                }
                // The condition reduces to take-away being available. For example, codes ["P",
                // "DINEIN"] or ["P"] give the take-away text, ["DINEIN"] gives the dine-in text,
                // and neither code leaves the text unchanged.
                if (isTakeAwayAvailable && isDineInAvailable || isTakeAwayAvailable) {
                    deliveryMapCtaInfo?.takeawayCTAText?.let {
                        binding.btnAddCompleteAddress.text = it
                    }
                } else if (isDineInAvailable) {
                    dineInCtaText?.let { binding.btnAddCompleteAddress.text = it }
                }
                ctaStatus = 2
            }
        }
        binding.btnAddCompleteAddress.isEnabled = true
        binding.btnAddCompleteAddress.isActivated = true
    }
    /**
     * Clears the analytics source and finishes. It sets no result data itself.
     */
    fun closeWithResult() {
        NordaNoDataInitializer.setSource(null)
        finish()
    }
    /**
     * The remaining overrides forward lifecycle and low-memory calls to the MapView, which needs
     * them to manage its map resources.
     */
    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }
    override fun onLowMemory() {
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }
    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }
}
