/*
 * Carries no fields; toString always returns the same fixed text.
 */
package com.moengage.cards.core.model

class CardInfo {

    override fun toString(): String {
        return "CardInfo(accountMeta=null, categories=null, shouldShowAllTab=false, cards=null)"
    }
}
