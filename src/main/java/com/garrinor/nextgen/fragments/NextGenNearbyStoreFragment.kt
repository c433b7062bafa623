/*
 * Shows a list of nearby pickup stores in a RecyclerView and shares an activity-scoped view model
 * with its host activity. In onViewCreated it observes the store list, UI configuration, error and
 * selection LiveData. UI configuration arrives as a hook/module tree, and the row button text,
 * status text and icons are parsed from it and pushed into the adapter. Picking a row records the
 * store and asks the view model for that store's details. The adapter is built in onCreate, which
 * runs before any observer can call setUIElements or notify it.
 */
package com.garrinor.nextgen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.PickUpStoreResponse
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.data.models.uimodels.takewaydinein.Icons
import com.core.data.models.uimodels.takewaydinein.StoreStatus
import com.core.extensions.readAssetAsString
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.network.NextGenNetworkHelper
import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.gson.reflect.TypeToken
import com.garrinor.R
import com.garrinor.databinding.FragmentNearbyStoresBinding
import com.garrinor.nextgen.activities.location_and_address.NextGenSelectTakeAwayOrDineInStoreActivity
import com.garrinor.nextgen.adapters.NextGenNearByStoreAdapter
import com.garrinor.nextgen.viewmodels.NextGenSelectTakeAwayDineinStoreViewModel

class NextGenNearbyStoreFragment : Fragment(), NextGenNearByStoreAdapter.INearByStoreListener {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var binding: FragmentNearbyStoresBinding
    lateinit var adapter: NextGenNearByStoreAdapter
    val viewModel by activityViewModels<NextGenSelectTakeAwayDineinStoreViewModel>()
    var ctaText: String? = null
    var storeStatus: StoreStatus? = null
    var selectedStoreResponse: PickUpStoreResponse? = null
    var selectedStoreId: String? = null
    var icons: Icons? = null
    val stores = arrayListOf<PickUpStoreResponse>()

    /**
     * Indexes of -1 or past the end are ignored. For an index in range the outlet is tracked even
     * when the store has no id, and selectedStoreId then keeps its earlier value.
     */
    override fun onSelectStore(index: Int) {
        if (index != -1 && stores.size > index && stores.isNotEmpty()) {
            val store = stores[index]
            store?.let {
                store.store?.id?.let {
                    selectedStoreId = it
                    selectedStoreResponse = stores[index]
                    fetchStoreDetails()
                }
            }
            (requireActivity() as NextGenSelectTakeAwayOrDineInStoreActivity).trackOutletSelected(
                index, selectedStoreId
            )
        }

    }

    /**
     * The activity's currentApiName is set even when no store has been chosen yet, though the
     * request itself needs a selectedStoreId. The order type is read from preferences, defaults to
     * an empty string and is normalized before it is sent.
     */
    fun fetchStoreDetails() {
        (requireActivity() as NextGenSelectTakeAwayOrDineInStoreActivity).currentApiName =
            ApiNameConstants.NEXT_GEN_API_STORE_DETAILS.name
        selectedStoreId?.let {
            val orderType=   PrefUtil.getString(requireContext(), "order_type", "")
            viewModel.requestGetStoreDetails(selectedStoreResponse, it,NextGenNetworkHelper.normalizeOrderType(orderType))
        }
    }

