/*
 * Shows the cart screen's saved-address list in a bottom sheet and hands the chosen address back
 * to the hosting CartActivity. Control runs as a chain: onViewCreated asks the view model for UI
 * elements, and setUIElements applies them. If that request fails, a bundled asset JSON is parsed
 * and applied instead. setUIElements then requests the address list, and the result refills the
 * `addresses` list that the adapter shares and repositions the button. Row taps hand the address
 * to the activity and dismiss the sheet. The edit path casts the host to CartActivity with `as`,
 * so it requires that host.
 */
package com.garrinor.nextgen.bottomsheet

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.AddressModel
import com.core.data.models.ErrorResponseModel
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.data.models.uimodels.address.AddressDeletePopup
import com.core.data.models.uimodels.address.AddressListActions
import com.core.data.models.uimodels.address.AddressListIcons
import com.core.data.models.uimodels.address.AddressListNavInfo
import com.core.extensions.getContextDrawable
import com.core.extensions.readAssetAsString
import com.core.helper.AddressHelper
import com.core.itemdecorations.DividerItemDecorator
import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.core.utils.DimenUtils
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNGAddressEventsHelper
import com.nordano.amplitude.sendNGDrawerOpen
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.garrinor.R
import com.garrinor.activity.cart.CartActivity
import com.garrinor.databinding.NextGenBottomSheetSelectAddressBinding
import com.garrinor.nextgen.adapters.NextGenAddressListAdapter
import com.garrinor.nextgen.viewmodels.NextGenAddressViewModel
import com.garrinor.utils.Util

class NextGenSelectAddressBottomSheet : BottomSheetDialogFragment(), NextGenAddressListAdapter.IAddressListener {

    private lateinit var binding: NextGenBottomSheetSelectAddressBinding
    lateinit var nextGenAnimatedProgressDialog: NextGenAnimatedProgressDialog
    private lateinit var mNextGenAddressListAdapter: NextGenAddressListAdapter

