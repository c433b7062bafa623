/*
 * Holds a container background colour; it does not extend WidgetStyle.
 */
package com.moengage.cards.core.model.styles

class ContainerStyle(val backgroundColor: String) {

    override fun toString(): String {
        return "ContainerStyle(backgroundColor='$backgroundColor')"
    }
}
