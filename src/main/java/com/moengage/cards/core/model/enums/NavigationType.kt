package com.moengage.cards.core.model.enums

/**
 * In ActionHandler's order: a URL opened with a view intent, a URL in the in-app web view, an
 * activity named by its class.
 */
enum class NavigationType {
    DEEP_LINKING, RICH_LANDING, SCREEN_NAME
}
