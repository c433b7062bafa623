package com.moengage.cards.core.model

/**
 * A campaign's "status"; only SHOW cards are listed.
 */
enum class VisibilityStatus {
    SHOW, HIDE
}
