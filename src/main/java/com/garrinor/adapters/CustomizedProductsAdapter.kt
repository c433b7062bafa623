/*
 * Shows each MenuProducts entry in items as one row whose only bound field is the product name.
 * The row count and every bind read items directly, so a caller that replaces or edits the list
 * also has to tell the adapter that its data changed before the rows redraw.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.MenuProducts
import com.garrinor.databinding.ItemComboCustomizedProductBinding

class CustomizedProductsAdapter : RecyclerView.Adapter<CustomizedProductsAdapter.ViewHolder>() {

    /**
     * Public and mutable, and it starts empty, so the list shows no rows until a caller fills it.
     */
    var items: MutableList<MenuProducts> = mutableListOf()


    inner class ViewHolder(val binding: ItemComboCustomizedProductBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(p0: View?) {

            val id = p0?.id


        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemComboCustomizedProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvName.text = item.name
    }
}
