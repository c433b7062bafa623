package com.moengage.cards.core.model.enums

enum class ActionType {
    NAVIGATE
}
