/*
 * Holds the state of a food row: its template, callbacks, a list of sub-categories and a vertical
 * item decoration for a list of them.
 */
package com.garrinor.npscsat.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.nps_cast.SubCategoryRes
import com.core.data.models.nps_cast.TemplateRes
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.RowItemNpsCsatFoodBinding

class NpsCsatFoodViewHolder(val binding: RowItemNpsCsatFoodBinding) : RecyclerView.ViewHolder(binding.root) {
    var template: TemplateRes? = null
    var callbacks: INpsCsatCallBacks? = null
    val items: ArrayList<SubCategoryRes> = arrayListOf()
    /**
     * Built once per holder; the spacing is read in pixels from the margin32 dimension when the
     * holder is created.
     */
    val itemDecoration: VerticalRecyclerViewItemDecoration = VerticalRecyclerViewItemDecoration(binding.root.context.resources.getDimensionPixelSize(R.dimen.margin32))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
