package com.moengage.cards.core.internal.repository.local

/**
 * The order must match the fixed indexes in cardModelFromCursor, from 0 = "_id" to 11 =
 * "priority".
 */
val cardColumns = arrayOf(
    "_id",
    "card_id",
    "category",
    "campaign_state",
    "visibility_status",
    "last_updated_time",
    "campaign_payload",
    "is_pinned",
    "deletion_time",
    "is_new_card",
    "is_deleted",
    "priority"
)
