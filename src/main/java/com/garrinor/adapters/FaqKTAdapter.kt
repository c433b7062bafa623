/*
 * Renders FAQ entries as question and answer rows that are expanded or collapsed according to each
 * entry's isExpanded flag. A tap on a question changes nothing in the adapter itself. It only
 * reports the row position to IFAQListener, so a row changes its look only after its flag changes
 * and the row is bound again.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.Faq
import com.garrinor.R
import com.garrinor.databinding.ItemFaqBinding

class FaqKTAdapter(
    private val mFaqList: ArrayList<Faq>,
    private val listener: IFAQListener
) :
    RecyclerView.Adapter<FaqKTAdapter.ViewHolder>() {

    interface IFAQListener {
        fun onFaqClicked(position: Int)
    }

    inner class ViewHolder(val binding: ItemFaqBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(p0: View?) {
            // adapterPosition is read at click time, so it reflects moves since binding, and it is
            // RecyclerView.NO_POSITION (-1) if the row has already been removed.
            listener.onFaqClicked(adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return mFaqList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFaqBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mFaqList[position]
        with(holder.binding) {

            questionTxt.text = item.title
            answerTxt.text = item.text
            // Both branches set the answer visibility and the arrow, so a recycled holder never
            // keeps the expanded state of the entry it showed before.
            if (item.isExpanded) {
                answerTxt.visibility = View.VISIBLE
                questionTxt.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.ic_arrow_up_black, 0
                )
            } else {
                answerTxt.visibility = View.GONE
                questionTxt.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.ic_arrow_bottom_black, 0
                )
            }
            // Only the question text is clickable, and the holder is its listener, so a tap goes
            // through onClick to onFaqClicked.
            questionTxt.setOnClickListener(holder)
        }
    }
}
