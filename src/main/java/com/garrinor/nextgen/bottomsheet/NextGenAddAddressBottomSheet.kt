/*
 * Shows a bottom sheet where the user completes an address being added or edited, with
 * server-provided UI modules rendered in a RecyclerView by NextGenLocationUiRenderAdapter.
 * onCreate reads the arguments set by getInstance and attaches the stored user details. For adds
 * it also sets a time-based address_id, then takes the CTA module out of the module list and
 * passes the address to the address modules. The adapter calls the listener methods as fields
 * change; each call updates the shared addressModel and re-runs validation, which turns the save
 * button on or off. submitAddAddress or submitEditAddress sends the model through
 * NextGenAddressViewModel, whose result observers store the address in SavedAddressORM and the
 * application's cached list, then hand it back to NextGenSetDeliveryLocationActivity and dismiss
 * the sheet.
 */
package com.garrinor.nextgen.bottomsheet

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.CoreModuleInitializer
import com.core.data.models.AddressModel
import com.core.data.models.ErrorResponseModel
import com.core.data.models.UserDetail
import com.core.data.models.uimodels.ModulesItem
import com.core.data.models.uimodels.address.AddAddressBottomCtaInfo
import com.core.database.SavedAddressORM
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.LoaderData
import com.core.preferances.PrefUtil
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.trackScreenView
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.databinding.NextGenBottomSheetAddAddressBinding
import com.garrinor.nextgen.activities.location_and_address.NextGenSetDeliveryLocationActivity
import com.garrinor.nextgen.adapters.NextGenLocationUiRenderAdapter
import com.garrinor.nextgen.viewmodels.NextGenAddressViewModel
import app.ui.sheets.BottomSheetShowListener
import java.sql.Timestamp

