package com.core.itemdecorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Space to the right of and below every cell of a grid. */
class GridRecyclerViewItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalSpace
        outRect.bottom = verticalSpace
    }
}
