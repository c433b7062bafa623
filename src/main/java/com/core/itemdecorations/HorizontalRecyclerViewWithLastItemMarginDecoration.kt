/*
 * Sets right-side spacing for items in a horizontal list. Every item before the last gets one gap,
 * and the adapter's last item gets its own end margin, for example extra room at the scroll end.
 */
package com.core.itemdecorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HorizontalRecyclerViewWithLastItemMarginDecoration(
    private val itemMargin: Int,
    private val lastItemMargin: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Each item's offset is chosen from its adapter position, not its on-screen index, so the
        // margin stays with the data item when views are recycled.
        val adapterPosition: Int = parent.getChildAdapterPosition(view)
        val itemPos = parent.adapter!!.itemCount - 1
        val lastPos: Int = state.itemCount - 1
        if (lastPos >= 0) {
            // With 5 items, positions 0 to 3 get itemMargin on the right. If the state has no
            // items, lastPos is -1 and no margin is set here.
            if (adapterPosition < lastPos) {
                outRect.right = itemMargin
            }
        }
        // This runs after the check above, so it is the final word for the last adapter position:
        // position 4 of 5 gets lastItemMargin.
        if (adapterPosition == itemPos) {
            outRect.right = lastItemMargin
        }
    }
}
