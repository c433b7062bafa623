/*
 * Models one card container: its type, optional style, Widget list and Action list.
 */
package com.moengage.cards.core.model

import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.styles.ContainerStyle

import java.util.ArrayList

/**
 * style is nullable; widgetList is a mutable ArrayList.
 */
class Container(
    val id: Long,
    val type: String,
    val style: ContainerStyle?,
    val widgetList: ArrayList<Widget>,
    val action: List<Action>
) {

    override fun toString(): String {
        return "Container(id=$id, type='$type', style=$style, widgetList=$widgetList, action=$action)"
    }
}
