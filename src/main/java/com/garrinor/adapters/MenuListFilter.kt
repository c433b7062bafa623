package com.garrinor.adapters

import android.widget.Filter
import com.core.data.models.menu.MenuProducts

/**
 * Filters the menu list of [MenuListAdapter] by product tag; an empty
 * constraint restores the full menu list.
 */
class MenuListFilter(private val adapter: MenuListAdapter) : Filter() {

    /**
     * Filter calls this off the main thread. adapter.items is assigned only in
     * publishResults.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {

        val items =
            if (constraint.toString().isEmpty()) adapter.menuItems as ArrayList<MenuProducts>
            else {
                val filtered = ArrayList<MenuProducts>()
                for (product in adapter.menuItems!!) {
                    // a product is added once for every matching tag
                    product.productTags?.forEach { x -> if (x == constraint.toString()) filtered.add(product) }
                }
                filtered
            }

        return FilterResults().also {
            it.values = items
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

        adapter.items = results?.values as? ArrayList<MenuProducts>
        adapter.notifyDataSetChanged()

        // After the redraw, the listener gets the new row count, which is zero when no tag
        // matched, plus the adapter's sourceType.
        adapter.menuClickListener?.onOptionClicked(adapter.items!!.size, adapter.sourceType.orEmpty())
    }
}
