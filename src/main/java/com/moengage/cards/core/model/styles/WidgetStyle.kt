/*
 * Base widget style with an open backgroundColor that subclasses set through its constructor.
 */
package com.moengage.cards.core.model.styles

open class WidgetStyle(open val backgroundColor: String) {

    override fun toString(): String {
        return "WidgetStyle(backgroundColor='$backgroundColor')"
    }
}
