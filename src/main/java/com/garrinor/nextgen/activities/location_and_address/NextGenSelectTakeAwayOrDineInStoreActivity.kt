/*
 * Hosts the store-selection navigation graph for a takeaway or dine-in order and returns RESULT_OK
 * once a store has been chosen and saved. onCreate reads the order type and coordinates from the
 * intent, registers LiveData observers and requests the UI configuration. When that configuration
 * arrives, from the network or from a bundled asset on error, setUiElements applies it and starts
 * the geocode and nearby-store requests. currentApiName records the last request issued, so each
 * retry path can repeat the same work. Store details are saved to preferences on the IO dispatcher
 * before the activity finishes, and analytics events take their city from the first address
 * result.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.core.data.models.ErrorResponseModel
import com.core.data.models.autosuggestsearch.GooglePlaceItem
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.data.models.uimodels.takewaydinein.HeaderInfo
import com.core.data.models.uimodels.takewaydinein.NavInfo
import com.core.data.models.uimodels.takewaydinein.NoStore
import com.core.data.models.uimodels.takewaydinein.ToggleButton
import com.core.databinding.FragmentNextGenNoInternetBinding
import com.core.extensions.isNetworkAvailable
import com.core.extensions.loadImage
import com.core.extensions.readAssetAsString
import com.core.location.LatitudeLongitudeModel
import com.core.network.NextGenNetworkHelper
import com.core.network.constants.ApiNameConstants
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.preferances.saveStoreErrorInfo
import com.core.preferances.saveStorePickup
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.clearGenericEventData
import com.nordano.amplitude.mapOrderTypeEnumName
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.R
import com.garrinor.databinding.ActivityNextGenSelectTakeAwayOrDineInStoreBinding
import com.garrinor.databinding.NextGenToolbarBinding
import com.garrinor.nextgen.viewmodels.NextGenSelectTakeAwayDineinStoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NextGenSelectTakeAwayOrDineInStoreActivity : NextGenBaseActivity() {
  /**
   * On RESULT_OK the last request named in currentApiName is repeated: a store-list or geocode
   * name re-runs both lookups, and a store-details name sets selectionResult to true. Without a
   * network, the no-internet layout is shown again.
   */
  val startActivityLauncher =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { result ->
      if (result.resultCode == RESULT_OK) {
        // A location picked on the search screen replaces the one the stores were looked up for.
        (result.data?.getSerializableExtra("latitude_longitude") as? LatitudeLongitudeModel)?.let {
          latitude = it.latitude.toString()
          longitude = it.longitude.toString()
        }
        if (isNetworkAvailable()) {
          // Both lookups run because both names are handled the same way. Each call overwrites
          // currentApiName, so with valid input it ends as the geocode name.
          if (currentApiName == ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE_LIST.name || currentApiName == ApiNameConstants.NEXT_GEN_API_GEOCODE.name) {
            fetchNearbyStores()
            requestGeocode()
          } else if (currentApiName == ApiNameConstants.NEXT_GEN_API_STORE_DETAILS.name) {
            getViewModel().selectionResult.value = true
          }

          // Clearing the flag lets onBackPressed navigate again.
          noInternetShown = false
          noInternetBinding.contentLayout.visibility = View.GONE
        } else {
          showNoInternetPopup()
        }
      }
    }

  /**
   * Performs the same retry as a RESULT_OK from the launcher, but keeps the current coordinates.
   */
  override fun onDismiss() {
    if (isNetworkAvailable()) {
      if (currentApiName == ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE_LIST.name || currentApiName == ApiNameConstants.NEXT_GEN_API_GEOCODE.name) {
        fetchNearbyStores()
        requestGeocode()
      } else if (currentApiName == ApiNameConstants.NEXT_GEN_API_STORE_DETAILS.name) {
        getViewModel().selectionResult.value = true
      }
      noInternetShown = false
      noInternetBinding.contentLayout.visibility = View.GONE
    } else {
      showNoInternetPopup()
    }
  }

  private lateinit var binding: ActivityNextGenSelectTakeAwayOrDineInStoreBinding
  private lateinit var noInternetBinding: FragmentNextGenNoInternetBinding

  private lateinit var nextGenToolbarBinding: NextGenToolbarBinding
  lateinit var navController: NavController
  /**
   * Only used for analytics, where any value other than 1 is reported as "map view".
   */
  var viewMode: Int = 1 //1-list mode, 2-map mode
  private var toggleButton: ToggleButton? =
    null
  private var imageBaseUrl: String? = null
  private val viewModel: NextGenSelectTakeAwayDineinStoreViewModel by viewModels()
  var latitude: String? = null
  var longitude: String? = null
  var orderType: String? = null
  private lateinit var animatedProgressDialog: NextGenAnimatedProgressDialog
  private var noStore: NoStore? = null
  /**
   * Holds an ApiNameConstants name. It stays null until a geocode or store-list request is
   * actually issued, and setUiElements uses this to decide whether to dismiss the loader itself.
   */
  var currentApiName: String? = null
  /**
   * Set by showNoNetworkDialog and cleared only by the retry paths in the launcher callback and
   * onDismiss.
   */
  private var noInternetShown: Boolean = false
  var fromScreen: String? = null
  private var city: String? = null
  /**
   * Together with isResumedAgain, this makes the first ScreenView fire on the first address
   * result. Later ones fire from onResume, but only after a pause.
   */
  private var screenViewTracked = false
  private var isResumedAgain = false
  var hasNearbyStores: Boolean = false
  var googlePlaceItem: GooglePlaceItem? = null

  companion object {
    const val DEFAULT_CODE = 0
  }

  /**
   * Generic event data and the source are cleared even when the no-internet layout blocks
   * navigation.
   */
  override fun onBackPressed() {
    // Back navigation is blocked while the no-internet layout is shown
    if (!noInternetShown) {
      onBackPressedDispatcher.onBackPressed()
    }
    clearGenericEventData(null)
    NordaNoDataInitializer.setSource(null)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val contentView = layoutInflater.inflate(
      R.layout.activity_next_gen_select_take_away_or_dine_in_store,
      null,
      false
    )
    binding = ActivityNextGenSelectTakeAwayOrDineInStoreBinding.bind(contentView)
    nextGenToolbarBinding = binding.toolbar
    noInternetBinding = binding.noInternet
    setContentView(binding.root)

    nextGenToolbarBinding.separator.visibility = View.GONE

    // The cast throws if the layout has no NavHostFragment with this id. The graph is set here
    // with no start arguments.
    val navHostFragment =
      supportFragmentManager.findFragmentById(R.id.nav_host_near_by_stores) as NavHostFragment
    val inflater = navHostFragment.navController.navInflater
    val graph = inflater.inflate(R.xml.nav_graph_store_selection)
    navHostFragment.navController.setGraph(graph, null)
    navController = navHostFragment.navController

    animatedProgressDialog = NextGenAnimatedProgressDialog(this)

    orderType = intent?.getStringExtra("order_type")
    val locationObj: LatitudeLongitudeModel? =
      intent?.let {
        // API 33+ uses the typed overload. Older versions use a safe cast, so an extra of another
        // type gives null. Null coordinates make requestGeocode and fetchNearbyStores do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getSerializableExtra(
            "latitude_longitude",
            LatitudeLongitudeModel::class.java
          )
        } else {
          @Suppress("DEPRECATION")
          it.getSerializableExtra(
            "latitude_longitude"
          ) as? LatitudeLongitudeModel
        }
      }
    locationObj?.let { latitudeLongitudeModel ->
      latitude = latitudeLongitudeModel.latitude.toString()
      longitude = latitudeLongitudeModel.longitude.toString()
    }
    fromScreen = intent?.getStringExtra("from")

    getViewModel().takeawayDineinElements.observe(this) { response ->
      response?.let { setUiElements(it) }
    }

    // The error itself is ignored and the bundled JSON asset is used as the configuration. If the
    // asset is empty or does not parse, setUiElements is not called, and no store requests start.
    getViewModel().takeawayDineinError.observe(this) { errorResponse ->
      val contents =
        readAssetAsString(
          "takeawaydineinlistuielements.json"
        )
      if (!contents.isNullOrEmpty()) {
        val configModel =
          com.core.utils.JsonCacheUtils.parseJsonBody<BaseUiElementsResponseModel>(contents)
        if (configModel != null) {
          setUiElements(configModel)
        }
      }

    }

    // Any emission, whatever its value, switches to the no-internet layout.
    getViewModel().mutableStatus.observe(this) {
      showNoNetworkDialog()
    }

    getViewModel().loaderEvent.observe(this) {
      if (it.isShow) {
        animatedProgressDialog.setMessageVisibility(View.GONE)
        animatedProgressDialog.show()
      } else {
        // Hide events for the UI-elements request are ignored. The dialog stays up until a later
        // store request hides it, or until setUiElements dismisses it when no request was issued.
        if (it.apiNameConstants != com.core.network.constants.ApiNameConstants.NEXT_GEN_API_LOAD_UI_ELEMENTS) {
          animatedProgressDialog.dismiss()
        }
      }
    }

    getViewModel().pickUpStore.observe(this) { response ->

    }

    // The store is saved only when the response has data and both coordinates are present.
    // Otherwise the activity still finishes with RESULT_OK without saving.
    getViewModel().storeDetails.observe(this) { response ->
      val lat = latitude?.toDouble()
      val lng = longitude?.toDouble()
      val store = response?.data
      if (store != null && lat != null && lng != null) {
        // Saving runs on IO. setResult and finish run back on Main only after all three writes, so
        // the caller never sees the result before the preferences are written.
        lifecycleScope.launch(Dispatchers.IO) {
          saveStorePickup(store, lat, lng, orderType)
          saveStoreErrorInfo(store)
          PrefUtil.putInt(
            this@NextGenSelectTakeAwayOrDineInStoreActivity,
            "pref_delivery_error",
            -1
          )
          withContext(Dispatchers.Main) {
            setResult(RESULT_OK)
            NordaNoDataInitializer.setSource(null)
            finish()
          }
        }
      } else {
        setResult(RESULT_OK)
        NordaNoDataInitializer.setSource(null)
        finish()
      }
    }

    // hasNearbyStores becomes true on any emission, even an empty list. The list views are
    // revealed only when the list has entries.
    getViewModel().storeStations.observe(this) {
      hasNearbyStores = true
      if (!it.isNullOrEmpty()) {
        binding.clSwitch.visibility = View.VISIBLE
        binding.tvLabelNearbyRest.visibility = View.VISIBLE
        binding.navHostNearByStores.visibility = View.VISIBLE
        binding.noStore.noStoreLayout.visibility = View.GONE
      }
    }
    // Replaces the list with the empty state and fires the Explore_Menu impression. The texts and
    // image come from noStore, which is parsed in setUiElements; before that, the layout's own
    // texts stay.
    getViewModel().errorResult.observe(this) { errorResponse ->
      hasNearbyStores = false
      binding.clSwitch.visibility = View.GONE
      binding.tvLabelNearbyRest.visibility = View.GONE
      binding.navHostNearByStores.visibility = View.GONE
      binding.noStore.noStoreLayout.visibility = View.VISIBLE

      trackExploreMenuEvent(true)

      noStore?.let { noStore ->
        noStore.title?.let { binding.noStore.titleText.text = it }
        noStore.subTitle?.let { binding.noStore.messageText.text = it }
        // The action button stays in its layout state unless the config supplies CTA text.
        noStore.ctaText?.let { binding.noStore.actionButton.visibility = View.VISIBLE; binding.noStore.actionButton.text = it }
        noStore.image?.let { binding.noStore.iconImage.loadImage(imageBaseUrl + it, 0) }
      }
    }
    // The first address result supplies the city used by every analytics event and the footer
    // address text. The first emission also records the initial ScreenView.
    getViewModel().addressResults.observe(this) { response ->
      googlePlaceItem = response[0]
      googlePlaceItem?.apply {
        city?.let {
          this@NextGenSelectTakeAwayOrDineInStoreActivity.city = it
        }
        footerAddress?.let {
          binding.tvAddress.text = it
        }
      }
      if (!screenViewTracked) {
        trackScreenView()
        screenViewTracked = true
      }
    }
    viewModel.singleEvent.observe(this) {
      showApiErrorDialog(it as ErrorResponseModel?)
    }
    viewModel.errorSingleEvent.observe(this) {
      showApiErrorDialog(it)
    }

    // Each view passes its own integer code, 0 to 5, to SelectTakeAwayOrDineInClickListener.
    nextGenToolbarBinding.backIcon.setOnClickListener(
      SelectTakeAwayOrDineInClickListener(
        this,
        0
      )
    )
    binding.clSwitch.setOnClickListener(
      SelectTakeAwayOrDineInClickListener(
        this,
        1
      )
    )
    binding.tvChange.setOnClickListener(
      SelectTakeAwayOrDineInClickListener(
        this,
        2
      )
    )
    binding.noStore.actionButton.setOnClickListener(
      SelectTakeAwayOrDineInClickListener(
        this,
        3
      )
    )
    noInternetBinding.tryAgainText.setOnClickListener(
      SelectTakeAwayOrDineInClickListener(
        this,
        4
      )
    )
    noInternetBinding.settingsText.setOnClickListener(
      SelectTakeAwayOrDineInClickListener(
        this,
        5
      )
    )

    // This request starts the flow. Store lookups begin only when its result, or the asset
    // fallback, reaches setUiElements.
    getViewModel().requestLoadUiElements("takeaway-dinein-list", true)
  }

  override fun onResume() {
    super.onResume()

    // Only the DINEIN and P names set a default source. Any other order type leaves it unchanged.
    if (orderType != null) {
      if (orderType == OrderTypeEnum.DINEIN.name)
        NordaNoDataInitializer.setDefaultSource("Dinein Screen")
      else if (orderType == OrderTypeEnum.P.name)
        NordaNoDataInitializer.setDefaultSource("TakeAway Screen")
    }

    // Trace: the first onResume skips, because screenViewTracked is still false. After onPause
    // sets isResumedAgain, each later resume tracks, as long as the first address result has
    // arrived.
    if (screenViewTracked && isResumedAgain)
      trackScreenView()
  }

  override fun onPause() {
    super.onPause()
    isResumedAgain = true
  }

  override fun showNoNetworkDialog() {
    noInternetShown = true
    noInternetBinding.contentLayout.visibility = View.VISIBLE
  }

  /**
   * An impression sends "Explore_Menu_OODA" with "impression", and a click sends the "_Click" name
   * with "click". The label is the mapped order-type name in lower case plus " not available".
   */
  fun trackExploreMenuEvent(impression: Boolean) {
    AmpBaseEventsHelper.trackBaseEvent(
      this@NextGenSelectTakeAwayOrDineInStoreActivity,
      if (impression) {
        "Explore_Menu_OODA"
      } else {
        "Explore_Menu_OODA_Click"
      },
      if (impression) {
        "impression"
      } else {
        "click"
      },
      "order mode flow",
      null,
      null,
      "${mapOrderTypeEnumName(orderType).lowercase()} not available",
      city,
      NordaNoDataInitializer.getDefaultSource(),
      NordaNoDataInitializer.getSource(),
      mapOrderTypeEnumName(orderType)
    )
  }

  /**
   * The category text names the list or map view from viewMode. The outlet id is sent as a string.
   */
  fun trackOutletSelected(outletId: Int, outletName: String?) {
    AmpBaseEventsHelper.trackBaseEvent(
      this@NextGenSelectTakeAwayOrDineInStoreActivity,
      "Outlet_Selected",
      "click",
      "select outlet - ${if (viewMode == 1) "list view" else "map view"}",
      outletId.toString(),
      null,
      outletName,
      city,
      NordaNoDataInitializer.getDefaultSource(),
      NordaNoDataInitializer.getSource(),
      mapOrderTypeEnumName(orderType)
    )
  }

  fun trackScreenView() {
    AmpBaseEventsHelper.trackBaseEvent(
      this,
      "ScreenView",
      "impression",
      "${if (viewMode == 1) "list view" else "map view"}",
      null,
      null,
      "select restaurant",
      city,
      NordaNoDataInitializer.getDefaultSource(),
      NordaNoDataInitializer.getSource(),
      mapOrderTypeEnumName(orderType)
    )
  }

  fun requestGeocode() {
    val lat = latitude
    val lng = longitude
    if (lat != null && lng != null && lat.toDouble() != 0.0 && lng.toDouble() != 0.0) {
      currentApiName = ApiNameConstants.NEXT_GEN_API_GEOCODE.name
      getViewModel().requestGetNearByStore(lat, lng)
    }
  }

  /**
   * Needs the same non-zero coordinates as requestGeocode and also an order type. The order type
   * is passed through NextGenNetworkHelper.normalizeOrderType before the request.
   */
  fun fetchNearbyStores() {
    val lat = latitude
    val lng = longitude
    val normalizeOrderType = orderType
    if (lat != null && lng != null && lat.toDouble() != 0.0 && lng.toDouble() != 0.0 && normalizeOrderType != null) {
      currentApiName = ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE_LIST.name
      getViewModel().requestNearbyStores(
        lat,
        lng,
        NextGenNetworkHelper.normalizeOrderType(normalizeOrderType)
      )
    }
  }

  /**
   * Java callers see this getter as storeViewModel().
   */
  @JvmName("storeViewModel")
  fun getViewModel(): NextGenSelectTakeAwayDineinStoreViewModel {
    return viewModel
  }

  /**
   * 1 applies the list entry's text and image, and 2 applies the map entry's. Any other value, or
   * a toggleButton not yet parsed from config, changes nothing. Images load only when imageBaseUrl
   * is non-empty.
   */
  fun updateToggleButton(viewMode: Int) {
    toggleButton?.let {
      when (viewMode) {
        1 -> {
          it.list?.let { listDetail ->
            listDetail.text?.let { binding.tvSwitch.text = it }
          }
          it.list?.let { listDetail -> listDetail.image?.let { image -> if (!imageBaseUrl.isNullOrEmpty()) binding.ivSwitch.loadImage("${imageBaseUrl}${image}", 0) } }
        }

        2 -> {
          it.map?.let { mapDetail ->
            mapDetail.text?.let { binding.tvSwitch.text = it }
          }
          it.map?.let { mapDetail -> mapDetail.image?.let { image -> if (!imageBaseUrl.isNullOrEmpty()) binding.ivSwitch.loadImage("${imageBaseUrl}${image}", 0) } }
        }
      }
    }
  }

  /**
   * Only the first hook with alias HOOK_ONE_COLUMN and its first module with view name
   * "takeaway-dinein-list-info" are read. Whenever meta is present, both store requests are issued
   * afterwards, even if no such module exists. Because fetchNearbyStores runs last, currentApiName
   * ends as the store-list name.
   */
  private fun setUiElements(response: BaseUiElementsResponseModel) {
    response.meta?.let { detail ->
      detail.theme?.hooks?.takeIf { it.isNotEmpty() }?.let { detail1 ->
        val hooks = detail1.firstOrNull { it?.alias == "HOOK_ONE_COLUMN" }
        hooks?.modules?.takeIf { it.isNotEmpty() }?.let { modulesList ->
          modulesList.firstOrNull { it?.viewName == "takeaway-dinein-list-info" }?.let { module ->
            binding.viewBelowChange.visibility = View.VISIBLE
            module.moduleProps?.let { moduleProp ->
              moduleProp.imageBaseURL?.let {
                // Must be set before the toggle button is drawn below, because updateToggleButton
                // skips images while imageBaseUrl is empty.
                imageBaseUrl = it
              }
            }

            module.moduleProps?.let { moduleProp -> moduleProp.secondTitle?.let { binding.tvLabelNearbyRest.text = it } }

            module.moduleProps?.let { moduleProp ->
              moduleProp.toggleButton?.let {
                val toggleButtonObj = com.core.utils.JsonCacheUtils.parseJsonBody<ToggleButton>(it)
                toggleButton = toggleButtonObj
                // The toggle is first drawn with the map entry, whatever viewMode holds.
                updateToggleButton(2)
              }
            }

            module.moduleProps?.let { moduleProp ->
              moduleProp.sectionText?.let { text ->
                val headerInfo = com.core.utils.JsonCacheUtils.parseJsonBody<HeaderInfo?>(text)
                headerInfo?.let { it ->
                  it.changeCTAText?.let { binding.tvChange.text = it }
                }
                headerInfo?.let { it ->
                  it.sectionText?.let { binding.tvLabelYourLocation.text = it }
                }
              }
            }

            module.moduleProps?.let { moduleProp ->
              moduleProp.navTitle?.let { text ->
                val navInfo = com.core.utils.JsonCacheUtils.parseJsonBody<NavInfo?>(text)
                // The toolbar title is replaced only for the DINEIN and P order types.
                orderType?.let {
                  if (it == OrderTypeEnum.DINEIN.name) {
                    navInfo?.let { itNav ->
                      itNav.dineIn?.let { nextGenToolbarBinding.title.text = it }
                    }
                  } else if (it == OrderTypeEnum.P.name) {
                    navInfo?.let { itNav ->
                      itNav.takeaway?.let { nextGenToolbarBinding.title.text = it }
                    }
                  }
                }
              }
            }

            module.moduleProps?.let { moduleProp ->
              moduleProp.emptyInfo?.let {
                // Kept for the errorResult observer, which fills the empty-state layout from it.
                val noStoreObjj = com.core.utils.JsonCacheUtils.parseJsonBody<NoStore>(it)
                noStore = noStoreObjj
              }
            }
          }
        }
      }

      requestGeocode()
      fetchNearbyStores()
    }
    // When neither store request ran, because meta was null or the coordinates or order type were
    // missing, nothing else will hide the loader, so it is dismissed here.
    if (currentApiName == null) {
      animatedProgressDialog.dismiss()
    }


  }
}
