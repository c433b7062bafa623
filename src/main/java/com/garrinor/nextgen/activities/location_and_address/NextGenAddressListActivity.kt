/*
 * Shows the user's saved addresses in a list and lets them add, edit or delete entries. onCreate
 * wires the adapter and the click listeners, then asks the view model for the "my-addresses" UI
 * elements. When those arrive, or when the bundled asset is used after an error, setUIElements
 * applies the texts, popups and icons and then calls fetchAddressList. List results refill the
 * shared addresses list, which the adapter shows and the edit and delete handlers index through
 * selectedPosition. Adding and editing run through two result launchers, and pendingApiName lets
 * onDismiss repeat the last list or delete request once the network is back.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.AddressModel
import com.core.data.models.ErrorResponseModel
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.data.models.uimodels.address.AddressDeletePopup
import com.core.data.models.uimodels.address.AddressEmptyScreen
import com.core.data.models.uimodels.address.AddressListActions
import com.core.data.models.uimodels.address.AddressListIcons
import com.core.data.models.uimodels.address.AddressListNavInfo
import com.core.extensions.fromJson
import com.core.extensions.getContextDrawable
import com.core.extensions.isNetworkAvailable
import com.core.extensions.loadImage
import com.core.extensions.readAssetAsString
import com.core.itemdecorations.DividerItemDecorator
import com.core.network.constants.ApiNameConstants
import com.core.permission.LocationPermissionUtils
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.core.ui.dialogs.NextGenInfoMessageDialog
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.clearGenericEvent
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNGAddressEventsHelper
import com.garrinor.R
import com.garrinor.databinding.ActivityNextGenAddressListBinding
import com.garrinor.databinding.NextGenToolbarBinding
import com.garrinor.databinding.NextGenViewNoDataBinding
import com.garrinor.nextgen.adapters.NextGenAddressListAdapter
import com.garrinor.nextgen.viewmodels.NextGenAddressViewModel
import com.garrinor.utils.Util

/**
 * Rows report edit and delete taps back here through IAddressListener, passing the adapter
 * position that becomes selectedPosition.
 */
class NextGenAddressListActivity : NextGenBaseActivity(), NextGenAddressListAdapter.IAddressListener {
    private lateinit var binding: ActivityNextGenAddressListBinding
    /**
     * These four configs stay null until setUIElements parses them. While deletePopup is null, a
     * delete tap shows no dialog. While emptyScreen is null, the empty view keeps its layout
     * texts.
     */
    private var deletePopup: AddressDeletePopup? = null
    private var actionsConfig: AddressListActions? = null
    private var emptyScreen: AddressEmptyScreen? = null
    private var iconsConfig: AddressListIcons? = null
    private lateinit var toolbarBinding: NextGenToolbarBinding
    private lateinit var noDataBinding: NextGenViewNoDataBinding
    /**
     * The adapter holds this same addresses instance, so every change is made in place and
     * followed by notifyDataSetChanged; replacing the list would detach it from the adapter.
     */
    lateinit var addressAdapter: NextGenAddressListAdapter
    val addresses = ArrayList<AddressModel>()
    private val viewModel: NextGenAddressViewModel by viewModels()
    /**
     * -1 means no row is chosen. The value outlives the async delete request, so every use checks
     * it against the current list size first.
     */
    var selectedPosition: Int = -1
    private lateinit var progressDialog: NextGenAnimatedProgressDialog
    private lateinit var locationPermissionUtils: LocationPermissionUtils
    /**
     * Holds the enum name of the last list or delete request, so onDismiss knows which call to
     * repeat.
     */
    private var pendingApiName: String? = null

