/*
 * Binds a list of pickup-store responses into RecyclerView rows, each showing the first station's
 * name, address, open or closed status, arrow icon and drive distance and time. Taps are reported
 * to INearByStoreListener by adapter position, on the whole row only when clickable is true, and
 * on the select button always. Button text, status labels and icons sit in mutable fields that the
 * update methods replace before forcing a full rebind.
 */
package com.garrinor.nextgen.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.PickUpStoreResponse
import com.core.data.models.uimodels.takewaydinein.Icons
import com.core.data.models.uimodels.takewaydinein.StoreStatus
import com.core.extensions.loadImage
import com.garrinor.R
import com.garrinor.databinding.NextGenItemNearbyStoresBinding

class NextGenNearByStoreAdapter(
    private val mStoreList: List<PickUpStoreResponse?>,
    private val clickable: Boolean,
    private val listener: INearByStoreListener,
    var buttonText : String?,
    var storeStatus : StoreStatus?,
    var icons : Icons?,
) : RecyclerView.Adapter<NextGenNearByStoreAdapter.ViewHolder>() {

    interface INearByStoreListener {
        fun onStoreClick(position: Int)
        fun onSelectStore(position: Int)
    }

    /**
     * The holder is itself the click listener for both the row container and the select button,
     * and tells them apart by view id.
     */
    inner class ViewHolder(val binding: NextGenItemNearbyStoresBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.cl_parent -> listener.onStoreClick(bindingAdapterPosition)
                R.id.btn_select -> listener.onSelectStore(bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NextGenItemNearbyStoresBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // A clickable row is sized to the parent's measured width minus margin16. For example, a
        // 1080px parent with a 48px margin gives 1032px.
        if(clickable){
            val lp = binding.clParent.layoutParams
            lp.width= (parent.measuredWidth.toFloat() - parent.context.resources.getDimension(R.dimen.margin16)).toInt()
            binding.clParent.layoutParams= lp
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            val context = root.context
            val pickUpStoreResponse = mStoreList[position]
            val store = pickUpStoreResponse?.store
            val btBaseUrl = icons?.baseUrl
            val station = store?.stations
            // Only the first station is shown. A store with no stations skips this whole block and
            // gets only click wiring and button text.
            if (!station.isNullOrEmpty()) {
                store?.stations?.get(0)?.name?.let { tvName.text = it }
                store?.stations?.get(0)?.address?.let { tvAddress.text = it }
                // operational both enables and activates the select button and picks the open or
                // closed label and icon. A null value leaves all of them as they were.
                store?.stations?.get(0)?.operational?.let {
                    btnSelect.isEnabled = it
                    btnSelect.isActivated = it
                    if(it) {
                        storeStatus?.open?.let { tvStatus.text = it }
                        ivStatus.setImageResource(R.drawable.next_gen_ic_online_store)
                    }else{
                        storeStatus?.close?.let { tvStatus.text = it }
                        ivStatus.setImageResource(R.drawable.next_gen_ic_offline_store)

                    }
                }
                icons?.arrowIcon?.let { ivArrow.loadImage(btBaseUrl!! + it, 0) }
                // Seconds are divided by 60, so 300 gives 5. The string gets the distance first
                // and the minutes second, and nothing is written when the time is null.
                val driveTime = store?.stations?.get(0)?.driveTimeInSec?.div(60)
                if (driveTime != null) {
                    val distance = store?.stations?.get(0)?.driveDistanceInKm
                    tvDistance.text =  context.getString(R.string.nearest_store_distance).format(distance,driveTime)
                }
            }
            if(clickable) clParent.setOnClickListener(holder)
            btnSelect.setOnClickListener(holder)
            // A null buttonText leaves the button's visibility and label untouched.
            buttonText?.let {
                btnSelect.visibility = View.VISIBLE
                btnSelect.text = it
            }
        }
    }

    /**
     * Each update method replaces one field and calls notifyDataSetChanged, so every visible row
     * rebinds with the new value.
     */
    fun updateButtonText(text: String?) {
        buttonText = text
        notifyDataSetChanged()
    }

    fun updateStoreStatusData(status: StoreStatus?) {
        storeStatus = status
        notifyDataSetChanged()
    }

    fun updateIcons(rowIcons: Icons?) {
        icons = rowIcons
        notifyDataSetChanged()
    }

    override fun getItemCount() : Int {
        return mStoreList.size
    }
}
