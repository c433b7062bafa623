/*
 * Wraps a card list together with the account metadata that BaseData holds.
 */
package com.moengage.cards.core.model

import com.moengage.core.model.AccountMeta
import com.moengage.core.model.BaseData

/**
 * meta is stored by BaseData and read back as accountMeta.
 */
class CardData(
    meta: AccountMeta, val cards: List<Card>
) : BaseData(accountMeta = meta) {

    override fun toString(): String {
        return "CardData(accountMeta=$accountMeta, cards=$cards)"
    }
}
