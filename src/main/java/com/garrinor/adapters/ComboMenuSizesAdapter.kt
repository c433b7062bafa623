/*
 * Lists a combo's size choices, each with its name, a plus-signed price and a checked or unchecked
 * icon taken from its isSelected flag. A tap on the icon only reports the row's adapter position
 * to the listener. The adapter neither changes isSelected nor refreshes itself, so the selection
 * shown changes only after the host updates sizes and notifies the adapter. Both sizes and
 * listener are lateinit and must be set before the list is shown.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.MenuSize
import com.garrinor.R
import com.garrinor.databinding.ItemComboOptionProductBinding

class ComboMenuSizesAdapter : RecyclerView.Adapter<ComboMenuSizesAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemComboOptionProductBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_selection -> {
                    listener.onSizeSelected(adapterPosition)
                }
            }
        }
    }

    lateinit var sizes: List<MenuSize>
    lateinit var listener: IComboMeuSizeListener

    override fun getItemCount() = sizes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val size = sizes[position]
        holder.binding.run {
            // plus_sign_with_price acts as a format pattern for size.price.
            priceText.text =
                holder.itemView.context.getString(R.string.plus_sign_with_price)
                    .format(size.price)
            nameText.text = size.name
            when (size.isSelected) {
                true -> ivSelection.setImageResource(R.drawable.selected_check)

                else -> ivSelection.setImageResource(R.drawable.unselected_check)
            }
        }

        // The holder handles the tap, so the position is read at tap time.
        holder.binding.ivSelection.setOnClickListener(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ItemComboOptionProductBinding.bind(
                inflater.inflate(
                    R.layout.item_combo_option_product,
                    parent, false
                )
            )
        val viewHolder = ViewHolder(binding)
        return viewHolder
    }

    interface IComboMeuSizeListener {
        fun onSizeSelected(position: Int)
    }
}