class NextGenAddAddressBottomSheet : BottomSheetDialogFragment(),
    NextGenLocationUiRenderAdapter.ILocationUIRenderListener {

    private lateinit var binding: NextGenBottomSheetAddAddressBinding
    /**
     * The address being added or edited; listener callbacks change this one object in place, and
     * the address modules get the same reference in onCreate.
     */
    private var addressModel: AddressModel? = null
    /**
     * The module whose viewName is "edit-add-address-cta"; it is kept out of the rendered list and
     * only read in onViewCreated for the save button text.
     */
    private var editCtaItem: ModulesItem? = null
    var action: String? = null
    private lateinit var nextGenDeliveryLocationUiAdapter: NextGenLocationUiRenderAdapter

    /**
     * Set to true by each field change, type selection and custom-name change.
     */
    var isDirty = false

    /**
     * These three fields decide customer_address_name through updateAddressName, and addressType
     * also takes part in validateInputs.
     */
    private var addressType: String? = null
    private var addressName: String? = null
    private var isCustomType: Boolean = false
    private lateinit var nextGenAnimatedProgressDialog: NextGenAnimatedProgressDialog

    private val addressViewModel: NextGenAddressViewModel by viewModels()

    /**
     * Replaced by the list from the arguments and filtered in onCreate before the adapter receives
     * it.
     */
    private var moduleList: MutableList<ModulesItem> = mutableListOf()


    companion object {
        const val DEFAULT_STYLE = STYLE_NORMAL

        /**
         * A sheet whose arguments carry the calling screen, the action, the address being added or
         * edited and the add/edit modules of the UI elements.
         */
        fun getInstance(
            fromScreen: String?,
            action: String?,
            addressModel: AddressModel?,
            moduleList: List<ModulesItem?>
        ): NextGenAddAddressBottomSheet {
            val sheet = NextGenAddAddressBottomSheet()
            sheet.arguments = Bundle().apply {
                putString("from", fromScreen)
                putString("action", action)
                putSerializable("address_model", addressModel)
                // Copied into an ArrayList so the list can be stored as a Serializable; onCreate
                // reads it back as an ArrayList.
                putSerializable("module_list", ArrayList(moduleList))
            }
            return sheet
        }

        private fun returnAddressResult(
            sheet: NextGenAddAddressBottomSheet,
            newAddress: AddressModel
        ) {
            // The result intent is only set when the host is NextGenSetDeliveryLocationActivity;
            // it carries the new address and the activity's own action, not the sheet's. The sheet
            // is dismissed in every case.
            if (sheet.activity is NextGenSetDeliveryLocationActivity) {
                val activity = sheet.activity as NextGenSetDeliveryLocationActivity?
                if (activity != null) {
                    val homeDeliveryIntent = Intent()
                    homeDeliveryIntent.putExtra("address_model", newAddress)
                    homeDeliveryIntent.putExtra("action", activity.action)
                    activity.setResult(RESULT_OK, homeDeliveryIntent)
                    activity.closeWithResult()
                }
            }

            sheet.dismissSheet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(DEFAULT_STYLE, R.style.NGBottomSheetDialogStyle)
        arguments?.getString("from")
        val action = arguments?.getString("action")
        if (action != null) {
            this.action = action
        }
        // The `!!` makes a sheet built without arguments throw here, so instances must come from
        // getInstance.
        if (arguments?.containsKey("address_model")!!) {
            val address = arguments?.let {
                // API 33 and later use the typed overload. Older versions cast with `as?`, so a
                // value of another type gives null and addressModel stays unset.
                if (Build.VERSION.SDK_INT >= 33) it.getSerializable(
                    "address_model",
                    AddressModel::class.java
                ) else it.getSerializable("address_model") as? AddressModel
            }

            if (address != null) {
                addressModel = address

                // The user details come from preferences; if there is no app context, userDetail
                // is set to null.
                val context = CoreModuleInitializer.getAppContext()
                val userDetail =
                    if (context == null) null
                    else UserDetail().apply {
                        email = PrefUtil.getString(context, "pref_email", "")
                        firstName = PrefUtil.getString(context, "pref_first_name", "")
                        lastName = PrefUtil.getString(context, "pref_last_name", "")
                        mobile = PrefUtil.getString(context, "pref_user_mobile", "")
                    }
                address.userDetail = userDetail
                // For adds the id is the current epoch time in milliseconds as text, for example
                // 1700000000123 becomes "1700000000123". Timestamp.time gives back the same value
                // it was built with.
                if (action == "add_address") {
                    val timeInMilSec = System.currentTimeMillis()
                    val timestamp = Timestamp(timeInMilSec)
                    addressModel?.address_id = timestamp.time.toString()
                }
            }
        }

        if (arguments?.containsKey("module_list")!!) {
            // The cast is unchecked, so the elements are not checked as ModulesItem at this point.
            val moduleListArg = arguments?.run {
                when {
                    Build.VERSION.SDK_INT >= 33 -> getSerializable(
                        "module_list", ArrayList::class.java
                    )

                    else -> @Suppress("DEPRECATION") getSerializable("module_list")
                }
            } as MutableList<ModulesItem>?

            if (moduleListArg != null) {
                moduleList = moduleListArg
            }
        }

        // The CTA module is found before removeAll runs, because afterwards it would be gone. The
        // warning module is also dropped, so neither becomes a row.
        if (moduleList.isNotEmpty()) {
            editCtaItem = moduleList.find { it?.viewName == "edit-add-address-cta" }
            moduleList.removeAll { item ->
                item?.viewName == "edit-add-address-cta" || item?.viewName == "add-edit-warning"
            }
            moduleList.forEach {
                when (it?.viewName) {
                    "edit-add-address-address_type", "edit-add-address-address_1" -> {
                        // These two modules get the same addressModel reference that the callbacks
                        // change.
                        it.addressModel = addressModel
                    }
                }
            }
        }

        // Built in onCreate, before any view exists; onViewCreated attaches it to the
        // RecyclerView.
        nextGenDeliveryLocationUiAdapter =
            NextGenLocationUiRenderAdapter(moduleList, this, 3)

        // requireActivity throws if the fragment is not attached to an activity.
        nextGenAnimatedProgressDialog = NextGenAnimatedProgressDialog(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.next_gen_bottom_sheet_add_address, container, false)
        // binding is lateinit, so setSaveEnabled and the click listeners need onCreateView to have
        // run first.
        binding = NextGenBottomSheetAddAddressBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        if (activity is NextGenSetDeliveryLocationActivity) {
            // The analytics default source is only set when hosted by
            // NextGenSetDeliveryLocationActivity; the screen view is tracked on every resume.
            NordaNoDataInitializer.defaultSource = "Add Address Screen"
        }
        trackScreenView(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons use the same listener type, given different integer arguments.
        binding.ivCross.setOnClickListener(AddAddressActionListener(this, 0))
        binding.btnSaveDetails.setOnClickListener(AddAddressActionListener(this, 1))

        val dialog = dialog
        if (dialog != null) {
            dialog.setOnShowListener(BottomSheetShowListener(1))
        }

        // Set up the RecyclerView
        binding.rvData.layoutManager = LinearLayoutManager(activity)
        binding.rvData.adapter = nextGenDeliveryLocationUiAdapter

        // The `!!` throws if a CTA module has no bottomCTAInfo. A new address starts with save
        // disabled until validateInputs passes, and an edit starts enabled; the button only
        // changes when saveCTAText is non-null.
        editCtaItem?.let {
            var bottomCtaInfo = RuntimeUtils.parseJsonToType(
                it.moduleProps?.bottomCTAInfo!!, object : TypeToken<AddAddressBottomCtaInfo>() {}.type
            ) as AddAddressBottomCtaInfo?

            if (bottomCtaInfo != null) {
                if (bottomCtaInfo.saveCTAText != null) {
                    binding.btnSaveDetails.visibility = View.VISIBLE
                    binding.btnSaveDetails.text = bottomCtaInfo.saveCTAText
                    if (action == "add_address") {
                        setSaveEnabled(false)
                    } else if (action == "edit_address") {
                        setSaveEnabled(true)
                    }
                }
            }
        }

        // Add result: attaches the current user details, saves the JSON with a flag that is true
        // when is_login is false, appends to the app-wide cache, then returns the result.
        addressViewModel.addAddressResult.observe(this) { newAddress ->
            val context = requireActivity()
            val userDetail = UserDetail().apply {
                email = PrefUtil.getString(context, "pref_email", "")
                firstName = PrefUtil.getString(context, "pref_first_name", "")
                lastName = PrefUtil.getString(context, "pref_last_name", "")
                mobile = PrefUtil.getString(context, "pref_user_mobile", "")
            }
            newAddress.userDetail = userDetail


            SavedAddressORM.saveDeliveryAddress(
                context, newAddress.address_id, Gson().toJson(newAddress),
                !context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false)
            )
            MyApplication.getInstance().savedAddresses.add(newAddress)
            returnAddressResult(this@NextGenAddAddressBottomSheet, newAddress)
        }
        // Edit result: the old entry is deleted by the original id before the new one is saved, so
        // an id that changes leaves no stale row. With no addressModel, storage is skipped but the
        // result is still returned.
        addressViewModel.editAddressResult.observe(this) { newAddress ->
            val oldAddressModel = addressModel
            if (oldAddressModel != null) {
                val context = requireActivity()
                val oldAddressId = oldAddressModel.address_id

                val userDetail = UserDetail().apply {
                    email = PrefUtil.getString(context, "pref_email", "")
                    firstName = PrefUtil.getString(context, "pref_first_name", "")
                    lastName = PrefUtil.getString(context, "pref_last_name", "")
                    mobile = PrefUtil.getString(context, "pref_user_mobile", "")
                }
                newAddress.userDetail = userDetail

                SavedAddressORM.deleteDeliveryAddress(
                    oldAddressId,
                    !context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false)
                )
                SavedAddressORM.saveDeliveryAddress(
                    context, newAddress.address_id, Gson().toJson(newAddress),
                    !context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).getBoolean("is_login", false)
                )

                // Looks up the cached entry whose address_id matches the original one, ignoring
                // case. A matching entry is replaced in place. With no match the index ends at -1
                // and the cached list is left unchanged.
                var i = 0
                while (i < MyApplication.getInstance().savedAddresses.size) {
                    val addressModel = MyApplication.getInstance().savedAddresses[i]

                    if (addressModel.address_id.equals(oldAddressId, ignoreCase = true)) {
                        break
                    }
                    i++
                }
                if (i >= MyApplication.getInstance().savedAddresses.size) {
                    i = -1
                }
                if (i > -1) {
                    MyApplication.getInstance().savedAddresses[i] = newAddress
                }
            }
            returnAddressResult(this@NextGenAddAddressBottomSheet, newAddress)
        }

        // Any status emission shows the no-network dialog, whatever its value.
        addressViewModel.mutableStatus.observe(this) {
            if (activity is NextGenSetDeliveryLocationActivity) {
                val activity = activity as NextGenSetDeliveryLocationActivity?
                if (activity != null) {
                    activity.showNoNetworkDialog()
                }
            }
        }

        // The value is cast with `as`, so null passes, but a non-null value of another type
        // throws.
        addressViewModel.singleEvent.observe(
            this
        ) { errorResponse: Any? ->
            if (activity is NextGenSetDeliveryLocationActivity) {
                val activity = activity as NextGenSetDeliveryLocationActivity?
                if (activity != null) {
                    activity.showApiErrorDialog(errorResponse as ErrorResponseModel?)
                }
            }
        }
        // The progress message is hidden before each show, so the dialog appears with only its
        // animation.
        addressViewModel.loaderEvent.observe(
            this, { data: LoaderData ->
                if (data.isShow) {
                    nextGenAnimatedProgressDialog.setMessageVisibility(View.GONE)
                    nextGenAnimatedProgressDialog.show()
                } else {
                    nextGenAnimatedProgressDialog.dismiss()
                }
            }
        )
    }

    /**
     * Valid only when building_number, street_name and addressType are all non-blank. For example
     * building "12", street "  " gives false. A null addressModel makes the first check true, so
     * the `!!` calls are never reached.
     */
    private fun validateInputs() {
        val isValid =
            !(addressModel?.building_number.isNullOrEmpty() || addressModel?.street_name.isNullOrEmpty() || addressModel?.building_number!!.isBlank() || addressModel?.street_name!!.isBlank() || addressType.isNullOrEmpty() || addressType!!.isBlank())
        setSaveEnabled(isValid)
    }

    /**
     * Fields other than the two string keys change nothing on the model, but they still mark the
     * sheet dirty and re-run validation.
     */
    override fun onAddressFieldChanged(field: Any?, newValue: String?) {
        isDirty = true
        when (field) {
            "building_number" -> {
                addressModel?.building_number = newValue
            }

            "street_name" -> {
                addressModel?.street_name = newValue
            }
        }

        validateInputs()
    }

    /**
     * The passed addressType is only used when the name is cleared while a custom type is
     * selected; otherwise addressType stays as it was.
     */
    override fun onCustomAddressNameChanged(name: String?, addressType: String?) {
        addressName = name
        if (name.isNullOrEmpty() && isCustomType) {
            this.addressType = addressType
        }
        updateAddressName()
        isDirty = true
        validateInputs()
    }

    /**
     * Each selection replaces the type and the custom flag, then updates the display name before
     * validating.
     */
    override fun onAddressTypeSelected(type: String, isCustom: Boolean) {
        addressType = type
        isCustomType = isCustom
        isDirty = true
        updateAddressName()
        validateInputs()
    }

    /**
     * A custom type with name "Gym" stores "Gym"; a non-custom type "Home" stores "Home" even if a
     * name was typed earlier.
     */
    private fun updateAddressName() {
        when {
            !addressName.isNullOrEmpty() && isCustomType -> {
                addressModel?.customer_address_name = addressName
            }

            else -> {
                addressModel?.customer_address_name = addressType
            }
        }
    }

    /**
     * Required by the listener interface; does nothing in this sheet.
     */
    override fun onTakeAwayClicked() {
    }

    override fun onDineInClicked() {
    }

    /**
     * Only acts when hosted by NextGenSetDeliveryLocationActivity: it logs the event with the
     * current sources and city, then asks the activity to open location search.
     */
    override fun onChangeLocationClicked() {
        if (activity is NextGenSetDeliveryLocationActivity) {
            AmpNGLocationEventsHelper.trackSearchLocationError(
                requireActivity(),
                NordaNoDataInitializer.defaultSource,
                NordaNoDataInitializer.source,
                3,
                addressModel?.city,
                1,
                null
            )
            val activity = activity
            val locationActivity =
                if (activity is NextGenSetDeliveryLocationActivity) activity else null

            locationActivity?.launchSearchLocation()
        }
    }

    /**
     * The analytics source is cleared only for that host; dismissAllowingStateLoss lets this run
     * even after the state has been saved.
     */
    fun dismissSheet() {
        if (activity is NextGenSetDeliveryLocationActivity) {
            NordaNoDataInitializer.setSource(null)
        }
        this@NextGenAddAddressBottomSheet.dismissAllowingStateLoss()
    }

    /**
     * Both flags are set together, so the look and the clickability of the button stay in step.
     */
    private fun setSaveEnabled(enabled: Boolean) {
        binding.btnSaveDetails.isActivated = enabled
        binding.btnSaveDetails.isEnabled = enabled
    }

    /**
     * Does nothing when addressModel is null; the host records the pending API name before the
     * request so it knows which call was in flight.
     */
    fun submitAddAddress() {
        addressModel?.let {
            if (activity is NextGenSetDeliveryLocationActivity) {
                val activity = (activity as NextGenSetDeliveryLocationActivity?)
                activity?.pendingApiName = ApiNameConstants.API_ADD_ADDRESS.name
            }
            addressViewModel.requestAddAddress(it)
        }
    }

    /**
     * Same flow as submitAddAddress, but with the edit API name and the edit request; the result
     * arrives through editAddressResult.
     */
    fun submitEditAddress() {
        addressModel?.let {
            if (activity is NextGenSetDeliveryLocationActivity) {
                val activity = (activity as NextGenSetDeliveryLocationActivity?)
                activity?.pendingApiName = ApiNameConstants.API_EDIT_ADDRESS.name
            }
            addressViewModel.requestEditAddressApi(it)
        }
    }
}