    /**
     * Only the first hook with alias HOOK_ONE_COLUMN and, within it, the first module with
     * viewName takeaway-dinein-list-info are used. If either is missing, nothing changes. Each
     * module property updates the adapter on its own, so an absent property leaves the adapter's
     * earlier value in place.
     */
    fun setUIElements(response: BaseUiElementsResponseModel) {
        response.meta?.theme?.hooks?.takeIf { it.isNotEmpty() }?.let { hooks ->
            val oneColHook = hooks.firstOrNull {
                it?.alias == "HOOK_ONE_COLUMN"
            }
            oneColHook?.modules?.takeIf { it.isNotEmpty() }?.let { modules ->
                val takeAwayDineInList = modules.firstOrNull {
                    it?.viewName == "takeaway-dinein-list-info"
                } ?: return@let
                takeAwayDineInList.moduleProps?.rowCTAText?.let {
                    ctaText = it
                    adapter.updateButtonText(ctaText)
                }

                val baseImageUrl = takeAwayDineInList.moduleProps?.imageBaseURL?:""
                val json = takeAwayDineInList.moduleProps?.rowStoreStatusText

                // rowStoreStatusText holds JSON, and it is parsed into StoreStatus through a
                // TypeToken. The result is cast as nullable, so a null parse is stored and passed
                // on as null.
                val type = object : TypeToken<StoreStatus>() {}.type
                json?.let { it ->
                    val storeStatus = RuntimeUtils.parseJsonToType(it, type) as StoreStatus?
                    this@NextGenNearbyStoreFragment.storeStatus = storeStatus
                    adapter.updateStoreStatusData(storeStatus)
                }

                val iconsJson = takeAwayDineInList.moduleProps?.locationImages
                val type1 = object : TypeToken<Icons>() {}.type
                iconsJson?.let { it1 ->
                    val icons = RuntimeUtils.parseJsonToType(it1, type1) as Icons?
                    this@NextGenNearbyStoreFragment.icons = icons
                    // The parsed icons' baseUrl is overwritten with the module's imageBaseURL, or
                    // with an empty string when that is absent.
                    icons?.baseUrl=baseImageUrl
                    adapter.updateIcons(this@NextGenNearbyStoreFragment.icons)
                }
            }


        }
    }

    override fun onStoreClick(index: Int) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ctaText, storeStatus and icons are still null at this point. Their real values reach the
        // adapter later through its update methods.
        adapter = NextGenNearByStoreAdapter(
            stores, false,
            buttonText = ctaText,
            storeStatus = storeStatus,
            listener = this,
            icons = icons
        )
        // Back finishes the whole host activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNearbyStoresBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvStores?.run {
            var layoutManager = LinearLayoutManager(activity)
            layoutManager?.let {
                binding.rvStores.layoutManager = it
                binding.rvStores.adapter = this@NextGenNearbyStoreFragment.adapter
                binding.rvStores.isNestedScrollingEnabled = false
                val verticalSpaceHeight =
                    this@NextGenNearbyStoreFragment.resources.getDimensionPixelSize(R.dimen.margin16)
                val verticalRecyclerViewItemDecoration =
                    VerticalRecyclerViewItemDecoration(verticalSpaceHeight)
                binding.rvStores.addItemDecoration(verticalRecyclerViewItemDecoration)


            }
        }
        viewModel.takeawayDineinElements?.observe(viewLifecycleOwner) { it ->
            it?.let { setUIElements(it) }
        }

        // When loading the UI elements fails, a bundled asset JSON is parsed and applied in the
        // same way. A missing or empty asset applies nothing.
        viewModel.takeawayDineinError.observe(viewLifecycleOwner) {
            val inputString = requireActivity().readAssetAsString("takeawaydineinlistuielements.json")
            val type1 = object : TypeToken<BaseUiElementsResponseModel>() {}.type
            val data=  inputString?.takeIf { it.isNotEmpty() }?.let { it ->
                    RuntimeUtils.parseJsonToType(it, type1) as BaseUiElementsResponseModel?
                }

            data?.let {
                setUIElements(it)
            }
        }
        viewModel.storeStations.observe(viewLifecycleOwner) {
            it?.let {
                // An empty list is ignored, so the stores shown before remain. The list is
                // refilled in place instead of being reassigned, because this same instance was
                // given to the adapter's constructor.
                if(it.isNotEmpty()){
                    stores.clear()
                    stores.addAll(it)
                    adapter.notifyDataSetChanged()
                }


            }
        }

        viewModel.selectionEvents.observe(viewLifecycleOwner) {
            if (it) {
                // defaultIndex is a non-null constant, so this block always runs. It resets
                // selectionResult to false and then fetches details for whatever store is
                // currently selected.
                defaultIndex?.run {
                    viewModel.selectionResult?.value = false
                    fetchStoreDetails()
                }

            }
        }
    }


}
