/*
 * Shows nearby pickup stores both as markers on a Google map and as a horizontal list, driven by a
 * view model shared with the host activity. The view model feeds the store list, the user's
 * location, text and icon settings for the rows, and selection events; each store list that
 * arrives replaces the shown stores, redraws every marker, re-centres on the selected one and
 * re-adds the user marker. Tapping a row moves the highlight, while choosing a store asks the view
 * model for that store's details. The map view's lifecycle is forwarded by hand, and all map
 * drawing waits until the public map field is set.
 */
package com.garrinor.nextgen.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.PickUpStation
import com.core.data.models.PickUpStoreResponse
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.data.models.uimodels.takewaydinein.Icons
import com.core.data.models.uimodels.takewaydinein.StoreStatus
import com.core.extensions.readAssetAsString
import com.core.itemdecorations.HorizontalRecyclerViewWithLastItemMarginDecoration
import com.core.network.NextGenNetworkHelper
import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.reflect.TypeToken
import com.garrinor.R
import com.garrinor.databinding.FragmentNearbyStoresOnMapBinding
import com.garrinor.nextgen.activities.location_and_address.MapReadyDispatcher
import com.garrinor.nextgen.activities.location_and_address.NextGenSelectTakeAwayOrDineInStoreActivity
import com.garrinor.nextgen.adapters.NextGenNearByStoreAdapter
import com.garrinor.nextgen.viewmodels.NextGenSelectTakeAwayDineinStoreViewModel
import com.garrinor.utils.map.BitmapUtils
import com.garrinor.utils.map.SphericalUtil

class NextGenNearbyStoresOnMapFragment : Fragment(), NextGenNearByStoreAdapter.INearByStoreListener {

    lateinit var binding: FragmentNearbyStoresOnMapBinding
    /**
     * Scoped to the activity, so the host activity and this fragment read and write the same
     * LiveData.
     */
    private val viewModelDelegate by activityViewModels<NextGenSelectTakeAwayDineinStoreViewModel>()
    /**
     * Stays null until assigned from outside; before that, the safe calls below skip every marker
     * and camera update without error.
     */
    var map: GoogleMap? = null
    private lateinit var adapter : NextGenNearByStoreAdapter
    /**
     * This same list instance is handed to the adapter in onCreate and is refilled in place, so
     * the adapter must be notified after each change.
     */
    private val stores = ArrayList<PickUpStoreResponse?>()
    /**
     * Index into stores whose marker gets the selected icon; starting at 0 highlights the first
     * store, and it is not reset when a new list arrives.
     */
    var selectedIndex = DEFAULT_POSITION;
    private var userLatitude: Double? = null
    private var userLongitude: Double? = null
    private var selectedStoreId: String? = null
    private var selectedStore: PickUpStoreResponse? = null
    /**
     * These three start null and are passed to the adapter in onCreate, before any UI settings
     * arrive; later values reach the adapter through its update methods in setUIElements.
     */
    private var rowCtaText :String? = null
    private var storeStatus: StoreStatus? = null
    private var icons: Icons? = null

    /**
     * Ignores -1 and out-of-range positions; otherwise redraws in camera-follow mode so the map
     * pans to the tapped store, then re-adds the user marker that map.clear() removed.
     */
    override fun onStoreClick(position: Int) {
        if (position != -1){
            if (stores.size>position) {
                if (stores.isNotEmpty()) {
                    selectedIndex = position;
                    refreshStoreMarkers(true)
                    addUserMarker()
                }
            }
        }
    }

    /**
     * Store and id are updated and details requested only when the row's store has an id; the
     * activity's tracking call still runs otherwise, with whatever id was selected before.
     */
    override fun onSelectStore(position: Int) {
        if (position != -1){
            if (stores.size>position) {
                if (stores.isNotEmpty()) {
                    val store  = stores[position]?.store?.id
                    if (store!=null) {
                        selectedStoreId = store
                        selectedStore = stores[position]
                        saveSelectedStore()
                    }
                    (requireActivity() as NextGenSelectTakeAwayOrDineInStoreActivity).trackOutletSelected(position, selectedStoreId)
                }
            }
        }
    }


