/*
 * Draws a divider drawable across the full padded width of the list, just below each visible child
 * except the last one, so no line appears after the final visible row.
 */
package com.core.itemdecorations

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecorator(val divider: Drawable?) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        // Subtracting 2 makes the inclusive range stop one short of the last child: with 4
        // children, i runs 0 to 2. With 0 or 1 children the range is empty and nothing is drawn.
        val childCount: Int = parent.childCount - 2
        for (i in 0..childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider's top edge sits at the child's bottom plus its bottom margin. Its height
            // is the drawable's intrinsic height, so that margin must leave room for it.
            val top = child.bottom + params.bottomMargin
            val bottom: Int = divider?.intrinsicHeight!! + top
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
