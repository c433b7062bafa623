/*
 * Data class pairing a card's ids and category with its Template content and MetaData state.
 */
package com.moengage.cards.core.model

/**
 * This class represent the card object.
 */
data class Card(
    val id: Long,
    val cardId: String,
    val category: String,
    val template: Template,
    val metaData: MetaData
) {

    /**
     * Replaces the generated toString; only the string fields are quoted.
     */
    override fun toString(): String {
        return "Card(id=$id, cardId='$cardId', category='$category', template=$template, metaData=$metaData)"
    }
}