    private var addressListActions: AddressListActions? = null
    private var addressListIcons: AddressListIcons? = null
    var anchorView: View? = null
    /**
     * The adapter receives this same list instance, so results are cleared and refilled in place
     * rather than reassigned, and the adapter sees the new rows.
     */
    private val addresses: ArrayList<AddressModel> = arrayListOf()
    private val addressViewModel by viewModels<NextGenAddressViewModel>()
    /**
     * -1 means no row chosen; only onEditClick writes it.
     */
    private var selectedIndex = -1
    /**
     * Only used for the delayed progress-dialog dismiss, so removeCallbacksAndMessages(null)
     * cancels just that pending dismiss.
     */
    private val loaderHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nextGenAnimatedProgressDialog = NextGenAnimatedProgressDialog(requireActivity())
        // Built in onCreate while addressListActions and addressListIcons are still null;
        // setUIElements later assigns iconUrls and actions on this adapter and notifies it.
        mNextGenAddressListAdapter = NextGenAddressListAdapter(this, addresses, "cartScreen", addressListActions, addressListIcons?.addressIconURL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NextGenBottomSheetSelectAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Set before the tracking calls so the impression event carries this screen as its default
        // source.
        NordaNoDataInitializer.defaultSource = "Select Address Popup Screen"
        sendNGDrawerOpen(null)
        AmpBaseEventsHelper.trackBaseEvent(requireContext(),
            "Address_Drawer_Cart",
            "impression",
            "cart addresses bottom drawer",
            null, null,
            "address drawer is shown",
            null,
            NordaNoDataInitializer.defaultSource,
            NordaNoDataInitializer.source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvAddressList.layoutManager = LinearLayoutManager(activity)
        binding.rvAddressList.adapter = mNextGenAddressListAdapter
        binding.rvAddressList.addItemDecoration(DividerItemDecorator(activity?.getContextDrawable(R.drawable.nextgen_shape_line_seperator)))

        this.dialog?.apply {
            setOnShowListener(SelectAddressShowListener(this@NextGenSelectAddressBottomSheet))
        }
        binding.ivCross.setOnClickListener(SelectAddressActionListener(this, 0))

        binding.btnAddNewAddress.setOnClickListener(SelectAddressActionListener(this, 1))

        // Starts the load chain; the address list is requested only from setUIElements, so nothing
        // is listed until a UI element model is applied.
        addressViewModel.requestLoadUiElements("my-addresses", true)

        // region LiveData Observers
        addressViewModel.uiElements.observe(this){
            it?.let { setUIElements(it) }
        }
        // Fallback path: if the asset is empty or parses to null, setUIElements is not called and
        // so no address list request is made.
        addressViewModel.uiElementsError.observe(this){
            val assetData = requireActivity().readAssetAsString("addresslistuielements.json")

            if (!assetData.isNullOrEmpty()) {
                val parseType = object : TypeToken<BaseUiElementsResponseModel>() {}.type
                val responseModel = (RuntimeUtils.parseJsonToType(assetData, parseType) as BaseUiElementsResponseModel?)

                if (responseModel != null) {
                    setUIElements(responseModel)
                }
            }
        }

        // Observer for loading state
        addressViewModel.loaderEvent.observe(this) { isLoadingVisible ->
            if (isLoadingVisible.isShow) {
                // Cancels any dismiss still pending from an earlier hide, otherwise that callback
                // would close the dialog that is just being shown.
                loaderHandler.removeCallbacksAndMessages(null)
                nextGenAnimatedProgressDialog.setMessageVisibility(View.GONE)
                nextGenAnimatedProgressDialog.show()
            } else {
                // Dismissal waits 1000 ms; a show that arrives within that second cancels this
                // pending callback.
                loaderHandler.postDelayed({ nextGenAnimatedProgressDialog.dismiss() }, 1000)
            }
        }
        // A null response or empty data leaves the previous rows and button position untouched.
        addressViewModel.addressListResult.observe(this) { addressListResponseModel ->
            if (addressListResponseModel?.data.isNullOrEmpty().not()) {
                addresses.clear()
                addresses.addAll(addressListResponseModel!!.data!!)
                mNextGenAddressListAdapter.notifyDataSetChanged()

                // Repositions the button 200 ms after the adapter has been notified of the new
                // rows.
                Handler(Looper.getMainLooper()).postDelayed({
                    updateSheetTranslation()
                }, 200)
            }
        }
        // Any emission, whatever its value, shows the generic error dialog with no message or
        // header.
        addressViewModel.mutableStatus.observe(this){
            Util.showErrorDialog(requireActivity(), null, null)
        }
        addressViewModel.singleEvent.observe(this){
            // The value must be an ErrorResponseModel or null, because `as` throws on any other
            // type.
            Util.showErrorDialog(requireActivity(), (it as ErrorResponseModel?)?.displayMsg, (it as ErrorResponseModel?)?.header)
        }
        addressViewModel.addressListErrorResult.observe(this){
            Util.showErrorDialog(requireActivity(), it?.displayMsg, it?.header)
        }

    }

    override fun onDeleteClick(position: Int) {
    }
    /**
     * Stores the position, then logs the edit action and opens the edit screen for that address
     * through CartActivity.
     */
    override fun onEditClick(position: Int) {
        selectedIndex = position

        // A position of -1 or one at or beyond the list size is ignored; e.g. with 3 addresses,
        // position 3 does nothing.
        if(addresses.size > 0 && addresses.size > selectedIndex && selectedIndex != -1)
        {
            AmpNGAddressEventsHelper.sendAddressActionEvent(3, requireActivity(), NordaNoDataInitializer.defaultSource, NordaNoDataInitializer.source, selectedIndex.toString(), true)

            val address= addresses[selectedIndex]
            NordaNoDataInitializer.source = "Select Address Popup Screen"
            (requireActivity() as CartActivity).openAddressScreen("edit_address", address)
        }
    }

    /**
     * Makes the tapped address the activity's selection, saves its formatted city line to
     * preferences, starts a store lookup for it and closes the sheet.
     */
    override fun onAddressClick(position: Int, isSelected: Boolean) {
        if (addresses.isNullOrEmpty().not() && addresses.size > position && position != -1) {
            val model = addresses[position]
            // With `as?`, a host that is not CartActivity skips the selection and lookup, but the
            // sheet is still dismissed below.
            requireActivity().let { activity ->
                (activity as? CartActivity)?.run {
                    selectedAddress = model
                    PrefUtil.putString(this, "pref_delivery_footer_address",
                        AddressHelper.formatCityAddress(model)
                    )

                    // Both coordinates must be non-empty to look up by address model; e.g. a
                    // latitude with an empty longitude falls through to fetchStoreByLocation.
                    if (StringUtils.isEmpty(selectedAddress.latitude).not() &&
                        StringUtils.isEmpty(selectedAddress.longitude).not()
                    ) {
                        fetchStoreForAddress(model = selectedAddress, showMessageForNoStores = true, position)
                    } else {
                        fetchStoreByLocation(selectedAddress, true, position)
                    }
                }
            }
            NordaNoDataInitializer.source = "Select Address Popup Screen"
            // State-loss-tolerant dismiss, so closing still works if the activity has already
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onMoreClick(position: Int, view: AppCompatImageView) {
    }

    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Update positions of views on sliding up/down motion
         */
        fun NextGenSelectAddressBottomSheet.updateSheetTranslation() {
            // Skips the update when the fragment is detached or its activity is finishing or
            // destroyed, since the screen-height lookup needs a live activity.
            if (activity != null && (activity as Activity).isFinishing.not() && (activity as Activity).isDestroyed.not()) {
                binding.flButton.visibility = View.VISIBLE
                anchorView?.let {
                    val marginOffset = 0
                    val activityProgressBarHeight = 0
                    val coordinates = it.top - marginOffset

                    // translationY = screen height − anchor top − button height, both offsets
                    // being 0; e.g. 2000 − 1500 − 120 = 380.
                    binding.flButton.translationY = (
                        DimenUtils.getScreenHeight(activity as AppCompatActivity) - coordinates
                        - binding.flButton.height - activityProgressBarHeight
                        ).toFloat()
                }
            }
        }
    }

    /**
     * Walks meta.theme.hooks to the "HOOK_ONE_COLUMN" hook and its "my-address-info" module,
     * parses that module's JSON string props into typed models and applies them. It then requests
     * the address list.
     */
    internal fun setUIElements(uiElements: BaseUiElementsResponseModel)
    {
        uiElements.meta?.let { meta ->
            if (meta.theme?.hooks.isNullOrEmpty().not()) {
                val hook = meta.theme?.hooks?.firstOrNull { it?.alias == "HOOK_ONE_COLUMN" }
                if (hook?.modules.isNullOrEmpty().not()) {
                    hook?.modules?.firstOrNull {
                        it?.viewName == "my-address-info"
                    }?.apply {
                        this.moduleProps?.navInfo?.let { navInfo ->
                            val parseType = object : TypeToken<AddressListNavInfo>() {}.type
                            val addressListNavInfo: AddressListNavInfo? = (RuntimeUtils.parseJsonToType(
                                navInfo,
                                parseType,
                            ) as AddressListNavInfo?)
                            // Each label is replaced only when the parsed nav info supplies it, so
                            // layout defaults stay otherwise.
                            addressListNavInfo?.selectAddressNavText?.let {
                                binding.tvTitleSelectAddress.text = it
                            }
                            addressListNavInfo?.addAdressCTAText?.let {
                                binding.btnAddNewAddress.text = it
                            }
                        }
                        this.moduleProps?.deletePopUp?.let { deletePopUp ->
                            val parseType = object : TypeToken<AddressDeletePopup>() {}.type
                            val addressDeletePopup: AddressDeletePopup? = (RuntimeUtils.parseJsonToType(
                                deletePopUp,
                                parseType,
                            ) as AddressDeletePopup?)
                        }
                        this.moduleProps?.addressButtonText?.let { addressButtonText ->
                            val listDataTypeToken =
                                object : TypeToken<AddressListActions>() {}.type
                            addressListActions = (RuntimeUtils.parseJsonToType(addressButtonText, listDataTypeToken) as AddressListActions?)
                        }
                        this.moduleProps?.images?.let { images ->
                            val listDataTypeToken =
                                object : TypeToken<AddressListIcons>() {}.type
                            addressListIcons = (RuntimeUtils.parseJsonToType(images, listDataTypeToken) as AddressListIcons?)
                        }
                        // Copies the top-level baseURL onto the nested icon URL model before the
                        // adapter receives it.
                        addressListIcons?.addressIconURL?.baseURL = addressListIcons?.baseURL
                        mNextGenAddressListAdapter.iconUrls = addressListIcons?.addressIconURL
                        mNextGenAddressListAdapter.actions = addressListActions
                        mNextGenAddressListAdapter.notifyDataSetChanged()
                    }
                }
            }

            ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST.name
            // Runs whenever meta is non-null, even when no matching hook or module was found.
            addressViewModel.requestAddressList(PrefUtil.getString(requireActivity(), "user_id", ""), true)
        }
    }
}
