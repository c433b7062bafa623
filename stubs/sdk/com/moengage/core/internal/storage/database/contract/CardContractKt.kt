/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.storage.database.contract

/** The CARDS table: a is its columns, in the order the cards module reads them. */
object CardContractKt {
    @JvmField
    val a = arrayOf(
        "_id", "card_id", "category", "campaign_state", "visibility_status", "last_updated_time",
        "campaign_payload", "is_pinned", "deletion_time", "is_new_card", "is_deleted", "priority"
    )

    const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS CARDS (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "card_id TEXT, category TEXT, campaign_state TEXT, visibility_status TEXT, " +
        "last_updated_time INTEGER, campaign_payload TEXT, is_pinned INTEGER DEFAULT 0, " +
        "deletion_time INTEGER DEFAULT -1, is_new_card INTEGER DEFAULT 0, is_deleted INTEGER DEFAULT 0, " +
        "priority INTEGER DEFAULT 0)"
}
