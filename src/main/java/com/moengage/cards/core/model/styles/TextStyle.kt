/*
 * WidgetStyle subtype adding a font size; toString prints the colour first, unlike ButtonStyle.
 */
package com.moengage.cards.core.model.styles

class TextStyle(backgroundColor: String, val fontSize: Int) :
    WidgetStyle(backgroundColor = backgroundColor) {
    override fun toString(): String {
        return "TextStyle(backgroundColor='$backgroundColor', fontSize=$fontSize)"
    }
}
