/*
 * Shows payment offers as cards, one per element of mOffersList, each cast to OffersResponseData
 * when bound. Each ViewHolder is itself the click listener for its terms and select views. It
 * passes IPaymentOfferListener only the row's adapterPosition and not the offer, so the listener
 * has to index into the same list it gave the adapter. Card width is worked out again from the
 * screen size on every bind.
 */
package com.garrinor.adapters

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.OffersResponseData
import com.core.extensions.loadImage
import com.garrinor.R
import com.garrinor.databinding.ItemRowPaymentOffersNewBinding
import com.garrinor.utils.Util

class PaymentOfferAdapter(private val mOffersList: ArrayList<*>, val listener: IPaymentOfferListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IPaymentOfferListener {
        fun onTermsClick(position: Int)
        fun onSelectOffer(position: Int)
    }

    inner class ViewHolder(val binding: ItemRowPaymentOffersNewBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {


        /**
         * The view id tells the two clickable views apart, and any other id does nothing.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.tv_tnc -> {
                    // adapterPosition is read when the click happens rather than captured at bind
                    // time, so it follows later moves in the list.
                    listener.onTermsClick(adapterPosition)
                }
                R.id.tv_select -> {
                    listener.onSelectOffer(adapterPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mOffersList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemRowPaymentOffersNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ViewHolder)
        val item = mOffersList[position] as OffersResponseData
        viewHolder.binding.apply {
            val screenWidth: Point = Util.getScreenSize(viewHolder.itemView.context)

            cardView.layoutParams = cardView.layoutParams.apply {
                // Width is the screen width less Util.dipToPx of 12, divided by 1.2; with a 1080
                // px screen and dipToPx giving 36, that is (1080 - 36) / 1.2 = 870 px after toInt.
                val viewWidth = (screenWidth.x - (Util.dipToPx(viewHolder.itemView.context, 12))) / 1.2
                width = viewWidth.toInt()
            }

            tvCouponTitle.text = item.text
            tvCouponDesc.text = item.description
            // A null iconUrl sets the placeholder directly; otherwise the CDN URL from
            // Util.getCdnUrl is handed to loadImage together with the same placeholder.
            if (item.iconUrl == null) ivCouponCode.setImageResource(R.drawable.ic_offer_placeholder)
            item.iconUrl?.let {
                ivCouponCode.loadImage(
                    Util.getCdnUrl(
                        viewHolder.itemView.context,
                        it
                    ), R.drawable.ic_offer_placeholder
                )
            }

            // Listeners are set again on every bind, and both point at this row's ViewHolder.
            tvTnc.setOnClickListener(viewHolder)
            tvSelect.setOnClickListener(viewHolder)
        }
    }
}