    /**
     * Clears the whole map, including the user marker and any circle, then adds one marker per
     * store using the store's first station for position and online state. With isSelectedStore
     * true the camera animates to the selected station; with false, the radius circle is drawn
     * instead.
     */
    fun refreshStoreMarkers(isSelectedStore : Boolean) {
        try {
            map?.clear()
            for (i in 0 until stores.size) {
                // Stores with no stations get no marker but keep their index, so marker tags still
                // match list positions.
                val station: PickUpStation?  = stores[i]?.store?.stations?.takeIf { it.isNotEmpty() }?.get(0)
                if (station != null) {
                    val marker = MarkerOptions()

                    if (i == selectedIndex) {
                        if (station.operational) {
                            // check for active store
                            // Default Selected Store
                            marker.icon(
                                BitmapUtils.getBitmapDescriptor(requireContext(), R.drawable.next_gen_ic_selected_store_marker)
                            )
                        }else{
                            // marker for inactive store
                            marker.icon(
                                BitmapUtils.getBitmapDescriptor(requireContext(), R.drawable.next_gen_ic_selected_offline_store_marker)
                            )
                        }
                    }else {
                        // Four icons in all: selected or not, each in an operational and a
                        // non-operational form.
                        if (station.operational) {
                            // check for active store
                            marker.icon(
                                BitmapUtils.getBitmapDescriptor(requireContext(), R.drawable.next_gen_ic_store_online_marker)
                            )
                        }else{
                            // marker for inactive store
                            marker.icon(
                                BitmapUtils.getBitmapDescriptor(requireContext(), R.drawable.next_gen_ic_store_offline_marker)
                            )
                        }
                    }
                    marker.position(LatLng(station.latitude, station.longitude))
                    val m = map?.addMarker(marker)
                    // The tag holds the store's list index, not a count of markers drawn.
                    m?.tag = i
                    // This runs once for each store that has a station, so the circle and camera
                    // move are repeated inside the loop.
                    if (!isSelectedStore) {
                        drawRadiusCircle()
                    } else {
                        map?.let { map ->
                            if (i == selectedIndex) {
                                // center the camera on the selected store
                                val lat = station.latitude;
                                val lng = station.longitude
                                // A zero latitude or longitude is treated as missing and leaves
                                // the camera where it is.
                                if (lat == 0.0 || lng == 0.0) {
                                    return@let
                                }
                                // Keeps the current zoom and only moves the centre, e.g. zoom 14
                                // stays 14 while panning to the store.
                                map.cameraPosition?.let {
                                    val update = CameraUpdateFactory.newLatLngZoom(
                                        LatLng(lat,lng),
                                        it.zoom
                                    );
                                    this.map?.animateCamera(update)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex : Exception) {
            // Any failure, such as requireContext() throwing once the fragment is detached, is
            // only printed; markers added before it stay on the map.
            ex.printStackTrace()
        }
    }

    /**
     * Must run after refreshStoreMarkers, since that clears the map; does nothing until a location
     * has arrived.
     */
    fun addUserMarker() {
        if (userLatitude!=null && userLongitude!=null) {
            val marker = MarkerOptions()
            marker.icon(BitmapUtils.getBitmapDescriptor(requireContext(), R.drawable.next_gen_ic_user_marker))
            marker.position(LatLng(userLatitude!!, userLongitude!!))
            map?.addMarker(marker)
        }
    }


    private fun saveSelectedStore() {
        (requireActivity() as NextGenSelectTakeAwayOrDineInStoreActivity).currentApiName = ApiNameConstants.NEXT_GEN_API_STORE_DETAILS.name
        // The order type comes from the "order_type" preference, empty when unset, and is
        // normalised before the request.
        if (selectedStoreId!=null) {
            viewModelDelegate.requestGetStoreDetails(
                selectedStore,
                selectedStoreId!!,
                NextGenNetworkHelper.normalizeOrderType(PrefUtil.getString(requireContext(), "order_type", ""))
            )
        }
    }
    /**
     * Add a circle around the user location reaching the last store and zoom the map to fit it
     */
    private fun drawRadiusCircle(){
        // Distances use each store's own coordinates rather than its station's, and the radius
        // comes from the last store in the list, whatever its distance. Zoom is 16 minus
        // log2(radius / 500), truncated: a 2000 m radius gives scale 4, log2 2, zoom 14; 3000 m
        // gives about 13.4, so zoom 13.
        if (userLatitude!=null && userLongitude!=null) {
            val currentLocation = LatLng(userLatitude!!,userLongitude!!)
            val distance = ArrayList<Double>()
            for (it in stores) {
                distance.add(
                    SphericalUtil.computeDistanceBetween(currentLocation, LatLng(
                        it?.store?.latitude!!,
                        it?.store?.longitude!!
                    )) / 1000
                )
            }
            val circle = map!!.addCircle(
                CircleOptions()
                    .center(currentLocation)
                    .radius(0.0) //Initial radius, set once the circle is added
                    .strokeWidth(10f) //Circle outer line width
                    .strokeColor(Color.BLACK) //Outer line's color
                    .fillColor(Color.TRANSPARENT) //Circle inner filled color
                    .zIndex(0.0f) //Z index of the circle
                    .visible(true) //Visibility of the circle
                    .clickable(false)
            )
            // Distances were stored in kilometres, so multiplying by 1000 turns the radius back
            // into metres.
            circle.radius = distance[stores.size - 1] * 1000
            val circleRadius = circle.radius
            val scale = circleRadius / 500
            val zoomLevel = (16 - Math.log(scale) / Math.log(2.0)).toInt()
            val update =
                CameraUpdateFactory.newLatLngZoom(currentLocation, zoomLevel.toFloat());
            map!!.moveCamera(update)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself receives row clicks and store selections from the adapter.
        adapter  = NextGenNearByStoreAdapter(stores, true,
            this, rowCtaText, storeStatus, icons)

        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started; back then closes the whole activity instead of popping the
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish() // Close activity when back is pressed
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNearbyStoresOnMapBinding.inflate(layoutInflater, container, false)
        // MapView needs its lifecycle calls forwarded, starting with onCreate and the saved state;
        // the overrides below forward the rest.
        binding.mvMap.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onDestroy() {
        binding.mvMap.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        binding.mvMap.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        binding.mvMap.onPause()
        super.onPause()
    }

    override fun onResume() {
        binding.mvMap.onResume()
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is requested only once the view exists.
        binding.mvMap.getMapAsync(MapReadyDispatcher(this, 1))

        binding.rvStores.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvStores.adapter = adapter
        binding.rvStores.isNestedScrollingEnabled= false
        val left = resources.getDimensionPixelSize(R.dimen.margin6)
        val right = resources.getDimensionPixelSize(R.dimen.margin16)
        // Item spacing uses margin6 and margin16 in pixels, with the larger margin used for the
        // last item.
        val mHorizontalSpaceForItem = HorizontalRecyclerViewWithLastItemMarginDecoration(left,right)
        binding.rvStores.addItemDecoration(mHorizontalSpaceForItem)

        // All observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and register again when it is recreated.
        viewModelDelegate.takeawayDineinElements.observe(viewLifecycleOwner) { res ->
            res?.let { setUIElements(it) };
        }

        viewModelDelegate.takeawayDineinError.observe(viewLifecycleOwner) { res ->
            val json = requireActivity().readAssetAsString("takeawaydineinlistuielements.json")
            if (!json.isNullOrEmpty()) {
                val gson = RuntimeUtils.parseJsonToType(
                    json,
                    object : TypeToken<BaseUiElementsResponseModel>() { }.type
                ) as BaseUiElementsResponseModel?
                gson?.let {
                    setUIElements(gson)
                }
            }
        }


        viewModelDelegate.storeStations.observe(viewLifecycleOwner) { res ->
            if (!res.isNullOrEmpty()) {
                stores.clear()
                stores.addAll(res)
                adapter.notifyDataSetChanged()
                refreshStoreMarkers(true);
                addUserMarker();
            }
        }

        // Only stores the coordinates; the user marker and circle pick them up on the next redraw.
        viewModelDelegate.locationEvents.observe(viewLifecycleOwner) { res ->
           userLongitude = res.longitude
           userLatitude = res.latitude
        }

        viewModelDelegate.selectionEvents.observe(viewLifecycleOwner) { res ->
            if (res) {
                viewModelDelegate.selectionResult.value = false
                saveSelectedStore()
            }
        }
    }

    /**
     * Takes the first hook aliased "HOOK_ONE_COLUMN" and, inside it, the first module named
     * "takeaway-dinein-list-info". The button text, store status and icons are each applied only
     * when present, so a missing one leaves the earlier value in place.
     */
    private fun setUIElements(gson: BaseUiElementsResponseModel) {
        gson.meta?.let { meta ->
            meta.theme?.hooks?.takeIf { it.isNotEmpty() }?.let { hooks ->
                val hook = hooks.firstOrNull { it?.alias == "HOOK_ONE_COLUMN" }
                hook?.modules?.takeIf { it.isNotEmpty() }?.let { modules ->
                    val module = modules.firstOrNull { it?.viewName == "takeaway-dinein-list-info" }
                    // Missing image base URL becomes an empty string and is still written onto the
                    // icons below.
                    val imageBaseUrl = module?.moduleProps?.imageBaseURL.orEmpty();
                    module?.moduleProps?.rowCTAText?.let {
                        rowCtaText = it
                        adapter.updateButtonText(it)
                    }
                    module?.moduleProps?.rowStoreStatusText?.let {
                        // The status text is itself a JSON string, decoded into StoreStatus before
                        // it reaches the adapter.
                        val storeStatus = RuntimeUtils.parseJsonToType(
                            it,
                            object : TypeToken<StoreStatus>() {}.type
                        ) as StoreStatus?
                        this.storeStatus = storeStatus
                        adapter.updateStoreStatusData(storeStatus)
                    }

                    module?.moduleProps?.locationImages?.let {
                       val icons = RuntimeUtils.parseJsonToType(
                            it,
                            object : TypeToken<Icons>() {}.type
                        ) as Icons?
                        this.icons = icons
                        // Overrides any base URL carried in the icons JSON with the module's
                        // imageBaseURL.
                        this.icons?.baseUrl = imageBaseUrl
                        adapter.updateIcons(icons)
                    }
                }
            }
        }
    }
}
