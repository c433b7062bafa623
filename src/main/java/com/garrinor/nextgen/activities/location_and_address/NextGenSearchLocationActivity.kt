/*
 * Screen where the user picks a location by typing a place search, tapping a saved or recent
 * address, or detecting the device location, and the choice is routed to the next step. Typed text
 * goes to the view model for place suggestions. A tapped suggestion is geocoded by its place id. A
 * tapped address is either returned to the caller through setResult or forwarded to the
 * delivery-location or store-selection screen. LiveData observers registered in onCreate feed
 * results back into the shared lists and adapters. currentApiName records the last request so
 * onDismiss can repeat it after a connectivity popup.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.AddressModel
import com.core.data.models.autosuggestsearch.GooglePlaceItem
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.data.models.uimodels.address.AddressDeletePopup
import com.core.data.models.uimodels.address.AddressIconURL
import com.core.data.models.uimodels.address.AddressListActions
import com.core.data.models.uimodels.search.AppDontHaveLocation
import com.core.data.models.uimodels.search.AppHasLocation
import com.core.data.models.uimodels.search.LocationSettingPopUp
import com.core.data.models.uimodels.search.SearchHeaderInfo
import com.core.database.RecentAddressORM
import com.core.extensions.getContextDrawable
import com.core.extensions.isNetworkAvailable
import com.core.extensions.loadImage
import com.core.itemdecorations.DividerItemDecorator
import com.core.location.AppLocationManager
import com.core.location.LatitudeLongitudeModel
import com.core.network.constants.ApiNameConstants
import com.core.permission.LocationPermissionUtils
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.core.ui.dialogs.NextGenInfoMessageDialog
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNGAddressEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper
import com.nordano.amplitude.toOrderType
import com.nordano.amplitude.trackBackClick
import com.nordano.moengage.helper.MoENGLocationEventHelper
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.gson.reflect.TypeToken
import com.garrinor.R
import com.garrinor.databinding.ActivityNextGenSearchLocationBinding
import com.garrinor.databinding.NextGenTooltipDialogAddressOptionBinding
import com.garrinor.nextgen.adapters.NextGenAddressListAdapter
import com.garrinor.nextgen.adapters.NextGenAutoCompletePlacesAdapter
import com.garrinor.nextgen.dialogs.AddressOptionToolTipDialog
import com.garrinor.nextgen.viewmodels.NextGenSearchLocationViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as listener for the address rows, the address option tooltip, the suggestion rows and the
 * permission helper, so all of their callbacks land in this activity.
 */
