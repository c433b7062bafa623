/*
 * Shows each string in mTncList as one row of terms text, with no click handling. The count and
 * every bind read the list directly, so a change to the list appears only after the adapter is
 * notified.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinor.databinding.RowItemOfferTermsConditionBinding

class OffersTermsConditionAdapter(private val mTncList: ArrayList<String>) :
    RecyclerView.Adapter<OffersTermsConditionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RowItemOfferTermsConditionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mTncList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowItemOfferTermsConditionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.termsText.text = mTncList[position]
    }
}
