/*
 * Shows offer cards with coupon code, title and description, a terms link, and an action button
 * labelled apply or select according to applyMode. The holder is the click listener for both the
 * link and the button, and onClick routes by view id to onTermsClicked or onApplyClicked with the
 * row's adapter position at click time. A card whose data has isShowError set shows its error
 * message on a red rounded background.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.OffersResponseData
import com.garrinor.R
import com.garrinor.databinding.ItemRowOffersNewBinding

class OfferAdapter(
    private val mOffersList: ArrayList<OffersResponseData>,
    private val listener: IOfferListener,
    private val applyMode: Boolean
) : RecyclerView.Adapter<OfferAdapter.ViewHolder>() {

    interface IOfferListener {
        fun onTermsClicked(position: Int)
        fun onApplyClicked(position: Int)
    }

    inner class ViewHolder(val binding: ItemRowOffersNewBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View?) {
            // Any view id other than tv_tnc or tv_apply is ignored.
            when (v?.id) {
                R.id.tv_tnc -> listener.onTermsClicked(adapterPosition)
                R.id.tv_apply -> listener.onApplyClicked(adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mOffersList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemRowOffersNewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mOffersList[position]
        with(holder.binding) {
            tvCouponCode.text = item.couponCode
            tvCouponTitle.text = item.title
            tvCouponDesc.text = item.description

            tvApply.apply {
                // applyMode is fixed per adapter instance, so every card in one list shares the
                // same button label.
                text = if (applyMode) {
                    holder.itemView.context.getString(R.string.text_apply)
                } else {
                    holder.itemView.context.getString(R.string.text_select)
                }
            }

            tvTnc.setOnClickListener(holder)
            tvApply.setOnClickListener(holder)

            val model = item
            // The else branch clears the error text and background, so a recycled card that once
            // showed an error never carries it over to a valid offer.
            if (model.isShowError) {
                tvErrorCard.visibility = View.VISIBLE
                tvErrorCard.text = model.errorMessage
                clMain.background =
                    holder.itemView.context.getDrawable(R.drawable.red_rounded_bg)
            } else {
                tvErrorCard.visibility = View.GONE
                tvErrorCard.text = ""
                clMain.background = null
            }
        }
    }
}
