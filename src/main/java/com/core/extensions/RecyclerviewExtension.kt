package com.core.extensions

import androidx.recyclerview.widget.RecyclerView

// Returns the first attached view holder with the given view type, or null
fun findViewHolderByType(viewType: Int, recyclerView: RecyclerView): RecyclerView.ViewHolder? {
    (0 until recyclerView.childCount).map {
        // Only attached children are scanned, so off-screen holders are never found. The first
        // match in child order is returned.
        if (recyclerView.getChildViewHolder(recyclerView.getChildAt(it)).itemViewType == viewType) {
            return recyclerView.getChildViewHolder(recyclerView.getChildAt(it))
        }
    }
    return null
}
