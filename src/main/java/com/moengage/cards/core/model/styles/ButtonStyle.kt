/*
 * WidgetStyle subtype adding a font size; the colour goes to the base class.
 */
package com.moengage.cards.core.model.styles

class ButtonStyle(backgroundColor: String, val fontSize: Int) :
    WidgetStyle(backgroundColor = backgroundColor) {
    override fun toString(): String {
        return "ButtonStyle(fontSize=$fontSize, backgroundColor=$backgroundColor)"
    }
}
