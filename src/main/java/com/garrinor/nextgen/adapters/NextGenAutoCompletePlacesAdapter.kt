/*
 * Shows place autocomplete suggestions in the same row layout used for saved addresses. The
 * suggestion's main text goes in the tag and its secondary text in the address line. Edit and
 * delete are hidden, and a row tap reports its position through
 * IAutoCompletePlaceListener.onPlaceClick.
 */
package com.garrinor.nextgen.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.autosuggestsearch.GooglePlaceItem
import com.core.data.models.uimodels.address.AddressIconURL
import com.core.extensions.loadImage
import com.garrinor.R
import com.garrinor.databinding.NextGenRowItemAddressListBinding

class NextGenAutoCompletePlacesAdapter(
    private val mplacesList: ArrayList<GooglePlaceItem>,
    private val listener: IAutoCompletePlaceListener
) : RecyclerView.Adapter<NextGenAutoCompletePlacesAdapter.ViewHolder>() {
    /**
     * View Holder class which holds the root layout of each item of RecyclerView
     * @param binding binding of the address row layout
     */
    inner class ViewHolder(val binding: NextGenRowItemAddressListBinding) :
        RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {

        /**
         * Only the cl_parent id is handled; clicks from other views do nothing.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.cl_parent -> {
                    listener.onPlaceClick(bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Null by default and settable after construction. onBindViewHolder reads the current value,
     * so a change shows only on rows bound afterwards.
     */
    var iconUrls: AddressIconURL? = null

    override fun getItemCount() = mplacesList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mplacesList[position]
        val binding = holder.binding

        model?.apply {
            // Both texts fall back to an empty string, so a recycled row never keeps another
            // suggestion's text.
            if (!structuredFormatting.mainText.isNullOrEmpty()) {
                binding.tag.text = structuredFormatting.mainText
            } else {
                binding.tag.text = ""
            }

            if (!structuredFormatting.secondaryText.isNullOrEmpty()) {
                binding.address.text = structuredFormatting.secondaryText
            } else {
                binding.address.text = ""
            }
        }

        // Set location type icon
        iconUrls?.let {
            // The icon loads only when both baseURL and other are non-empty; otherwise ivType
            // keeps what the layout or a previous bind left.
            if (!it.baseURL.isNullOrEmpty() && !it.other.isNullOrEmpty()) {
                binding.ivType.loadImage(it.baseURL + it.other, 0)
            }
        }

        // ivMore is not touched here, so it shows as the row layout declares.
        binding.apply {
            edit.visibility = View.GONE
            delete.visibility = View.GONE
            containerLayout.setOnClickListener(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val dialogBinding =
            NextGenRowItemAddressListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(dialogBinding)
    }

    interface IAutoCompletePlaceListener {
        fun onPlaceClick(position: Int)
    }
}
