package com.moengage.cards.core.model.enums

enum class WidgetType {
    IMAGE, TEXT, BUTTON
}
