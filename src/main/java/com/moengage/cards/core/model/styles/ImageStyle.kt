/*
 * WidgetStyle subtype adding no fields, only its own toString label.
 */
package com.moengage.cards.core.model.styles

class ImageStyle(backgroundColor: String) : WidgetStyle(backgroundColor) {
    override fun toString(): String {
        return "ImageStyle(backgroundColor='$backgroundColor')"
    }
}
