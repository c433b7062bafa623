/*
 * Binds a pre-order brand row. bind stores the listener, refills items from the template's rating
 * values and sets up the nested brand list with a linear layout, the holder's divider and a
 * PreOrderBrandItemsAdapter. The holder keeps its divider across binds, so a recycled holder can
 * be bound again.
 */
package com.garrinor.npscsat.ui.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.TemplateRes
import com.core.extensions.getContextDrawable
import com.core.itemdecorations.DividerItemDecorator
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemPreOrderBrandBinding
import com.garrinor.npscsat.ui.feature_pre_order.PreOrderBrandItemsAdapter

class PreOrderBrandViewHolder (val binding: RowItemPreOrderBrandBinding):
    RecyclerView.ViewHolder(binding.root) {
    var brandMap: MutableMap<*, *>? = null
    val items: ArrayList<Any?>

    var callbacks: INpsCsatCallBacks? = null
    val dividerDecorator: DividerItemDecorator

    init {
        items = arrayListOf()
        dividerDecorator = DividerItemDecorator(
            binding.root.context.getContextDrawable(R.drawable.nextgen_shape_line_seperator)
        )
    }

    /**
     * Lists the template's brand questions, one per rating entry, and reports how many there are
     * so that submit waits for an answer to each.
     */
    fun bind(templateRes: TemplateRes, listener: INpsCsatCallBacks) {
        callbacks = listener
        items.clear()
        items.addAll(templateRes.ratings.values)
        binding.rvBrands.layoutManager = LinearLayoutManager(binding.root.context)
        // Removing before adding leaves exactly one copy of the divider when a recycled holder is
        // bound again; a second add would draw every divider twice.
        binding.rvBrands.removeItemDecoration(dividerDecorator)
        binding.rvBrands.addItemDecoration(dividerDecorator)
        // The adapter gets its own ArrayList copy, so clearing items on a later bind does not
        // change the list it shows.
        binding.rvBrands.adapter =
            PreOrderBrandItemsAdapter(ArrayList(templateRes.ratings.values), callbacks)
        listener.onNpsScoreSelected(items.size)
    }
}
