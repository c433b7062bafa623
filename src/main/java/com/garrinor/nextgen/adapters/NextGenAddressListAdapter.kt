/*
 * Shows saved addresses in a RecyclerView. screenName chooses which row controls appear, and
 * locationSearch chooses how the row text is built. onCreateViewHolder inflates one row binding
 * per holder. onBindViewHolder then sets labels, visibility and listeners, and fills the text and
 * type icon from the AddressModel at that position. Each holder is its own click listener and
 * reports the tapped view's id and bindingAdapterPosition to IAddressListener.
 */
package com.garrinor.nextgen.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.AddressModel
import com.core.data.models.uimodels.address.AddressIconURL
import com.core.data.models.uimodels.address.AddressListActions
import com.core.extensions.loadImage
import com.garrinor.R
import com.garrinor.databinding.NextGenRowItemAddressListBinding

class NextGenAddressListAdapter(
    private val listener: IAddressListener? = null,
    private val mAddressArrayList: ArrayList<AddressModel>,
    private val screenName: String?,
    var actions: AddressListActions? = null,
    var iconUrls: AddressIconURL?,
    private val locationSearch: Boolean = false
) : RecyclerView.Adapter<NextGenAddressListAdapter.ViewHolder>() {
    /**
     * A click whose view id matches none of the four cases is ignored; with a null listener every
     * click is ignored.
     */
    inner class ViewHolder(val binding: NextGenRowItemAddressListBinding) :
        RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.tv_edit -> {
                    listener?.onEditClick(bindingAdapterPosition)
                }

                R.id.cl_parent -> {
                    listener?.onAddressClick(bindingAdapterPosition, locationSearch)
                }

                R.id.tv_delete -> {
                    listener?.onDeleteClick(bindingAdapterPosition)
                }

                R.id.iv_more -> {
                    listener?.onMoreClick(bindingAdapterPosition, binding.ivMore)
                }
            }
        }
    }

    override fun getItemCount() = mAddressArrayList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // Labels from actions replace the edit and delete text only when non-null; otherwise the
        // row keeps its current text.
        actions?.apply {
            delete?.let {
                binding.delete.text = it
            }
            edit?.let {
                binding.edit.text = it
            }
        }
        // addressListScreen shows edit and delete, cartScreen shows edit and the more icon, and
        // locationSearchScreen shows only the more icon, and only outside location search. The
        // more icon gets no listener here on cartScreen. Any other screenName, null included,
        // leaves these views untouched.
        if (screenName == "addressListScreen") {
            binding.edit.visibility = View.VISIBLE
             binding.delete.visibility = View.VISIBLE
             binding.ivMore.visibility = View.GONE
            binding.delete.setOnClickListener(holder)
            binding.edit.setOnClickListener(holder)
        } else if (screenName == "cartScreen") {
            binding.edit.visibility = View.VISIBLE
            binding.delete.visibility = View.GONE
            binding.ivMore.visibility = View.VISIBLE
            binding.edit.setOnClickListener(holder)
        } else if (screenName == "locationSearchScreen") {
            binding.edit.visibility = View.GONE
            binding.delete.visibility = View.GONE
            if (locationSearch) {
                binding.ivMore.visibility = View.GONE
            } else {
                binding.ivMore.visibility = View.VISIBLE
                binding.ivMore.setOnClickListener(holder)
            }
        }
        binding.containerLayout.setOnClickListener(holder)
        val model = mAddressArrayList[position]
        binding.apply {
            val address = this.address
            val tag = this.tag
            val typeIcon = this.ivType
            // In location search the tag shows formatted_address and the address line shows city,
            // each blank when missing, with the other icon.
            if (locationSearch) {
                if (!model.formatted_address.isNullOrEmpty()) {
                    tag.text = model.formatted_address
                } else {
                    tag.text = ""
                }
                if (!model.city.isNullOrEmpty()) {
                    address.text = model.city
                } else {
                    address.text = ""
                }
                // Set location type icon
                iconUrls?.let {
                    if (!it.baseURL.isNullOrEmpty()) {
                        it.other?.let { other ->
                            typeIcon.loadImage(it.baseURL + other, 0)
                        }
                    }
                }
            } else {
                // Non-blank parts are joined in order with a bare comma: building_number,
                // street_name, city_region, city. formatted_address is used only when both city
                // parts are missing. Example: 12, Main St, blank region and Springfield give
                // 12,Main St,Springfield.
                val addressList = ArrayList<String>()
                val cityList = ArrayList<String>()
                val finalAddress = ArrayList<String>()
                if (!model.building_number.isNullOrEmpty()) {
                    if (model.building_number.isNotBlank()) addressList.add(model.building_number)
                }
                if (!model.street_name.isNullOrEmpty()) {
                    if (model.street_name.isNotBlank()) addressList.add(model.street_name)
                }
                if (!model.city_region.isNullOrEmpty()) {
                    if (model.city_region.isNotBlank()) cityList.add(model.city_region)
                }
                if (!model.city.isNullOrEmpty()) {
                    if (model.city.isNotBlank()) cityList.add(model.city)
                }
                // After this cityList is never empty, so finalAddressString is empty only when
                // formatted_address is the lone, empty entry.
                if (cityList.isEmpty()) {
                    cityList.add(model.formatted_address)
                }
                finalAddress.addAll(addressList)
                finalAddress.addAll(cityList)

                val finalAddressString = if (finalAddress.isNotEmpty()) finalAddress.joinToString(",") else ""
                // An empty result clears the address text.
                if (finalAddressString.isNotEmpty()) {
                    address.text = finalAddressString
                } else {
                    address.text = ""
                }

                // cartScreen rows show a forward arrow in ivMore; every other screen shows the
                // more glyph.
                if (screenName == "cartScreen") {
                    ivMore.setImageResource(R.drawable.next_gen_ic_forward)
                } else {
                    ivMore.setImageResource(R.drawable.next_gen_ic_more)
                }

                // Set location type icon
                iconUrls?.let { icon ->
                    if (!icon.baseURL.isNullOrEmpty()) {
                        // Tag and icon are set only inside this block, so without iconUrls or
                        // baseURL the tag is not written in this mode. The name is lowercased, so
                        // Home and HOME both load icon.home, while any unlisted name uses
                        // icon.other.
                        if (!model.customer_address_name.isNullOrEmpty()) {
                            this.tag.visibility = View.VISIBLE
                            tag.text = model.customer_address_name
                            val name = model.customer_address_name.lowercase()
                            when {
                                name == "office" -> {
                                    icon.office?.let {
                                        typeIcon.loadImage(icon.baseURL + it, 0)
                                    }
                                }

                                name == "home" -> {
                                    icon.home?.let {
                                        typeIcon.loadImage(icon.baseURL + it, 0)
                                    }
                                }

                                else -> {
                                    icon.other?.let {
                                        typeIcon.loadImage(icon.baseURL + it, 0)
                                    }
                                }
                            }
                        } else {
                            // An unnamed address gets the other label only when icon.other exists;
                            // otherwise the tag text is left unchanged.
                            icon.other?.let {
                                tag.text = tag.context.getString(R.string.other)
                                typeIcon.loadImage(icon.baseURL + it, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflated without attaching to parent, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val dialogBinding =
            NextGenRowItemAddressListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(dialogBinding)
        return holder
    }

    companion object

    interface IAddressListener {
        fun onEditClick(position: Int)
        fun onAddressClick(position: Int, locationSearch: Boolean)
        fun onDeleteClick(position: Int)
        fun onMoreClick(position: Int, icon: AppCompatImageView)
    }
}