class NextGenSearchLocationActivity : NextGenBaseActivity(),
    NextGenAddressListAdapter.IAddressListener,
    AddressOptionToolTipDialog.AddressOptionListeners,
    NextGenAutoCompletePlacesAdapter.IAutoCompletePlaceListener,
    LocationPermissionUtils.IPermissionListener {
    private lateinit var binding: ActivityNextGenSearchLocationBinding
    /**
     * Backing list shared by reference with autoCompletePlacesAdapter, which is built from it in
     * onCreate; changing it must be followed by a notify call on that adapter.
     */
    val placeSuggestions = ArrayList<GooglePlaceItem>()
    lateinit var autoCompletePlacesAdapter: NextGenAutoCompletePlacesAdapter
    /**
     * Lists saved addresses from savedAddresses; onAddressClick, deleteSelectedAddress and
     * onOptionChanged index into that same list with adapter positions.
     */
    lateinit var addressListAdapter: NextGenAddressListAdapter
    /**
     * Shows recentAddresses with locationSearch = true and is kept separate from
     * addressListAdapter, so taps report isFromRecentSearch and are routed apart.
     */
    private lateinit var recentAddressListAdapter: NextGenAddressListAdapter
    /**
     * The coroutine started by the latest text change; it is cancelled before each new one is
     * launched.
     */
    var searchJob: Job? = null
    /**
     * Last query sent for suggestions; the watcher compares against it to skip repeat requests,
     * and the back arrow and the autocomplete retry in onDismiss read it.
     */
    var searchText: String? = null
    val savedAddresses = ArrayList<AddressModel>()
    /**
     * Filled once in onCreate from RecentAddressORM and not reloaded while the screen is open.
     */
    val recentAddresses = ArrayList<AddressModel>()
    var fromScreen: String? = null
    var action: String? = null
    /**
     * Kept after a suggestion tap so onDismiss can repeat the geocode request for the same place.
     */
    private var selectedPlaceId: String = ""
    lateinit var progressDialog: NextGenAnimatedProgressDialog
    lateinit var locationPermissionUtils: LocationPermissionUtils
    var deletePopup: AddressDeletePopup? = null
    /**
     * Parsed from the UI-elements response; supplies the delete and edit labels in the address
     * option tooltip.
     */
    private var addressListActions: AddressListActions? = null
    private var locationSettingPopUp: LocationSettingPopUp? = null
    lateinit var appLocationManager: AppLocationManager
    var orderType: String? = null
    /**
     * Set to true just before each address-list request that setUIElements makes.
     */
    var addressFetchPending = false
    /**
     * Name of the last API requested, set before every request; onDismiss switches on it to choose
     * which call to repeat.
     */
    var currentApiName: String? = null
    var hasPendingLocationRequest: Boolean = false
    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Builds the intent for NextGenSetDeliveryLocationActivity from the activity's fromScreen
         * and action. For "edit_address" only the address model is attached. Otherwise each
         * non-null location, id and tag is attached under its own key, and null arguments are left
         * out.
         */
        fun launchSetDeliveryLocation(
            activity: NextGenSearchLocationActivity,
            addressModel: AddressModel? = null,
            location: LatitudeLongitudeModel? = null,
            id: String? = null,
            tag: String? = null
        ) {
            // True only when the caller passed "cartScreen" as "from"; a null fromScreen gives
            // false.
            val isFromCartOnSearch =
                activity.fromScreen != null && activity.fromScreen == "cartScreen"
            val intent =
                Intent(activity, NextGenSetDeliveryLocationActivity::class.java).putExtra(
                    "from",
                    "locationSearchScreen"
                ).putExtra("action", activity.action)
                    .putExtra("is_from_cart_on_search", isFromCartOnSearch)

            // The activity's current action decides the payload, so callers set action before
            // calling; onOptionChanged sets "edit_address" and handleLocationSelected may set
            // "pick_delivery_location".
            when (activity.action) {
                "edit_address" -> {
                    addressModel?.let {
                        intent.putExtra("address_model", it)
                    }
                }

                else -> {
                    location?.let {
                        intent.putExtra("latitude_longitude", it)
                    }
                    id?.let {
                        intent.putExtra("address_id", it)
                    }
                    tag?.let {
                        intent.putExtra("address_tag", it)
                    }
                }
            }

            // Launched through the registered launcher so the result returns to its callback and
            // not to onActivityResult.
            activity.deliveryLocationLauncher.launch(intent)
            // Navigation source is reset after every hand-off, the same as closeScreen and
            // onBackPressed do.
            NordaNoDataInitializer.setNavigationSource(null)
        }
    }

    val viewModel: NextGenSearchLocationViewModel by viewModels()
    /**
     * Index of the saved address chosen from the tooltip; -1 matches RecyclerView.NO_POSITION, so
     * the bounds checks reject it until a row is picked.
     */
    var selectedAddressIndex: Int = -1
    /**
     * Registered as a property initializer so it exists before the activity is started, as
     * AndroidX requires. NextGenSearchLocationResultCallback passes the picked address, or the
     * store-saved codes 14 and 44, on to our caller and closes this screen. A cancel leaves the
     * user here to choose again.
     */
    private val deliveryLocationLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), NextGenSearchLocationResultCallback(this, 0)
        )

    /**
     * Second launcher, for the take-away or dine-in store screen; it uses the same callback class
     * as the delivery launcher but passes 1 where that one passes 0.
     */
    private val takeAwayLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), NextGenSearchLocationResultCallback(this, 1)
        )

    /**
     * Wires the views, adapters and observers in a fixed order: the helpers and the suggestion
     * adapter first, then the intent extras, then the lists, listeners and LiveData observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNextGenSearchLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appLocationManager = AppLocationManager(this)
        locationPermissionUtils = LocationPermissionUtils(this, this)
        progressDialog = NextGenAnimatedProgressDialog(this)
        autoCompletePlacesAdapter =
            NextGenAutoCompletePlacesAdapter(placeSuggestions, this)
        // Missing extras leave the fields null; a null fromScreen skips all section routing in
        // setUIElements, and a null orderType makes handleLocationSelected do nothing.
        intent?.getStringExtra("from")?.let { fromScreen = it }
        intent?.getStringExtra("action")?.let { action = it }
        intent?.getStringExtra("order_type")?.let { orderType = it }

        // addressListActions is still null at this point because it is only parsed later in
        // setUIElements.
        addressListAdapter =
            NextGenAddressListAdapter(
                this,
                savedAddresses,
                "locationSearchScreen",
                addressListActions,
                null
            )
        // Loaded before the recent adapter is built so its first layout already has the stored
        // entries.
        recentAddresses.addAll(RecentAddressORM.getRecentAddresses(this))

        recentAddressListAdapter =
            NextGenAddressListAdapter(
                this,
                recentAddresses,
                "locationSearchScreen",
                iconUrls = null,
                locationSearch = true
            )

        // Button click: detect location
        binding.btnDetectLocation.setOnClickListener {
            requestLocationPermission()
        }
        // Tapping the current-location title hands off with no coordinates, so the next screen
        // gets a null latitude_longitude.
        binding.tvHaveLocTitle.setOnClickListener {
            handleLocationSelected(null, null, null)
        }

        // Back press click
        binding.ivBack.setOnClickListener {
            // The first tap clears an active query and a second tap closes the screen. Clearing
            // the field runs the text watcher with empty text, which hides and empties the
            // results.
            if (searchText.isNullOrEmpty()) {
                closeScreen()
            } else {
                binding.etSearch.text?.clear()
                searchText = null
            }
        }
        // searching text change
        binding.etSearch.doAfterTextChanged { s ->
            setSearchResultsVisible(!s.isNullOrEmpty())
            // Only one search coroutine stays live, so a newer query replaces an older one that
            // has not yet run.
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                val newText = s?.toString().orEmpty()
                // Skips the request when the text is unchanged, for example when the watcher fires
                // again with the same string.
                if (searchText != newText) {
                    searchText = newText
                    // Empty text sends no request; the results were already hidden and cleared by
                    // setSearchResultsVisible(false) above.
                    if (newText.isNotEmpty()) {
                        // Request place suggestions for the typed text
                        setSearchShimmerVisible(true)
                        currentApiName = ApiNameConstants.NEXT_GEN_API_PLACE_AUTOCOMPLETE.name
                        viewModel?.requestPlaceAutoComplete(newText)
                    }
                }
            }
        }

        // Results list setup (search API results)
        binding.rvSearchResults.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResults.adapter = autoCompletePlacesAdapter
        binding.rvSearchResults.isNestedScrollingEnabled = false
        // Each of the three lists gets its own decorator instance built from the same separator
        // drawable.
        val dividerItemDecorator =
            DividerItemDecorator(this.getContextDrawable(R.drawable.nextgen_shape_line_seperator))
        binding.rvSearchResults.addItemDecoration(dividerItemDecorator)

        // Saved address list setup
        binding.rvSavedAddress.layoutManager = LinearLayoutManager(this)
        binding.rvSavedAddress.adapter = addressListAdapter
        binding.rvSavedAddress.isNestedScrollingEnabled = false
        val savedAddressDecorator =
            DividerItemDecorator(this.getContextDrawable(R.drawable.nextgen_shape_line_seperator))
        binding.rvSavedAddress.addItemDecoration(savedAddressDecorator)

        // Recent searches list setup
        binding.rvRecentSearches.layoutManager = LinearLayoutManager(this)
        binding.rvRecentSearches.adapter = recentAddressListAdapter
        binding.rvRecentSearches.isNestedScrollingEnabled = false
        val recentDecorator =
            DividerItemDecorator(this.getContextDrawable(R.drawable.nextgen_shape_line_seperator))
        binding.rvRecentSearches.addItemDecoration(recentDecorator)

        // The request is made before the observers are attached; LiveData hands its latest value
        // to an observer once it becomes active, so an early result is still delivered.
        viewModel?.requestLoadUiElements("location-search", true)
        // An error on the UI-elements call goes to a local fallback observer, so the screen can
        // still be set up without the server response.
        viewModel?.uiElements?.observe(this, UiElementsCallback(this))
        viewModel?.uiElementsError?.observe(this, LocalUiElementsFallbackObserver(this))
        viewModel?.loaderEvent?.observe(this, ObserverAdapter(LoaderDataObserver(this)))
        viewModel?.mutableStatus?.observe(this, NoNetworkObserver(this))
        viewModel?.predictions?.observe(this, ObserverAdapter(PlaceSuggestionsObserver(this)))
        viewModel?.messageEvent?.observe(this) {

        }
        viewModel?.singleEvent?.observe(this, ApiErrorObserver(this))
        viewModel?.addressListErrorResult?.observe(this, ObserverAdapter(ApiErrorRefreshObserver(this)))
        viewModel?.addressListResult?.observe(this, ObserverAdapter(AddressListObserver(this)))
        viewModel?.addressResults?.observe(this, PlaceSelectionCallback(this))
        viewModel?.deleteAddressResult?.observe(this, ObserverAdapter(AddressRemovedObserver(this)))
    }

    /**
     * Forwards a chosen location according to orderType. DELIVERY opens the delivery-location
     * screen, and P or DINEIN open store selection with the coordinates attached. Any other value,
     * null included, does nothing.
     */
    fun handleLocationSelected(
        latitudeLongitude: LatitudeLongitudeModel?,
        addressId: String?,
        tag: String?
    ) {
        val orderType = orderType // local copy to avoid smart cast issue
        // Outside the cart flow the action is reset to "pick_delivery_location", which also
        // replaces an earlier "edit_address"; from the cart the incoming action is kept.
        if (orderType == OrderTypeEnum.DELIVERY.name) {
            if (this.fromScreen != "cartScreen")
                action = "pick_delivery_location"
            launchSetDeliveryLocation(
                this,
                null,
                latitudeLongitude,
                addressId,
                tag
            )
        } else if (orderType == OrderTypeEnum.P.name || orderType == OrderTypeEnum.DINEIN.name) {
            // A null latitudeLongitude is still put as an extra, so the store screen receives the
            // key with no value.
            val intent = Intent(
                this,
                NextGenSelectTakeAwayOrDineInStoreActivity::class.java
            ).putExtra("order_type", this.orderType).putExtra(
                "from",
                "locationSearchScreen"
            );
            intent.putExtra("latitude_longitude", latitudeLongitude)
            takeAwayLauncher.launch(intent)
            NordaNoDataInitializer.setNavigationSource(null)
        }
    }

    /**
     * Applies the server-driven text, icons and popup definitions from the "location-search-info"
     * module of the HOOK_ONE_COLUMN hook. It then chooses which sections to show from fromScreen,
     * and refreshes the current-location row last.
     */
    fun setUIElements(response: BaseUiElementsResponseModel) {
        if (response.meta == null) return
        var imageBaseUrl: String? = null
        val hooks = response.meta?.theme?.hooks
        // A null meta or empty hook list returns here, before the search bar is made visible and
        // before any section routing.
        if (hooks.isNullOrEmpty()) return
        // Only the first hook aliased HOOK_ONE_COLUMN is read, and within it only the first module
        // named "location-search-info".
        val oneColumnHook =
            response.meta?.theme?.hooks?.firstOrNull { it?.alias == "HOOK_ONE_COLUMN" }
        val modules = oneColumnHook?.modules
        if (!modules.isNullOrEmpty()) {
            val module = modules.firstOrNull { it?.viewName == "location-search-info" }
            module?.moduleProps?.let { moduleProps ->
                moduleProps.headerInfo?.let {
                    (RuntimeUtils.parseJsonToType(
                        it, object : TypeToken<SearchHeaderInfo>() {}.type
                    ) as SearchHeaderInfo?)
                }?.let { searchHeaderInfo ->
                    searchHeaderInfo.searchPlaceHolder?.let {
                        binding.tilSearch.hint = it
                    }
                }

                // Parsed before the location blocks because it sets imageBaseUrl; without an
                // images entry both location icons stay unloaded.
                moduleProps.images?.let {
                    (RuntimeUtils.parseJsonToType(
                        it, object : TypeToken<AddressIconURL>() {}.type
                    ) as AddressIconURL?)
                }?.let { addressIconURL ->
                    imageBaseUrl = addressIconURL.baseURL
                    // The three-dot icon comes from a separate module property and is copied into
                    // the same icon object, so all three adapters share one object.
                    addressIconURL.threeDotImage = moduleProps.threeDotImage
                    autoCompletePlacesAdapter.iconUrls = addressIconURL
                    addressListAdapter.iconUrls = addressIconURL
                    recentAddressListAdapter.iconUrls = addressIconURL
                }

                moduleProps.searchSectionText?.let {
                    binding.tvSearchResults.text = it
                }

                moduleProps.modificationCTAText?.let {
                    addressListActions =
                        (RuntimeUtils.parseJsonToType(it, object : TypeToken<AddressListActions>() {}.type) as AddressListActions?)
                }

                moduleProps.deletePopUp?.let {
                    deletePopup = (RuntimeUtils.parseJsonToType(
                        it, object : TypeToken<AddressDeletePopup>() {}.type
                    ) as AddressDeletePopup?)
                }

                // Expects a JSON array of exactly two strings: index 0 titles the saved-address
                // section and index 1 the recent-searches section. A list of any other size is
                // ignored, and a null entry keeps its current title.
                moduleProps.sectionText?.let {
                    val sectionTextList = (RuntimeUtils.parseJsonToType(
                        it,
                        object : TypeToken<ArrayList<String?>>() {}.type
                    ) as ArrayList<String?>?)
                    if (!sectionTextList.isNullOrEmpty() && sectionTextList.size == 2) {
                        sectionTextList.forEachIndexed { index, text ->
                            text?.let {
                                when (index) {
                                    DEFAULT_INDEX -> {
                                        binding.tvSavedAddress.text = text
                                    }

                                    1 -> {
                                        binding.tvRecentSearches.text = text
                                    }
                                }
                            }
                        }
                    }
                }

                moduleProps.appHasLocation?.let {
                    (RuntimeUtils.parseJsonToType(
                        it, object : TypeToken<AppHasLocation>() {}.type
                    ) as AppHasLocation?)
                }?.let { appHasLocation ->
                    binding.tvHaveLocTitle.text = appHasLocation.text
                    val locIcon = appHasLocation.image
                    // The icon URL is the base plus the file name, so a base of "b/" and an image
                    // of "i.png" give "b/i.png"; an empty or missing base skips the load.
                    val url = "$imageBaseUrl$locIcon"
                    if (imageBaseUrl?.isNotEmpty() == true) {
                        binding.ivHaveLoc.loadImage(url, 0)
                    }
                }

                moduleProps.appDontHaveLocation?.let {
                    (RuntimeUtils.parseJsonToType(
                        it, object : TypeToken<AppDontHaveLocation>() {}.type
                    ) as AppDontHaveLocation?)
                }?.let { appDontHaveLocation ->
                    binding.tvDontHaveLocTitle.text = appDontHaveLocation.text
                    binding.btnDetectLocation.text = appDontHaveLocation.buttonText
                    val locIcon = appDontHaveLocation.image
                    val url = "$imageBaseUrl$locIcon"
                    if (imageBaseUrl?.isNotEmpty() == true) {
                        binding.ivDontHaveLoc.loadImage(url, 0)
                    }
                }

                // Stored for onPermissionDeniedPermanently, which shows the settings dialog only
                // when this has been parsed.
                moduleProps.locationSettingPopUp?.let {
                    locationSettingPopUp =
                        (RuntimeUtils.parseJsonToType(
                            it,
                            object : TypeToken<LocationSettingPopUp>() {}.type
                        ) as LocationSettingPopUp?)
                }
            }
        }

        // Reached when the response has hooks, even if the module was not found, so the search bar
        // appears in that case too.
        binding.linSeacrhBar.isVisible = true
        val fromScreen = fromScreen
        // "addressListScreen" and "setAddAddressLocationScreen" hide saved addresses. "cartScreen"
        // hides them for DELIVERY and otherwise fetches them when logged in, like every other
        // caller. A logged-out user always sees only recent searches.
        if (fromScreen != null) {
            when (fromScreen) {
                "addressListScreen" -> {
                    setSavedAddressSectionVisible(false)
                    updateRecentSearchVisibility()
                }

                "cartScreen" -> {
                    val orderType = orderType
                    if (orderType != null && orderType == OrderTypeEnum.DELIVERY.name) {
                        setSavedAddressSectionVisible(false)
                        updateRecentSearchVisibility()
                    } else {
                        // The login flag is read from private shared preferences; the
                        // saved-address list is only requested for a logged-in user, with the
                        // stored user_id.
                        if (getSharedPreferences(
                                "dominos_preference",
                                MODE_PRIVATE
                            ).getBoolean(
                                "is_login", false
                            )
                        ) {
                            addressFetchPending = true
                            currentApiName = ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST.name
                            viewModel?.requestAddressList(
                                PrefUtil.getString(
                                    this, "user_id", ""
                                ), true
                            )
                        } else {
                            setSavedAddressSectionVisible(false)
                            updateRecentSearchVisibility()
                        }
                    }
                }

                "setAddAddressLocationScreen" -> {
                    setSavedAddressSectionVisible(false)
                    updateRecentSearchVisibility()
                }

                else -> {
                    if (getSharedPreferences(
                            "dominos_preference", MODE_PRIVATE
                        ).getBoolean(
                            "is_login", false
                        )
                    ) {
                        addressFetchPending = true
                        currentApiName = ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST.name
                        viewModel?.requestAddressList(
                            PrefUtil.getString(
                                this, "user_id", ""
                            ), true
                        )
                    } else {
                        setSavedAddressSectionVisible(false)
                        updateRecentSearchVisibility()
                    }
                }
            }
        }

        // Runs on every path that gets past the early returns, so the current-location row matches
        // the permission and GPS state.
        updateLocationViews()
    }

    /**
     * The recent section shows only when recentAddresses has entries.
     */
    fun updateRecentSearchVisibility() {
        if (recentAddresses.isNotEmpty()) {
            setRecentSearchSectionVisible(true)
        } else {
            setRecentSearchSectionVisible(false)
        }
    }

    /**
     * Switches between the detected-location row and the detect-location prompt and reports which
     * one is shown to analytics.
     */
    fun setLocationViewsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivHaveLoc.visibility = visibility
        binding.tvHaveLocTitle.visibility = visibility
        binding.viewBelowCurrentLoc.visibility = visibility
        // Inverse of the other three views: when the location row is shown, clCurrentLoc is
        // hidden, and the reverse.
        binding.clCurrentLoc.visibility = if (visible) View.GONE else View.VISIBLE
        AmpNGLocationEventsHelper.trackCurrentLocationVisibility(this, NordaNoDataInitializer.source, NordaNoDataInitializer.screenType,visible,true)
    }

    /**
     * Hides or shows the saved-address title, its list and the divider below it together.
     */
    fun setSavedAddressSectionVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvSavedAddress.visibility = visibility
        binding.rvSavedAddress.visibility = visibility
        binding.viewBelowSavedAddress.visibility = visibility
    }

    fun setRecentSearchSectionVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvRecentSearches.visibility = visibility
        binding.rvRecentSearches.visibility = visibility
    }

    /**
     * Hiding also stops the shimmer and empties placeSuggestions, so stale suggestions never show
     * when the query is typed again.
     */
    fun setSearchResultsVisible(visible: Boolean) {
        if (visible) {
            binding.tvSearchResults.visibility = View.VISIBLE
            binding.rvSearchResults.visibility = View.VISIBLE
        } else {
            setSearchShimmerVisible(false)
            binding.tvSearchResults.visibility = View.GONE
            binding.rvSearchResults.visibility = View.GONE
            placeSuggestions.clear()
            autoCompletePlacesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The shimmer shows only while there are no suggestions yet; once the list has items, a
     * request that is still running leaves it hidden.
     */
    fun setSearchShimmerVisible(visible: Boolean) {
        if (visible && placeSuggestions.size == 0) {
            binding.flShimmer.visibility = (View.VISIBLE)
            binding.flShimmer.startShimmer()
        } else {
            binding.flShimmer.stopShimmer()
            binding.flShimmer.visibility = (View.GONE)
        }
    }

    /**
     * Starts a geocode request for the tapped suggestion's place id; its result is handled by the
     * addressResults observer registered in onCreate.
     */
    override fun onPlaceClick(position: Int) {
        // Rejects positions past the end of the list, such as a stale tap after the list was
        // cleared.
        if (placeSuggestions.size > position && placeSuggestions.size > 0) {
            val place = placeSuggestions[position]
            val placeId = place.placeId
            if (placeId != null) {
                selectedPlaceId = placeId
                currentApiName = ApiNameConstants.NEXT_GEN_API_GEOCODE.name
                viewModel?.requestGeocode(placeId = selectedPlaceId)
            }
            // The click is tracked for any in-range position, including when the suggestion has no
            // place id.
            AmpNGLocationEventsHelper.trackSearchResultClick(this, NordaNoDataInitializer.source, NordaNoDataInitializer.screenType,orderType, searchText,position.toString())
        }
    }

    /**
     * Routes a tapped saved or recent address by fromScreen. Some callers get the coordinates back
     * at once, others go on to the delivery or store screen. A few combinations are not handled
     * and the tap does nothing.
     */
    override fun onAddressClick(position: Int, isFromRecentSearch: Boolean) {
        AmpBaseEventsHelper.trackBaseEvent(
            this,
            "Saved_Address",
            "click",
            "saved locations",
            if (isFromRecentSearch) "recent searches" else "saved address",
            position.toString(),
            if (isFromRecentSearch) "searches" else "saved address",
            screenName = NordaNoDataInitializer.source,
            previousScreenName = NordaNoDataInitializer.screenType,
            orderType = orderType.toOrderType()
        )
        // Positions out of range or equal to NO_POSITION give null, and the coordinate check below
        // then ends the method.
        val address: AddressModel? = if (isFromRecentSearch) {
            if (recentAddresses.size > 0 && recentAddresses.size > position && position != RecyclerView.NO_POSITION) recentAddresses[position] else null
        } else {
            if (savedAddresses.size > 0 && savedAddresses.size > position && position != RecyclerView.NO_POSITION) savedAddresses[position] else null
        }

        val lat = address?.latitude
        val long = address?.longitude
        if (lat == null || long == null) return

        // An unlisted or null fromScreen does nothing after the tracking call.
        when (fromScreen) {
            "setAddAddressLocationScreen" -> {
                // Only recent searches return a result to this caller; a saved-address tap is
                // ignored.
                if (isFromRecentSearch) {
                    returnLocationResult(lat, long)
                }
            }

            "takeAwayDineInScreen" -> {
                // Both lists return the coordinates without id or tag.
                returnLocationResult(lat, long)
            }

            "homeScreen" -> {
                // A recent search passes no id or tag, and a saved address passes its address_id
                // and customer_address_name.
                if (isFromRecentSearch) {
                    handleLocationSelected(
                        LatitudeLongitudeModel(
                            lat.toDouble(),
                            long.toDouble()
                        ),
                        null,
                        null
                    )
                } else {
                    handleLocationSelected(
                        LatitudeLongitudeModel(
                            lat.toDouble(),
                            long.toDouble()
                        ),
                        addressId = address.address_id,
                        tag = address.customer_address_name
                    )
                }
            }

            "setDeliveryLocationScreen" -> {
                // Same split as from the home screen, but the result goes straight back to the
                // caller.
                if (isFromRecentSearch) {
                    returnLocationResult(lat, long)
                } else {
                    returnLocationResult(lat, long, address.address_id, address.customer_address_name)
                }
            }

            "addressListScreen" -> {
                // Only recent searches open the delivery-location screen, using whatever action is
                // current.
                if (isFromRecentSearch) {
                    launchSetDeliveryLocation(
                        this,
                        null,
                        LatitudeLongitudeModel(
                            lat.toDouble(),
                            long.toDouble()
                        )
                    )
                }
            }

            "cartScreen" -> {
                // Both lists go through handleLocationSelected without id or tag, so orderType
                // decides the next screen.
                handleLocationSelected(
                    LatitudeLongitudeModel(
                        lat.toDouble(),
                        long.toDouble()
                    ),
                    null,
                    null
                )
            }
        }
    }

    // Returns the picked location to the calling screen
    fun returnLocationResult(latitude: String, longitude: String, addressId: String? = null, tag: String? = null) {
        // For example "1.5" and "2.25" become LatitudeLongitudeModel(1.5, 2.25); the id and tag
        // are put even when null.
        val intent = Intent()
        intent.putExtra(
            "latitude_longitude",
            LatitudeLongitudeModel(latitude.toDouble(), longitude.toDouble())
        )
        intent.putExtra("address_id", addressId)
        intent.putExtra("address_tag", tag)
        // RESULT_OK is set before finishing so the caller receives the extras.
        setResult(RESULT_OK, intent)
        closeScreen()
    }

    /**
     * With permission the fetch starts at once. Otherwise the system dialog is requested, and its
     * answer comes back through onRequestPermissionsResult.
     */
    fun requestLocationPermission() {
        if (locationPermissionUtils.hasLocationPermission()) {
            requestLocationFetch()
        } else {
            locationPermissionUtils.activity?.let {
                // The request is skipped when the helper holds no activity.
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    34
                )
            }
        }
    }

    /**
     * Needs GPS on; otherwise the helper's enable-GPS dialog is shown, and onGpsEnabled continues
     * the flow.
     */
    fun requestLocationFetch() {
        if (LocationPermissionUtils.isGpsEnabled(this)) {
            updateLocationViews()
            launchLocationRequest()
        } else {
            locationPermissionUtils.showEnableGpsDialog()
        }
    }

    /**
     * Shows the progress dialog with the "fetching location" text, then observes location updates
     * for this activity's lifecycle.
     */
    fun launchLocationRequest() {
        progressDialog.setMessageVisibility(View.VISIBLE)
        val message = getString(R.string.fetching_location)
        progressDialog.setMessage(message)
        progressDialog.show()
        // The progress dialog is hidden on the first non-null fix, which is then routed by the
        // calling screen. No timeout is set here.
        appLocationManager.getLocationUpdates(this).observe(this, ObserverAdapter(LaunchLocationRequestCallback(this)))
    }

    /**
     * The location row shows only when both permission is granted and GPS is on; either missing
     * shows the detect prompt.
     */
    fun updateLocationViews() {
        if (locationPermissionUtils.hasLocationPermission()) {
            if (LocationPermissionUtils.isGpsEnabled(this)) {
                setLocationViewsVisible(true)
            } else {
                setLocationViewsVisible(false)
            }
        } else {
            setLocationViewsVisible(false)
        }
    }

    /**
     * Continues the flow started by requestLocationFetch once GPS has been turned on.
     */
    override fun onGpsEnabled() {
        updateLocationViews()
        launchLocationRequest()
    }

    override fun onGpsDisabled() {
    }

    /**
     * A granted permission still goes through requestLocationFetch, so the GPS check runs before
     * any location request.
     */
    override fun onPermissionGranted() {
        MoENGLocationEventHelper.trackLocationPermission(this, true)
        AmpNGLocationEventsHelper.trackLocationPermission(this, NordaNoDataInitializer.source, NordaNoDataInitializer.screenType,true)
        requestLocationFetch()
    }

    override fun onPermissionDenied() {
        MoENGLocationEventHelper.trackLocationPermission(this, false)
        AmpNGLocationEventsHelper.trackLocationPermission(this, NordaNoDataInitializer.source, NordaNoDataInitializer.screenType,false)
    }

    /**
     * The settings popup appears only when locationSettingPopUp was parsed from the UI elements;
     * otherwise only tracking happens.
     */
    override fun onPermissionDeniedPermanently() {
        MoENGLocationEventHelper.trackLocationPermission(this, false)
        AmpNGLocationEventsHelper.trackPermissionDeniedPermanently(-1, this, NordaNoDataInitializer.source, NordaNoDataInitializer.screenType,orderType,true)
        locationSettingPopUp?.let {
            val dialog = NextGenInfoMessageDialog(
                this, it.title, it.subTitle, it.settingButtonCTA, it.cancelButtonCTA, RationaleDialogListener(this)
            )
            dialog.show()
        }
    }

    override fun onEditClick(index: Int) {

    }

    override fun onDeleteClick(index: Int) {
    }


    /**
     * Shows the edit/delete tooltip next to the three-dot icon of a saved-address row and routes
     * each choice back through the tooltip listener methods.
     */
    override fun onMoreClick(position: Int, imageView: AppCompatImageView) {
        val colors = addressListActions

        val addressOptionsPopUp = AddressOptionToolTipDialog()
        val optionBinding = NextGenTooltipDialogAddressOptionBinding.inflate(LayoutInflater.from(this))

        addressOptionsPopUp.contentView = optionBinding.root
        addressOptionsPopUp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        addressOptionsPopUp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        addressOptionsPopUp.isOutsideTouchable = true
        addressOptionsPopUp.isFocusable = true
        addressOptionsPopUp.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The x offset moves the popup left by the icon width plus margin80; a 48 px icon with a
        // 200 px margin gives -248.
        addressOptionsPopUp.showAsDropDown(
            imageView, -(imageView.width + resources.getDimension(R.dimen.margin80).toInt()), 0
        )

        // Labels are replaced only when the server text is present; otherwise the layout's own
        // text stays.
        colors?.let {
            it.delete?.let { delete ->
                optionBinding.tvDelete.text = delete
            }
            it.edit?.let { edit ->
                optionBinding.tvEdit.text = edit
            }
        }


        // Each option dismisses the popup before acting, so it never stays over the dialog or
        // screen that follows.
        optionBinding.tvDelete.setOnClickListener {
            addressOptionsPopUp.dismiss()
            onOptionSelected(position)
        }
        optionBinding.tvEdit.setOnClickListener {
            addressOptionsPopUp.dismiss()
            onOptionChanged(
                position
            )
        }
    }

    /**
     * Stores the row index for deleteSelectedAddress and asks for confirmation; without a parsed
     * deletePopup no dialog appears.
     */
    override fun onOptionSelected(position: Int) { //delete
        selectedAddressIndex = position
        AmpNGAddressEventsHelper.trackAddressAction(2,this,NordaNoDataInitializer.source,NordaNoDataInitializer.screenType,selectedAddressIndex.toString(), false)
        deletePopup?.let {
            val dialog = NextGenInfoMessageDialog(
                this,
                it.title,
                it.subTitle,
                it.deleteButtonText,
                it.cancelButtonText,
                DeleteAddressConfirmListener(this)
            )
            dialog.show()
        }
    }

    /**
     * Sends the delete request for the address at selectedAddressIndex; the result is handled by
     * the deleteAddressResult observer.
     */
    fun deleteSelectedAddress() { // delete
        // Guards against -1 and positions beyond the list, for example if the list changed after
        // the tooltip opened.
        if (savedAddresses.size > 0 && savedAddresses.size > selectedAddressIndex && selectedAddressIndex != RecyclerView.NO_POSITION) {
            currentApiName = ApiNameConstants.API_DELETE_ADDRESS.name
            viewModel?.requestDeleteAddress(savedAddresses[selectedAddressIndex].address_id)
        }
    }

    /**
     * Opens the delivery-location screen with the selected saved address to edit it.
     */
    override fun onOptionChanged(position: Int) { // edit
        selectedAddressIndex = position
        if (savedAddresses.size > 0 && savedAddresses.size > selectedAddressIndex && selectedAddressIndex != RecyclerView.NO_POSITION) {
            AmpNGAddressEventsHelper.trackAddressAction(2,this,NordaNoDataInitializer.source,NordaNoDataInitializer.screenType,selectedAddressIndex.toString(), true)
            // Setting this before launching makes launchSetDeliveryLocation attach the address
            // model; the value stays set after the screen returns.
            action = "edit_address"
            launchSetDeliveryLocation(this, savedAddresses[selectedAddressIndex])
        }
    }

    override fun onDismiss() { // it is called when the this screen back from alert popup
        // from no internet alert to retry api call
        if (isNetworkAvailable()) {
            // Repeats only the request named in currentApiName; any other value repeats nothing.
            when (currentApiName) {
                ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST.name -> {
                    currentApiName = ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST.name
                    viewModel?.requestAddressList(
                        PrefUtil.getString(
                            this, "user_id", ""
                        ), true
                    )
                }

                ApiNameConstants.API_DELETE_ADDRESS.name -> {
                    deleteSelectedAddress()
                }

                // An autocomplete retry needs the last query; with none stored, no request is
                // made.
                ApiNameConstants.NEXT_GEN_API_PLACE_AUTOCOMPLETE.name -> {
                    searchText?.let { text ->
                        setSearchShimmerVisible(true)
                        currentApiName = ApiNameConstants.NEXT_GEN_API_PLACE_AUTOCOMPLETE.name
                        viewModel?.requestPlaceAutoComplete(text)
                    }
                }

                ApiNameConstants.NEXT_GEN_API_GEOCODE.name -> {
                    currentApiName = ApiNameConstants.NEXT_GEN_API_GEOCODE.name
                    viewModel?.requestGeocode(placeId = selectedPlaceId)
                }
            }

            // The base handling runs only on the connected path.
            super.onDismiss()
        } else {
            // Still offline: the popup is shown again, so this method runs again when it is
            // dismissed.
            showNoInternetPopup()
        }
    }

    /**
     * Every exit through this method clears the navigation source before finishing.
     */
    fun closeScreen() {
        NordaNoDataInitializer.setNavigationSource(null)
        finish()
    }

    /**
     * Each result passes to locationPermissionUtils with its request and result codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        locationPermissionUtils.onActivityResult(requestCode, resultCode)
    }

    /**
     * Forwarded so the permission helper can call back onPermissionGranted, onPermissionDenied or
     * onPermissionDeniedPermanently on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Tracks the back click and clears the navigation source before the default back handling.
     */
    override fun onBackPressed() {
        trackBackClick(null)
        NordaNoDataInitializer.setNavigationSource(null)
        onBackPressedDispatcher.onBackPressed()
    }
    /**
     * Sets the screen name before super.onResume, so analytics sent from here name this screen.
     */
    override fun onResume() {
        NordaNoDataInitializer.source = "Search Location Screen"
        if(isResumed) {
            // The location flag is true only with both permission and GPS; the second flag is
            // false when "pref_delivery_error" is stored with a value above 0.
            AmpNGLocationEventsHelper.trackScreenView(this, "Search Location Screen", NordaNoDataInitializer.screenType,locationPermissionUtils.hasLocationPermission() && LocationPermissionUtils.isGpsEnabled(this),orderType,!(getSharedPreferences("dominos_preference", MODE_PRIVATE).contains("pref_delivery_error") && getSharedPreferences("dominos_preference", MODE_PRIVATE).getInt(
                "pref_delivery_error",-1)>0),false)
        }
        super.onResume()
    }

}
