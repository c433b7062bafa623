/*
 * Renders the rows of a location and address screen in a RecyclerView from a fixed list of
 * ModulesItem entries. Each entry's viewName string picks a view type, which picks the layout
 * binding and holder. At bind time the holder parses JSON strings from the entry's moduleProps
 * into UI models with fromJson and fills its views from them. User actions go back through
 * ILocationUIRenderListener: location change, address field edits, address type choice, custom
 * name edits, and dine-in or takeaway links. The adapter's displayMode is read only when a
 * location row is bound.
 */
package com.garrinor.nextgen.adapters

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.StoreResponse
import com.core.data.models.uimodels.ModulesItem
import com.core.data.models.uimodels.address.AddAddressInputField
import com.core.data.models.uimodels.address.AddAddressTypeInfo
import com.core.data.models.uimodels.address.SetLocationTopInfo
import com.core.data.models.uimodels.deliverymap.TryTakeAwayInfo
import com.core.data.models.uimodels.deliverymap.WarningInfo
import com.core.extensions.fromJson
import com.core.extensions.getContextColor
import com.core.extensions.loadImage
import com.core.extensions.setForegroundColor
import com.garrinor.R
import com.garrinor.databinding.NextGenRowItemAddressTypeBinding
import com.garrinor.databinding.NextGenRowItemInputAddressFieldBinding
import com.garrinor.databinding.NextGenRowItemLocationBinding
import com.garrinor.databinding.NextGenRowItemTryTakeawayBinding
import com.garrinor.databinding.NextGenRowItemWarningDeliveryNotAvailableBinding
import filters.AddressInputFilter

/**
 * The list is held as given, and the adapter has no methods that change it. displayMode is public
 * and mutable, but it is only read in onBindViewHolder for location rows, so a new value shows
 * only on rows bound after the change.
 */
