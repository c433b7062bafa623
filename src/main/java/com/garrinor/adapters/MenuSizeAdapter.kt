/*
 * Lists MenuSize options. Each row shows the name, a dash, the rupees string and the price, with
 * everything after the name tinted dark grey, plus a check image that reflects isSelected. A tap
 * on the check image or on the whole row reports the position to IMenuSizeListener. The adapter
 * never flips isSelected itself, so a new check state shows only after the data changes and the
 * row is rebound.
 */
package com.garrinor.adapters

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.MenuSize
import com.core.extensions.getContextColor
import com.core.extensions.setForegroundColor
import com.garrinor.R
import com.garrinor.databinding.ItemMenuSizeBinding

class MenuSizeAdapter(var items: List<MenuSize>, var listener: IMenuSizeListener) :
    RecyclerView.Adapter<MenuSizeAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemMenuSizeBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(p0: View?) {

            val itemId = p0?.id

            if (itemId == R.id.iv_selection) {
                listener.onSizeClicked(adapterPosition)
            }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMenuSizeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val content = SpannableString(
            item.name + " - " + holder.itemView.context.resources.getString(R.string.rupees) + item.price
        )
        // The range starts at name length + 3, the index just past the name and the
        // three-character " - " separator, and runs to the end of the text. For the name "Large",
        // the range starts at 8.
        setForegroundColor(content, holder.itemView.context.getContextColor(R.color.pop_dark_grey),
            item.name.length + 3,content.length)

        with(holder.binding) {

            tvName.text = content

            // Both branches set the image, so a recycled row never shows the previous item's check
            // state.
            if (item.isSelected) {
                ivSelection.setImageResource(R.drawable.selected_check)
            } else {
                ivSelection.setImageResource(R.drawable.unselected_check)
            }
            // The holder's onClick ignores any view except iv_selection, so the check image and
            // the row lambda below both lead to onSizeClicked.
            ivSelection.setOnClickListener(holder)
        }

        holder.itemView.setOnClickListener {
            // holder.adapterPosition is read at tap time rather than using the position captured
            // at bind, so the reported index follows later moves.
            listener.onSizeClicked(holder.adapterPosition)
        }

    }

    interface IMenuSizeListener {
        fun onSizeClicked(position: Int)
    }


}
