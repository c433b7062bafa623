package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.Container
import com.moengage.cards.core.model.Widget
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.core.model.styles.ButtonStyle
import com.moengage.cards.core.model.styles.TextStyle
import com.moengage.cards.ui.internal.ActionHandler
import com.moengage.cards.ui.internal.ImageLoader
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension

/**
 * Builds a card's views from its template: each container is a vertical block of its widgets
 * (text, image, button); a tap on a widget or a container runs its actions.
 */
internal object CardViews {

    fun row(context: Context, horizontal: Boolean): LinearLayout = LinearLayout(context).apply {
        orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun color(value: String?): Int? = try {
        if (value.isNullOrEmpty()) null else Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** The container's widgets as views; onWidget gets the widget and its view when tapped. */
    fun containerView(
        sdkInstance: SdkInstance, parent: LinearLayout, container: Container, card: Card, loader: ImageLoader,
        onWidget: (Widget, View) -> Unit, onContainer: (View) -> Unit
    ): LinearLayout {
        val context = parent.context
        val block = row(context, false)
        color(container.style?.backgroundColor)?.let { block.setBackgroundColor(it) }
        for (widget in container.widgetList) {
            val view: View = when (widget.widgetType) {
                WidgetType.TEXT -> TextView(context).apply {
                    text = Html.fromHtml(widget.content, Html.FROM_HTML_MODE_COMPACT)
                    (widget.style as? TextStyle)?.fontSize?.takeIf { it > 0 }?.let { textSize = it.toFloat() }
                }
                WidgetType.BUTTON -> Button(context).apply {
                    text = Html.fromHtml(widget.content, Html.FROM_HTML_MODE_COMPACT)
                    (widget.style as? ButtonStyle)?.fontSize?.takeIf { it > 0 }?.let { textSize = it.toFloat() }
                }
                WidgetType.IMAGE -> ImageView(context).apply {
                    adjustViewBounds = true
                    val dimension = ViewDimension(parent.width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    loader.executor.submit(loader.AsyncImageLoader(context, widget.content, this, dimension, card.cardId) { view, bitmap, _ ->
                        GlobalResources.mainThread.post { view.setImageBitmap(bitmap) }
                    })
                }
            }
            color(widget.style?.backgroundColor)?.let { view.setBackgroundColor(it) }
            if (widget.actionList.isNotEmpty()) view.setOnClickListener { onWidget(widget, it) }
            block.addView(view)
        }
        if (container.action.isNotEmpty()) block.setOnClickListener { onContainer(it) }
        return block
    }

    /** Runs the actions of a tapped widget or container on the activity showing the inbox. */
    fun perform(sdkInstance: SdkInstance, activity: Activity?, actions: List<com.moengage.cards.core.model.action.Action>, card: Card?, position: Int) {
        if (activity == null || card == null) return
        ActionHandler(sdkInstance).onActionPerformed(activity, actions, card, position)
    }
}
