package com.moengage.cards.core.model.enums

/**
 * The card layouts the inbox can draw.
 */
enum class TemplateType {
    BASIC, ILLUSTRATION
}
