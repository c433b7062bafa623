/*
 * Lays out tabs so they share the display width equally. Each measure pass raises every tab's
 * minimum width to the display width divided by the tab count. TabLayout then measures as usual.
 */
package com.moengage.cards.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.Keep
import com.google.android.material.tabs.TabLayout
import com.moengage.core.internal.logger.Logger

@Keep
class MoETabLayout : TabLayout {

    private val tag = "CardsUI_2.2.0_MoETabLayout"

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context) : super(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // Expects the first child to be the ViewGroup that holds the tabs; a missing child or
            // another type throws and is logged below.
            val tabs = getChildAt(0) as ViewGroup
            val tabCount = tabs.childCount
            // Skipping zero tabs avoids dividing by zero.
            if (tabCount != 0) {
                val metrics = context.resources.displayMetrics
                // For example, a 1080 px display with 4 tabs gives 270 each; integer division
                // drops any remainder.
                val childWidth = metrics.widthPixels / tabCount
                for (index in 0 until tabCount) {
                    val view = tabs.getChildAt(index)
                    view.minimumWidth = childWidth
                }
            }
        } catch (e: Exception) {
            Logger.print(1, e) { "$tag onMeasure() : " }
        }
        // Runs after the minimums are set, even when setting them failed, so this pass already
        // uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
