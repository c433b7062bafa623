/*
 * Shows a combo's options as sections, each with a heading and a nested list of that option's
 * products driven by ComboOptionProductAdapter. Each nested adapter reports selections back to
 * this adapter. This adapter forwards them to its own listener with the position converted to a
 * string and the calcEnabled flag dropped. Both options and listener are lateinit and must be set
 * before binding or any selection.
 */
package com.garrinor.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.Item
import com.core.data.models.menu.Option
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.garrinor.R
import com.garrinor.databinding.ItemComboOptionBinding
import com.garrinor.utils.Util

class ComboOptionsListAdapter : RecyclerView.Adapter<ComboOptionsListAdapter.ViewHolder>(),
        ComboOptionProductAdapter.IComboProductOptionListener {

    inner class ViewHolder(val binding: ItemComboOptionBinding) :
            RecyclerView.ViewHolder(binding.root)

    lateinit var options: List<Option>
    lateinit var listener: IComboOptionsListListener

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.binding.run {
            tvHeading.text = option.title
            if (!option.items.isNullOrEmpty()) {
                val layoutManager = LinearLayoutManager(root.context)
                rvComboProducts.layoutManager = layoutManager
                // A new nested adapter is built on each bind, so a recycled section shows the
                // items of the option now bound to it.
                rvComboProducts.adapter =
                        ComboOptionProductAdapter(option.items, option.title, this@ComboOptionsListAdapter, option.choiceOption)
                // The decoration is added only once per nested RecyclerView, because recycled
                // views already carry it and adding it again would stack another one.
                if (rvComboProducts.itemDecorationCount == 0) {
                    rvComboProducts.addItemDecoration(
                            VerticalRecyclerViewItemDecoration(
                                    root.resources.getDimensionPixelSize(R.dimen.margin24)
                            )
                    )
                }
            } else {
                // Clearing the adapter keeps a recycled section from showing the previous option's
                // products.
                rvComboProducts.adapter = null
            }
            // The first section gets a 14dp top margin and later ones get 24dp, and both branches
            // set it because views are recycled.
            if (position == 0) {
                val params = contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = Util.dipToPx(holder.itemView.context, 14)
                contentLayout.layoutParams = params
            } else {
                val params = contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = Util.dipToPx(holder.itemView.context, 24)
                contentLayout.layoutParams = params
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding =
                ItemComboOptionBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(binding)
        return viewHolder
    }

    /**
     * The position is the one-based row from the nested adapter, e.g. "1" for its first product,
     * not the section index.
     */
    override fun onItemSelected(position: Int, itemName: Item, title: String, calcEnabled: Boolean) {
        listener.onComboOptionSelected(position.toString(), itemName, title)
    }

    interface IComboOptionsListListener {
        fun onComboOptionSelected(position: String, item: Item, title: String)
    }
}