class NextGenLocationUiRenderAdapter(
    private val items: List<ModulesItem?>,
    val listener: ILocationUIRenderListener,
    var displayMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every callback runs on the UI thread from view listeners or during binding. No callback
     * returns a value, so the host holds all form state.
     */
    interface ILocationUIRenderListener {
        fun onChangeLocationClicked()

        /**
         * key is whatever tag the edit field carries when the text changes. That is the parsed
         * field key when one was present, or an older or null tag when it was not.
         */
        fun onAddressFieldChanged(key: Any?, value: String?)
        /**
         * Called both from user clicks and during binding, when a saved address name preselects an
         * entry. isOther is true when the chosen entry's text is "other", ignoring case.
         */
        fun onAddressTypeSelected(type: String, isOther: Boolean)
        /**
         * Fired on every text change of the custom name field, including programmatic setText and
         * clearing. typeKey is the text of the first entry whose text is "other", or null when
         * there is none.
         */
        fun onCustomAddressNameChanged(customName: String?, typeKey: String?)
        /**
         * Fired from the clickable span on the dine-in part of a warning message.
         */
        fun onDineInClicked()
        /**
         * Fired from the clickable span on the takeaway part of a warning message.
         */
        fun onTakeAwayClicked()

    }

    /**
     * View type codes run from 0 to 4, and defaultType is -1. The display modes are compared only
     * in LocationViewHolder.setInfo.
     */
    companion object {
        /**
         * Returned for null entries, null viewName and unknown names. onCreateViewHolder falls
         * back to the location layout for it.
         */
        const val defaultType = -1
        const val insertAddressTopSection = 0
        const val inputAddressField = 1
        const val addressTypeView = 2
        const val deliveryInfoView = 3
        const val tryTakeAwayView = 4


        /**
         * The display modes only switch which spacer views in the location row are visible. Any
         * other value leaves the spacers as they were.
         */
        const val DISPLAY_REFRESH_ADDRESS = 1

        const val DISPLAY_ADD_ADDRESS = 2

        const val DISPLAY_ADD_EDIT_ADDRESS = 3

    }

    /**
     * Example: "map-takeaway-warning" gives 3, which creates a WarningViewHolder. A null item or
     * null viewName returns defaultType early through the elvis return before the when runs.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]?.viewName ?: return defaultType) {
            "edit-add-address-top" -> insertAddressTopSection
            "edit-add-address-address_1" -> inputAddressField
            "add-edit-warning",
            "map-takeaway-warning" -> deliveryInfoView

            "map-city-level-store" -> tryTakeAwayView
            "edit-add-address-address_type" -> addressTypeView
            else -> defaultType
        }
    }

    /**
     * Null entries count too, and they get a row as well.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch inflates with attachToParent false, because the RecyclerView attaches the
        // holder's root itself.
        return when (viewType) {
            insertAddressTopSection -> {
                val binding = NextGenRowItemLocationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                LocationViewHolder(binding)
            }

            inputAddressField -> {
                val binding = NextGenRowItemInputAddressFieldBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                InputAddressFieldViewHolder(binding)
            }

            addressTypeView -> {
                val binding = NextGenRowItemAddressTypeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                AddressTypeViewHolder(binding)
            }

            deliveryInfoView -> {
                val binding = NextGenRowItemWarningDeliveryNotAvailableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                WarningViewHolder(binding)
            }

            tryTakeAwayView -> {
                val binding = NextGenRowItemTryTakeawayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                TryTakeAwayViewHolder(binding)
            }

            else -> {
                // defaultType and any unmatched code land here, so null or unknown entries show as
                // a location row. Its setInfo tolerates a null item.
                val binding = NextGenRowItemLocationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                LocationViewHolder(binding)
            }
        }
    }

    /**
     * Has no bind method of its own. onBindViewHolder fills it directly through the public
     * binding.
     */
    inner class WarningViewHolder(val binding: NextGenRowItemWarningDeliveryNotAvailableBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Like WarningViewHolder, it is filled directly in onBindViewHolder.
     */
    inner class TryTakeAwayViewHolder(val binding: NextGenRowItemTryTakeawayBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * The top row shows the current location text, pin image and change button. It also sets the
     * spacing for the current display mode.
     */
    inner class LocationViewHolder(val binding: NextGenRowItemLocationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * topInfo is a JSON string parsed into SetLocationTopInfo. Each text or image is applied
         * only when its parsed value is non-null, so missing fields keep the layout's defaults or
         * earlier values.
         */
        fun setInfo(item: ModulesItem?, listener: ILocationUIRenderListener, displayMode: Int) {
            val moduleInfo = item?.moduleProps
            val topInfoStr = moduleInfo?.topInfo

            // The texts, the click listener and the address lines are all set only when topInfo is
            // non-empty. The spacing below runs either way.
            if (!topInfoStr.isNullOrEmpty()) {
                val informationUIObj = topInfoStr.fromJson<SetLocationTopInfo>()
                informationUIObj?.changeCTAText?.apply {
                    binding.change.text = this
                }
                informationUIObj?.locationText?.apply {
                    binding.labelYourLocation.text = this
                }
                informationUIObj?.locationImage?.apply {
                    binding.ivPin.loadImage(this, 0)
                }

                // setOnClickListener replaces any listener from an earlier bind of this recycled
                // holder, so only one callback fires per click.
                binding.change.setOnClickListener {
                    listener.onChangeLocationClicked()
                }

                // The address lines come from the entry itself, not from the parsed JSON.
                val addressData = item?.googlePlaceItem
                if (addressData != null) {
                    addressData.displayAddress?.apply {
                        binding.address.text = this
                    }
                    addressData.footerAddress?.apply {
                        binding.addressSubtitle.text = this
                    }
                } else {
                    // Both lines are blanked when there is no place data, so a recycled holder
                    // does not keep an earlier row's address.
                    binding.address.text = ""
                    binding.addressSubtitle.text = ""
                }
            }
            // Exactly one of the three spacers is made visible for each known mode. For example,
            // DISPLAY_ADD_EDIT_ADDRESS shows only spaceBottom12.
            when (displayMode) {
                DISPLAY_REFRESH_ADDRESS -> {
                    binding.spaceBottom12.visibility = View.GONE
                    binding.space12.visibility = View.VISIBLE
                    binding.space16.visibility = View.GONE
                }

                DISPLAY_ADD_ADDRESS -> {
                    binding.spaceBottom12.visibility = View.GONE
                    binding.space12.visibility = View.GONE
                    binding.space16.visibility = View.VISIBLE
                }

                DISPLAY_ADD_EDIT_ADDRESS -> {
                    binding.spaceBottom12.visibility = View.VISIBLE
                    binding.space12.visibility = View.GONE
                    binding.space16.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A single free-text address line. Its JSON supplies the hint and the key that identifies the
     * field to the listener.
     */
    inner class InputAddressFieldViewHolder(val binding: NextGenRowItemInputAddressFieldBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so the next bind can detach this watcher before attaching a new one.
         */
        private var addressWatcher: TextWatcher? = null

        /**
         * A null item skips all content setup, but the filters and watcher below are still
         * installed.
         */
        fun setInfo(item: ModulesItem?, listener: ILocationUIRenderListener) {
            if (item != null) {
                val moduleInfo = item.moduleProps
                // A non-null item must carry moduleProps.address, because the !! throws a
                // NullPointerException otherwise.
                val inputFiledStr = moduleInfo?.address!!

                val addAddressInputField = inputFiledStr.fromJson<AddAddressInputField>()
                addAddressInputField?.placeholder?.apply {
                    binding.tilAddressLine.hint = this
                }
                addAddressInputField?.key?.apply {
                    // The key is stored as the EditText tag. The watcher reads the tag when it
                    // fires rather than capturing it, so it reports whatever tag is current then.
                    binding.etAddressLine.tag = this
                }

                val addressModel = item.addressModel

                if (addressModel != null) {
                    // Only the "building_number" and "street_name" keys are prefilled from the
                    // saved address. Other keys, or empty saved values, leave the field's text
                    // untouched.
                    when (addAddressInputField?.key) {
                        "building_number" -> {
                            if (!addressModel.building_number.isNullOrEmpty()) {
                                binding.etAddressLine.setText(addressModel.building_number)
                                // Puts the cursor after the prefilled text. For example, "12B"
                                // gives selection 3; a null text gives 0.
                                binding.etAddressLine.setSelection(binding.etAddressLine.text?.length ?: 0)
                            }
                        }

                        "street_name" -> {
                            if (!addressModel.street_name.isNullOrEmpty()) {
                                binding.etAddressLine.setText(addressModel.street_name)
                                binding.etAddressLine.setSelection(binding.etAddressLine.text?.length ?: 0)
                            }
                        }
                    }
                }
            }

            // Filters are reassigned on each bind, and the length filter caps input at 300
            // characters.
            binding.etAddressLine.filters =
                arrayOf(AddressInputFilter(), InputFilter.LengthFilter(300))

            // Without this removal, a recycled holder would gain one more watcher per bind, and
            // each edit would be reported once per stacked watcher.
            addressWatcher?.let { binding.etAddressLine.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Sends the whole current text after each change, not the changed range.
                override fun afterTextChanged(editable: Editable?) {
                    listener.onAddressFieldChanged(binding.etAddressLine.tag, editable?.toString())
                }
            }
            addressWatcher = watcher
            binding.etAddressLine.addTextChangedListener(watcher)


        }
    }

    /**
     * A row of address type chips built from the type JSON, plus a custom name field that is shown
     * for the "other" type.
     */
    inner class AddressTypeViewHolder(val binding: NextGenRowItemAddressTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Removed and replaced on each bind, for the same reason as in
         * InputAddressFieldViewHolder.
         */
        private var otherNameWatcher: TextWatcher? = null

        /**
         * Selection state lives in the parsed typeInfo objects' isSelected flags. The chip views
         * and the click handler both read and write those flags.
         */
        fun setInfo(item: ModulesItem?, listener: ILocationUIRenderListener) {
            val context = binding.root.context
            // Chips are rebuilt from scratch on each bind, so a recycled holder never shows chips
            // from another entry.
            binding.llTypes.removeAllViews()
            // Captured by the text watcher below so it can look up the "other" entry's text. It
            // stays null when the item is null.
            var info: AddAddressTypeInfo? = null
            if (item != null) {
                val moduleInfo = item.moduleProps
                // A non-null item must carry moduleProps.addressField, which is parsed only for
                // the custom name hint.
                val inputFiledStr = moduleInfo?.addressField!!
                val addAddressInputField = inputFiledStr.fromJson<AddAddressInputField>()
                addAddressInputField?.placeholder?.apply {
                    binding.tilOtherName.hint = this
                }

                // moduleProps.type must also be present. It holds the JSON for the section label,
                // the base image URL and the type list.
                val type = moduleInfo?.type!!
                val typeInfo = type.fromJson<AddAddressTypeInfo>()
                info = typeInfo
                if (typeInfo != null) {
                    typeInfo.typeSectionName?.apply {
                        binding.tvLabelSaveAs.text = this
                    }

                    val addressModel = item.addressModel
                    val typeArray = typeInfo.typeArray
                    if (!typeArray.isNullOrEmpty()) {
                        // Only the first type matching the saved name (or else the "other" type) gets selected
                        var selectedFirst = false
                        // Both matching branches share selectedFirst, so the first entry that
                        // satisfies either branch wins. That is either a case-insensitive match
                        // with the saved name or, when no entry matches it, an entry whose text
                        // is "other". Every later entry is forced to unselected.
                        for ((index, addressTypeObj) in typeArray.withIndex()) {
                            when {
                                addressModel != null
                                        && !addressModel.customer_address_name.isNullOrEmpty()
                                        && addressTypeObj != null
                                        && !addressTypeObj.text.isNullOrEmpty()
                                        && addressModel.customer_address_name?.lowercase() == addressTypeObj.text!!.lowercase() -> {
                                    if (!selectedFirst) {
                                        addressTypeObj.isSelected = true
                                        selectedFirst = true
                                        listener.onAddressTypeSelected(
                                            addressModel.customer_address_name!!,
                                            addressTypeObj.text!!.lowercase() == "other"
                                        )
                                    } else {
                                        addressTypeObj.isSelected = false
                                    }
                                }

                                addressModel != null
                                        && !addressModel.customer_address_name.isNullOrEmpty()
                                        && addressTypeObj != null
                                        && !addressTypeObj.text.isNullOrEmpty()
                                        && addressTypeObj.text!!.lowercase() == "other"
                                        && typeArray.none { it?.text.equals(addressModel.customer_address_name, ignoreCase = true) } -> {
                                    if (!selectedFirst) {
                                        addressTypeObj.isSelected = true
                                        listener.onAddressTypeSelected(
                                            addressModel.customer_address_name!!,
                                            addressTypeObj.text!!.lowercase() == "other"
                                        )
                                        selectedFirst = true
                                    } else {
                                        addressTypeObj.isSelected = false
                                    }
                                }

                                else -> {
                                    // Entries that match neither branch, and null entries through
                                    // the safe call, are cleared. A rebind therefore does not keep
                                    // a stale selection.
                                    addressTypeObj?.isSelected = false
                                }
                            }

                            // One chip is inflated for every entry, including null ones. So
                            // llTypes child N always belongs to typeArray index N, which the click
                            // handler depends on.
                            val parentLayout =
                                LayoutInflater.from(context)
                                    .inflate(R.layout.next_gen_item_address_type, binding.llTypes, false).apply {
                                        layoutParams =
                                            LinearLayoutCompat.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            ).apply {
                                                // The right margin spaces the chips horizontally.
                                                // getDimension returns pixels as a float, which is
                                                // truncated to an Int.
                                                rightMargin =
                                                    context.resources.getDimension(R.dimen.margin16).toInt()
                                            }
                                    }
                            binding.llTypes.addView(parentLayout)

                            val addressTag: AppCompatTextView? = parentLayout.findViewById(R.id.tv_type)
                            val clParent =
                                parentLayout.findViewById<ConstraintLayout>(R.id.cv_parent)
                            val ivType = parentLayout.findViewById<AppCompatImageView>(R.id.iv_type)
                            addressTypeObj?.text?.let {
                                addressTag?.text = it
                            }

                            typeInfo.baseURL?.apply {
                                if (addressTypeObj != null) {
                                    if (addressTypeObj.isSelected) {
                                        ivType?.loadImage(this + addressTypeObj.selectedImage, 0)
                                    } else {
                                        ivType?.loadImage(this + addressTypeObj.unselectedImage, 0)
                                    }
                                }
                            }

                            if (addressTypeObj != null) {
                                addressTag?.isActivated = addressTypeObj.isSelected
                                clParent?.isActivated = addressTypeObj.isSelected
                                // The array index is stored on the chip so the click handler can
                                // find its entry. Null entries get no tag.
                                clParent?.tag = index
                            }

                            // A click makes the tapped entry the only selected one, refreshes
                            // every chip, and reports the choice to the listener.
                            clParent?.setOnClickListener { clickedView ->
                                val clickedIndex = clickedView.tag as? Int
                                // A missing or non-Int tag becomes -1. getOrNull then gives null
                                // and the click is ignored, which is what happens for chips of
                                // null entries.
                                val clickedType = typeInfo.typeArray?.getOrNull(clickedIndex ?: -1)
                                    ?: return@setOnClickListener
                                // Every flag is reset first. When an "other" entry exists, the
                                // custom name is also cleared, which fires the text watcher with
                                // an empty string.
                                typeInfo.typeArray?.forEach { typeArrayItem ->
                                    if (typeArrayItem != null) {
                                        typeArrayItem.isSelected = false
                                        if (typeArrayItem.text?.lowercase() == "other") {
                                            binding.etOtherName.text = Editable.Factory.getInstance().newEditable("")
                                        }
                                    }
                                }
                                clickedType.isSelected = true
                                val isOther = clickedType.text?.lowercase() == "other"
                                if (isOther) {
                                    binding.tilOtherName.visibility = View.VISIBLE
                                } else {
                                    binding.tilOtherName.visibility = View.GONE
                                }
                                // The chips are found by position through getChildAt, which relies
                                // on the one-chip-per-entry rule above. Null entries are skipped.
                                typeInfo.typeArray?.forEachIndexed { position, typeArrayItem ->
                                    if (typeArrayItem != null) {
                                        val typeView = binding.llTypes.getChildAt(position)
                                        typeView?.findViewById<AppCompatTextView>(R.id.tv_type)?.isActivated =
                                            typeArrayItem.isSelected
                                        typeView?.findViewById<ConstraintLayout>(R.id.cv_parent)?.isActivated =
                                            typeArrayItem.isSelected
                                        typeView?.findViewById<AppCompatImageView?>(R.id.iv_type)
                                            ?.apply {
                                                if (typeArrayItem.isSelected) {
                                                    this.loadImage("${typeInfo.baseURL}${typeArrayItem.selectedImage}", 0)
                                                } else {
                                                    this.loadImage("${typeInfo.baseURL}${typeArrayItem.unselectedImage}", 0)
                                                }

                                            }
                                    }
                                }

                                // The custom field was just cleared whenever an "other" entry
                                // exists. So picking "other" normally reports "Other" through
                                // ifBlank, and a later typed name arrives through
                                // onCustomAddressNameChanged.
                                val customName = if (isOther)
                                    binding.etOtherName.text.toString().ifBlank { "Other" }
                                else
                                    clickedType.text.orEmpty()

                                listener.onAddressTypeSelected(
                                    customName,
                                    isOther
                                )
                            }
                        }

                        // This runs once after all entries are built. Like the selection loop,
                        // the check below ignores case, and a null-text entry never counts as a
                        // match.
                        if (addressModel != null && !addressModel.customer_address_name.isNullOrEmpty()) {
                            // A saved name that matches none of the predefined types is shown as a custom name
                            val hasMatchingType = typeArray.any { typeArrayItem ->
                                typeArrayItem?.text.let { text ->
                                    text != null && text.equals(addressModel.customer_address_name, ignoreCase = true)
                                }
                            }
                            // The custom field is shown only when the matched saved name is itself
                            // "other", ignoring case.
                            if (hasMatchingType) {
                                val isCustomNameOther = addressModel.customer_address_name.lowercase() == "other"
                                binding.tilOtherName.visibility = if (isCustomNameOther) View.VISIBLE else View.GONE
                            } else {
                                // Example: with types Home, Work and Other and saved name "gym",
                                // Other was selected in the loop, and here the field is shown and
                                // filled with "gym".
                                binding.tilOtherName.visibility = View.VISIBLE
                                binding.etOtherName.setText(addressModel.customer_address_name)
                            }
                        }
                    }
                }
            }
            // The custom name is capped at 25 characters. The filters are applied in array order.
            binding.etOtherName.filters =
                arrayOf(AddressInputFilter(), InputFilter.LengthFilter(25))
            // Done after the prefill above, so any setText earlier in this bind still reaches the
            // watcher from the previous bind.
            otherNameWatcher?.let { binding.etOtherName.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Reports the full text together with the current text of the "other" entry,
                // looked up again on each change from the captured info.
                override fun afterTextChanged(editable: Editable?) {

                    listener.onCustomAddressNameChanged(editable?.toString(), info?.typeArray?.find {
                        it?.text?.lowercase() == "other"
                    }?.text)
                }
            }
            otherNameWatcher = watcher
            binding.etOtherName.addTextChangedListener(watcher)

        }

    }

    /**
     * Location, input and type rows delegate to their holder's setInfo. Warning and try-takeaway
     * rows are filled inline below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is LocationViewHolder -> {
                holder.setInfo(item, listener, displayMode)
            }

            is InputAddressFieldViewHolder -> {
                holder.setInfo(item, listener)
            }

            is AddressTypeViewHolder -> {
                holder.setInfo(item, listener)
            }

            is WarningViewHolder -> {
                // Nothing in the warning row is set unless moduleProps.info is a non-empty JSON
                // string.
                val moduleInfo = item?.moduleProps
                val warningStr = moduleInfo?.info
                if (warningStr.isNullOrEmpty().not()) {
                    val warningObj = warningStr?.fromJson<WarningInfo>()

                    // The first message line comes from the entry's warningMsg, not from the
                    // parsed JSON.
                    item?.warningMsg?.let {
                        holder.binding.tvMsgOne.text = it
                    }

                    // Type 2 builds a linked message from the store's order codes, and types 1 and
                    // 3 use the plain subtitle. Any other value leaves tvMsgTwo unchanged.
                    item?.warningType?.let { warningType ->
                        when (warningType) {
                            // Offer the store's other order types as links
                            2 -> {
                                val context = holder.binding.root.context
                                val warningUIObj: WarningInfo? = warningObj
                                var message: SpannableString? = null

                                // Without a store response or its code list, message stays null
                                // and tvMsgTwo keeps its previous text.
                                item.storeResponse?.allowedDeliveryTypeCodes?.let { codes ->
                                    val isTakeAwayAvailable = codes.contains("P")
                                    val isDineAvailable = codes.contains("DINEIN")
                                    // The branches are checked in order, so the case with both
                                    // codes is handled before either single-code case.
                                    when {
                                        isTakeAwayAvailable && isDineAvailable -> {
                                            warningUIObj?.subTitleInParts?.let { parts ->
                                                val messagePart1 = parts.text1
                                                val messagePart2 = parts.text2
                                                val messagePart3 = parts.text3
                                                val messagePart4 = parts.text4
                                                val messagePart5 = parts.text5

                                                // All five parts must be non-empty, or no message is
                                                // built.
                                                if (messagePart1.isNullOrEmpty().not() &&
                                                    messagePart2.isNullOrEmpty().not() &&
                                                    messagePart3.isNullOrEmpty().not() &&
                                                    messagePart4.isNullOrEmpty().not() &&
                                                    messagePart5.isNullOrEmpty().not()
                                                ) {

                                                    // The parts are joined with single spaces, and the
                                                    // span offsets below depend on exactly one space
                                                    // between parts.
                                                    message = SpannableString("$messagePart1 $messagePart2 $messagePart3 $messagePart4 $messagePart5")

                                                    // The first link covers text2. For example, with
                                                    // text1 "Store" (5) and text2 "Takeaway" (8), the
                                                    // span runs from 6 to 14, exclusive. Flags are 0.
                                                    message?.setSpan(
                                                        object : ClickableSpan() {
                                                            override fun onClick(widget: View) {
                                                                listener.onTakeAwayClicked()
                                                            }

                                                            override fun updateDrawState(ds: TextPaint) {
                                                                super.updateDrawState(ds)
                                                                ds.isUnderlineText = true
                                                            }
                                                        },
                                                        (messagePart1?.length ?: 0) + 1,
                                                        (messagePart2?.length ?: 0) + (messagePart1?.length
                                                            ?: 0) + 1,
                                                        0
                                                    )
                                                    // Colors exactly the same range as the takeaway
                                                    // link.
                                                    message?.let { setForegroundColor(it,
                                                        context.getContextColor(R.color.pop_burnt_orange),
                                                        (messagePart1?.length ?: 0) + 1,
                                                        (messagePart2?.length ?: 0) + (messagePart1?.length
                                                            ?: 0) + 1) }
                                                    // The second link covers text4, skipping three
                                                    // spaces. For example, with text3 "or" (2) and text4
                                                    // "Dine-in" (7) after the parts above, it runs from
                                                    // 5+8+2+3 = 18 to 25.
                                                    message?.setSpan(
                                                        object : ClickableSpan() {
                                                            override fun onClick(widget: View) {
                                                                listener.onDineInClicked()
                                                            }

                                                            override fun updateDrawState(ds: TextPaint) {
                                                                super.updateDrawState(ds)
                                                                ds.isUnderlineText = true
                                                            }
                                                        },
                                                        (messagePart1?.length ?: 0) + (messagePart2?.length
                                                            ?: 0) + (messagePart3?.length
                                                            ?: 0) + 3,
                                                        (messagePart1?.length ?: 0) + (messagePart2?.length
                                                            ?: 0) + (messagePart3?.length
                                                            ?: 0) + (messagePart4?.length ?: 0) + 3,
                                                        0
                                                    )
                                                    // Colors exactly the same range as the dine-in link.
                                                    message?.let { setForegroundColor(it,
                                                        context.getContextColor(R.color.pop_burnt_orange),
                                                        (messagePart1?.length ?: 0) + (messagePart2?.length
                                                            ?: 0) + (messagePart3?.length
                                                            ?: 0) + 3,
                                                        (messagePart1?.length ?: 0) + (messagePart2?.length
                                                            ?: 0) + (messagePart3?.length
                                                            ?: 0) + (messagePart4?.length ?: 0) + 3) }
                                                }
                                            }
                                        }

                                        // Only text1, text4 and text5 are joined here, so the
                                        // dine-in link starts right after text1 and its space, at
                                        // len1 + 1.
                                        isDineAvailable -> {

                                            warningUIObj?.subTitleInParts?.let { parts ->
                                                val messagePart1 = parts.text1
                                                val messagePart4 = parts.text4
                                                val messagePart5 = parts.text5

                                                if (messagePart1.isNullOrEmpty().not() &&
                                                    messagePart4.isNullOrEmpty().not() &&
                                                    messagePart5.isNullOrEmpty().not()
                                                ) {

                                                    // Example: "Store Dine-in now" puts the link on 6 to
                                                    // 13.
                                                    message = SpannableString("$messagePart1 $messagePart4 $messagePart5")
                                                    message?.setSpan(
                                                        object : ClickableSpan() {
                                                            override fun onClick(widget: View) {
                                                                listener.onDineInClicked()
                                                            }

                                                            override fun updateDrawState(ds: TextPaint) {
                                                                super.updateDrawState(ds)
                                                                ds.isUnderlineText = true
                                                            }
                                                        },
                                                        (messagePart1?.length ?: 0) + 1,
                                                        (messagePart4?.length ?: 0) + (messagePart1?.length
                                                            ?: 0) + 1,
                                                        0
                                                    )
                                                    message?.let { setForegroundColor(it,
                                                        context.getContextColor(R.color.pop_burnt_orange),
                                                        (messagePart1?.length ?: 0) + 1,
                                                        (messagePart4?.length ?: 0) + (messagePart1?.length
                                                            ?: 0) + 1) }
                                                }
                                            }
                                        }

                                        // Only text1, text2 and text5 are joined. The takeaway
                                        // link covers text2, with the same offsets as in the first
                                        // branch.
                                        isTakeAwayAvailable -> {
                                            warningUIObj?.subTitleInParts?.let { parts ->
                                                val messagePart1 = parts.text1
                                                val messagePart2 = parts.text2
                                                val messagePart5 = parts.text5

                                                if (messagePart1.isNullOrEmpty().not() &&
                                                    messagePart2.isNullOrEmpty().not() &&
                                                    messagePart5.isNullOrEmpty().not()
                                                ) {

                                                    message = SpannableString("$messagePart1 $messagePart2 $messagePart5")

                                                    message?.setSpan(
                                                        object : ClickableSpan() {
                                                            override fun onClick(widget: View) {
                                                                listener.onTakeAwayClicked()
                                                            }

                                                            override fun updateDrawState(ds: TextPaint) {
                                                                super.updateDrawState(ds)
                                                                ds.isUnderlineText = true
                                                            }
                                                        },
                                                        (messagePart1?.length ?: 0) + 1,
                                                        (messagePart2?.length ?: 0) + (messagePart1?.length
                                                            ?: 0) + 1,
                                                        0
                                                    )
                                                    message?.let { setForegroundColor(it,
                                                        context.getContextColor(R.color.pop_burnt_orange),
                                                        (messagePart1?.length ?: 0) + 1,
                                                        (messagePart2?.length ?: 0) + (messagePart1?.length
                                                            ?: 0) + 1) }

                                                }
                                            }
                                        }
                                    }
                                }

                                // LinkMovementMethod is what passes taps to the ClickableSpans.
                                // Without it, the links would draw but never fire.
                                holder.binding.tvMsgTwo.movementMethod =
                                    LinkMovementMethod.getInstance()
                                // When no branch built a message, the earlier text of tvMsgTwo
                                // stays.
                                message?.let {
                                    holder.binding.tvMsgTwo.text = it
                                }
                            }

                            // These types show the parsed subtitle with no links.
                            1, 3 -> {
                                warningObj?.subTitle?.let {
                                    holder.binding.tvMsgTwo.text = it
                                }

                            }
                        }
                    }

                    // Runs for every warning type, as long as the info JSON was non-empty.
                    warningObj?.iconImageURL.apply {
                        holder.binding.ivInfoIcon.loadImage(this, 0)
                    }

                }
            }

            is TryTakeAwayViewHolder -> {
                // Shows the nearest store's name, address, distance and travel time, with a label
                // that depends on its order codes.
                val context = holder.binding.root.context
                val moduleInfo = item?.moduleProps
                val infoStr = moduleInfo?.info
                if (infoStr.isNullOrEmpty().not()) {
                    val tryUIObj = infoStr?.fromJson<TryTakeAwayInfo>()
                    // An empty icon URL is skipped, so the layout's existing image stays.
                    tryUIObj?.iconImageURL?.takeIf { it.isNotEmpty() }?.let {
                        holder.binding.ivDistanceIcon.loadImage(it, 0)
                    }
                    val address: StoreResponse? = item?.storeResponse
                    // Without a store response, only the icon is set.
                    if (address != null) {
                        address.name?.let {
                            holder.binding.tvName.text = it
                        }
                        address.address?.let {
                            holder.binding.tvAddress.text = it
                        }

                        address.address?.let {
                            holder.binding.tvAddress.text = it
                        }
                        // The same code checks and branch order as the warning row. Both codes and
                        // "P" alone use the JSON title, while "DINEIN" alone uses
                        // moduleProps.dineInText.
                        address.allowedDeliveryTypeCodes?.let { codes ->
                            val isTakeAwayAvailable = codes.contains("P")
                            val isDineAvailable = codes.contains("DINEIN")
                            when {
                                isTakeAwayAvailable && isDineAvailable -> {
                                    tryUIObj?.title?.let {
                                        holder.binding.tvLabelTryTakeaway.text = it
                                    }
                                }

                                isDineAvailable -> {
                                    item.moduleProps?.dineInText?.let {
                                        holder.binding.tvLabelTryTakeaway.text = it
                                    }
                                }

                                isTakeAwayAvailable -> {
                                    tryUIObj?.title?.let {
                                        holder.binding.tvLabelTryTakeaway.text = it
                                    }
                                }
                            }
                        }
                        // Integer division truncates. For example, 750 seconds gives 12 minutes.
                        val minutes: Int = address.timeInSeconds.div(60)
                        // The format string gets the distance first and the minutes second, so its
                        // placeholders must follow that order and types.
                        holder.binding.tvDistance.text = String.format(
                            context.getString(R.string.nearest_store_distance),
                            address.driveDistanceInKm,
                            minutes
                        )
                    }
                }

            }
        }
    }
}