    /**
     * The added or edited address comes back as "address_model" with its "action"
     * (NextGenAddressListResultCallback): an added one is put at the top of the list, an edited
     * one replaces the selected row.
     */
    private val deliveryLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), NextGenAddressListResultCallback(this, 0)
    )

    /**
     * An address added after the search comes back the same way and is put at the top of the list.
     */
    private val searchLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), NextGenAddressListResultCallback(this, 1)
    )

    companion object {
        // Keeps the add button and the separator under it in step, so one is never shown without
        // the other.
        fun setAddButtonVisibility(activity: NextGenAddressListActivity, isVisible: Boolean) {
            if (isVisible) {
                activity.binding.btnAddNewAddress.visibility = View.VISIBLE
                activity.binding.viewSeperatorBelowAddNewAdd.visibility = View.VISIBLE
            } else {
                activity.binding.btnAddNewAddress.visibility = View.GONE
                activity.binding.viewSeperatorBelowAddNewAdd.visibility = View.GONE
            }
        }

        // Texts are copied only when emptyScreen has been parsed. The icon URL joins baseURL and
        // emptyBigImageUrl with no separator, so baseURL must carry any slash the path needs.
        fun showEmptyState(activity: NextGenAddressListActivity, isVisible: Boolean) {
            if (isVisible) {
                activity.emptyScreen?.let { emptyScreen ->
                    val title = emptyScreen.title
                    activity.noDataBinding.tvTitle.text = title
                    val subTitle = emptyScreen.subTitle
                    activity.noDataBinding.tvMsg.text = subTitle
                    val buttonTxt = emptyScreen.ctaButtonText
                    activity.noDataBinding.btnAction.text = buttonTxt
                }
                activity.iconsConfig?.let { iconsConfig ->
                    val iconUrl = "${iconsConfig.baseURL}${iconsConfig.emptyBigImageUrl}"
                    activity.noDataBinding.ivIcon.loadImage(iconUrl, 0)
                }
                activity.noDataBinding.viewNoData.visibility = View.VISIBLE
                // While the empty view is up, the add button is hidden, so the empty view's own
                // button is the way to add.
                activity.binding.btnAddNewAddress.visibility = View.GONE
                activity.binding.viewSeperatorBelowAddNewAdd.visibility = View.GONE
            } else {
                activity.noDataBinding.viewNoData.visibility = View.GONE
                activity.binding.btnAddNewAddress.visibility = View.VISIBLE
                activity.binding.viewSeperatorBelowAddNewAdd.visibility = View.VISIBLE
            }
        }

        // pendingApiName is set before the request so a failure can be retried from onDismiss. The
        // user id comes from preferences and falls back to an empty string.
        fun fetchAddressList(activity: NextGenAddressListActivity) {
            activity.pendingApiName = ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST.name
            activity.getViewModel().requestAddressList(
                PrefUtil.getString(activity, "user_id", ""), true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNextGenAddressListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarBinding = binding.toolbar
        noDataBinding = binding.viewNoData
        progressDialog = NextGenAnimatedProgressDialog(this)
        locationPermissionUtils = LocationPermissionUtils(null, this)
        // actionsConfig and iconsConfig are still null at this point; setUIElements later sets
        // adapter.iconUrls and adapter.actions and refreshes the rows.
        addressAdapter = NextGenAddressListAdapter(
            this,
            addresses, "addressListScreen", actionsConfig, iconsConfig?.addressIconURL
        )
        val layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.rvAddressList.layoutManager = layoutManager
        binding.rvAddressList.adapter = addressAdapter
        val drawables = getContextDrawable(R.drawable.nextgen_shape_line_seperator)
        val dividerItemDecoration = DividerItemDecorator(drawables)
        binding.rvAddressList.addItemDecoration(dividerItemDecoration)
        // The index passed to each NextGenAddressListClickListener tells it which of the three
        // views was tapped: 0 for the add button, 1 for the empty-state button, 2 for the back
        // icon.
        binding.btnAddNewAddress.setOnClickListener(NextGenAddressListClickListener(this, 0))
        noDataBinding.btnAction.setOnClickListener(NextGenAddressListClickListener(this, 1))
        toolbarBinding.backIcon.setOnClickListener(NextGenAddressListClickListener(this, 2))
        getViewModel().requestLoadUiElements("my-addresses", true)
        getViewModel().uiElements.observe(this) { uiElements ->
            uiElements?.let { setUIElements(it) }
        }
        // When loading UI elements fails, the bundled JSON asset is used instead. If the asset is
        // missing, empty or fails to parse, setUIElements never runs, so the address list is not
        // requested either.
        getViewModel().uiElementsError.observe(this) {
            val jsonString = readAssetAsString("addresslistuielements.json")
            if (!jsonString.isNullOrEmpty()) {
                val uiElements = jsonString.fromJson<BaseUiElementsResponseModel>()
                uiElements?.let { setUIElements(it) }
            }
        }
        // Hide events for the UI-elements load are ignored, so the dialog stays up until the
        // address list request that follows sends its own hide.
        getViewModel().loaderEvent.observe(this) {
            if (it.isShow) {
                progressDialog.setMessageVisibility(View.GONE)
                progressDialog.show()
            } else if (it.apiNameConstants != ApiNameConstants.NEXT_GEN_API_LOAD_UI_ELEMENTS) {
                progressDialog.dismiss()
            }
        }
        // Non-empty data replaces the whole list and is also saved through Util. A null result or
        // an empty data list shows the empty state instead.
        getViewModel().addressListResult.observe(this) {
            if (it != null && !it.data.isNullOrEmpty()) {
                showEmptyState(this, false)
                setAddButtonVisibility(this, true)
                addresses.clear()
                addresses.addAll(it.data)
                Util.saveAddressList(this, it.data)
                addressAdapter.notifyDataSetChanged()
                return@observe
            }
            setAddButtonVisibility(this, false)
            showEmptyState(this, true)
        }
        getViewModel().singleEvent.observe(this) {
            showApiErrorDialog(it as ErrorResponseModel?)

        }
        getViewModel().addressListErrorResult.observe(this) {
            showApiErrorDialog(it)

        }
        getViewModel().mutableStatus.observe(this) {
            showNoNetworkDialog()

        }
        // The emitted value is not read; the row at selectedPosition is removed only if it is
        // still in range. For example, with 3 addresses a position of 3 is skipped and the list is
        // just refreshed.
        getViewModel().deleteAddressResult.observe(this) {
            if (addresses.size > 0 && addresses.size > selectedPosition && selectedPosition != -1) {
                Util.deleteSavedAddress(addresses[selectedPosition].address_id)
                addresses.removeAt(selectedPosition)
            }
            addressAdapter.notifyDataSetChanged()
            // Deleting the last remaining address switches the screen to the empty state.
            if (addresses.isEmpty()) {
                setAddButtonVisibility(this, false)
                showEmptyState(this, true)
            }
        }
    }

    /**
     * The function is exposed to the JVM as addressViewModel, while Kotlin callers use
     * getViewModel().
     */
    @JvmName("addressViewModel")
    fun getViewModel(): NextGenAddressViewModel {
        return viewModel
    }

    // Reads the screen texts, popups and icons from the one-column hook's address module
    private fun setUIElements(uiResponse: BaseUiElementsResponseModel) {
        // A null meta returns before fetchAddressList, so no list is requested. If only the hook
        // or the module is missing, the configs stay unchanged and the list is still fetched at
        // the end.
        val meta = uiResponse.meta ?: return
        if (!meta.theme?.hooks.isNullOrEmpty()) {
            val oneColumnHook = meta.theme?.hooks?.firstOrNull { it?.alias == "HOOK_ONE_COLUMN" }
            if (!oneColumnHook?.modules.isNullOrEmpty()) {
                val addressModule = oneColumnHook?.modules?.firstOrNull { it?.viewName == "my-address-info" }
                addressModule?.let { ngModule ->
                    val moduleProps = ngModule.moduleProps
                    moduleProps?.navInfo?.let {
                        val navInfo =
                            it.fromJson<AddressListNavInfo>()
                        navInfo?.topNavTitile?.let { v ->
                            toolbarBinding.title.text = v
                        }
                        navInfo?.addAdressCTAText?.let { v ->
                            binding.btnAddNewAddress.text = v
                        }
                    }
                    moduleProps?.deletePopUp?.let {
                        deletePopup =
                            it.fromJson<AddressDeletePopup>()

                    }
                    moduleProps?.addressButtonText?.let {
                        actionsConfig =
                            it.fromJson<AddressListActions>()

                    }
                    moduleProps?.images?.let {
                        iconsConfig =
                            it.fromJson<AddressListIcons>()

                    }
                    moduleProps?.emptyAddressInfo?.let {
                        emptyScreen =
                            it.fromJson<AddressEmptyScreen>()

                    }
                    // Copies the top-level baseURL into the address icon config, so the adapter
                    // gets the base URL together with the icon paths.
                    iconsConfig?.addressIconURL?.baseURL = iconsConfig?.baseURL

                    // Passes the parsed configs to the adapter that was built before they existed,
                    // and redraws the rows with them.
                    addressAdapter.iconUrls = iconsConfig?.addressIconURL
                    addressAdapter.actions = actionsConfig
                    addressAdapter.notifyDataSetChanged()
                }
            }
        }
        fetchAddressList(this)
    }

    /**
     * The default source is set on every resume. The screen-view event is sent only when
     * canShowPopup is true, and its status reads "enabled" only when location permission is
     * granted and GPS is on. super.onResume runs after both.
     */
    override fun onResume() {
        NordaNoDataInitializer.setDefaultSource("My Addresses Screen")
        if (canShowPopup) {
            val source = NordaNoDataInitializer.getSource()
            val status = if (locationPermissionUtils.hasLocationPermission() && LocationPermissionUtils.isGpsEnabled(this)) {
                "enabled"
            } else {
                "disabled"
            }
            AmpBaseEventsHelper.trackBaseEvent(
                this, "ScreenView", "impression", "addresses",
                category = "location $status",
                screenName = "My Addresses Screen",
                previousScreenName = source)
        }
        super.onResume()
    }

    /**
     * The position is stored before the dialog opens, because deleteSelectedAddress reads it when
     * the user confirms. If deletePopup was never parsed, only the analytics event is sent.
     */
    override fun onDeleteClick(position: Int) {
        selectedPosition = position
        AmpNGAddressEventsHelper.logAddressAction(
            category = NordaNoDataInitializer.Category.ADDRESS.value,
            activity = this,
            screenName = NordaNoDataInitializer.getDefaultSource(),
            source = NordaNoDataInitializer.getSource(),
            addressIndex = position.toString(),
            isEdit = false)
        deletePopup?.let {
            NextGenInfoMessageDialog(this, heading = it.title, description = it.subTitle,
                firstAction = it.deleteButtonText, secondAction = it.cancelButtonText,
                listener =
                object : NextGenInfoMessageDialog.NextGenInfoMessageListeners {
                    override fun onFirstActionClick() {

                    }

                    override fun onSecondActionClick() {
                        deleteSelectedAddress()
                    }
                }).show()
        }
    }

    /**
     * The position is bounds-checked before the row is read. The edit screen gets the selected
     * AddressModel under "address_model".
     */
    override fun onEditClick(position: Int) {
        selectedPosition = position
        if (addresses.size > 0 && addresses.size > selectedPosition && selectedPosition != -1) {
            launchDeliveryLocation(
                "edit_address", addresses[selectedPosition]
            )
            AmpNGAddressEventsHelper.logAddressAction(
                category = NordaNoDataInitializer.Category.ADDRESS.value,
                activity = this,
                screenName = NordaNoDataInitializer.getDefaultSource(),
                source = NordaNoDataInitializer.getSource(),
                addressIndex = position.toString(),
                isEdit = true
            )
        }
    }

    /**
     * The extras tell the search screen that it was opened from the address list to add an
     * address. The analytics source is cleared after launching.
     */
    fun launchSearchLocation(){
        searchLocationLauncher.launch(
            Intent(this, NextGenSearchLocationActivity::class.java).putExtra(
                "from",
                "addressListScreen"
            ).putExtra("action", "add_address")
        )
        NordaNoDataInitializer.setSource(null)
    }
 /**
  * A null selectedAddress is passed when adding, and the selected row's model when editing. The
  * result callback uses the action to choose between inserting and replacing.
  */
 fun launchDeliveryLocation(action: String, selectedAddress: AddressModel?) {
        deliveryLocationLauncher.launch(
            Intent(this, NextGenSetDeliveryLocationActivity::class.java).putExtra(
                "from",
                "addressListScreen"
            ).putExtra("action", action)
                .putExtra("address_model", selectedAddress)
        )
     NordaNoDataInitializer.setSource(null)
    }

     /**
      * The add-address analytics event is sent only when hasLocation is true. The
      * delivery-location screen opens only when location permission is granted and GPS is on;
      * without permission, or with GPS off, the search screen opens instead.
      */
     fun onAddAddressClick(hasLocation: Boolean) {
        AmpNGAddressEventsHelper.logAddressView(
            category = NordaNoDataInitializer.Category.ADDRESS.value,
            activity = this,
            screenName = NordaNoDataInitializer.getDefaultSource(),
            source = NordaNoDataInitializer.getSource())
        if (hasLocation) {
            AmpNGAddressEventsHelper.logAddAddress(
                activity = this,
                screenName = NordaNoDataInitializer.getDefaultSource(),
                source = NordaNoDataInitializer.getSource())
        }
        if (locationPermissionUtils.hasLocationPermission()) {
            if (LocationPermissionUtils.isGpsEnabled(this)) {
                launchDeliveryLocation("add_address", null)
            } else {
                launchSearchLocation()
            }
        } else {
            launchSearchLocation()
        }
    }

     /**
      * Inserts at index 0 so the newest address is shown first. A null model adds nothing, but the
      * add button is still shown and the empty view hidden.
      */
     fun addAddressToList(addressModel: AddressModel?) {
        addressModel?.let {
            addresses.add(0, it)
            addressAdapter.notifyDataSetChanged()
        }
        binding.btnAddNewAddress.visibility = View.VISIBLE
        noDataBinding.viewNoData.visibility = View.GONE
    }

    /**
     * Same bounds check as the other handlers. pendingApiName is set first so a failed delete can
     * be retried from onDismiss.
     */
    private fun deleteSelectedAddress() {
        if (addresses.size > 0 && addresses.size > selectedPosition && selectedPosition != -1) {
            pendingApiName = ApiNameConstants.API_DELETE_ADDRESS.name
            getViewModel().requestDeleteAddress(addresses[selectedPosition].address_id)
        }
    }

    override fun onAddressClick(position: Int, isSelected: Boolean) {
    }

    override fun onMoreClick(position: Int, ivMore: AppCompatImageView) {
    }

    /**
     * With network, the recorded request is sent again and super.onDismiss runs. Without network,
     * only the no-internet popup is shown and super.onDismiss is not called.
     */
    override fun onDismiss() {
        if (isNetworkAvailable()) {
            if (pendingApiName == ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST.name) {
                fetchAddressList(this)
            } else if (pendingApiName == ApiNameConstants.API_DELETE_ADDRESS.name) {
                deleteSelectedAddress()
            }
            super.onDismiss()
        } else {
            showNoInternetPopup()
        }
    }

    /**
     * Clears the generic analytics event and the source before handing the back press to the
     * dispatcher.
     */
    override fun onBackPressed() {
        clearGenericEvent(null)
        NordaNoDataInitializer.setSource(null)
        onBackPressedDispatcher.onBackPressed()
    }
}
