package com.garrinor.npscsat.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.core.extensions.getContextDrawable
import com.core.itemdecorations.DividerItemDecorator
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemPreOrderBrandBinding

/**
 * Row holder for pre-order brands. Its divider drawable is resolved once, from the row's own
 * context, when the holder is built.
 */
class PreOrderBrandViewHolder (val binding: RowItemPreOrderBrandBinding):
    RecyclerView.ViewHolder(binding.root) {
    var brandMap: MutableMap<*, *>? = null
    val items: ArrayList<Any?>

    var callbacks: INpsCsatCallBacks? = null
    val dividerDecorator: DividerItemDecorator

    init {
        items = arrayListOf()
        dividerDecorator = DividerItemDecorator(
            getContextDrawable(binding.root.context, R.drawable.nextgen_shape_line_seperator)
        )
    }
}
