/*
 * Copies a card's category and meta data into event properties, the category under the name
 * moe_card_category.
 */
package com.moengage.cards.core.internal

import com.moengage.cards.core.model.Card
import com.moengage.core.Properties

internal fun addCardProperties(card: Card, properties: Properties) {
    addMetadataProperties(card.metaData.metaData, card.category, properties)
}

internal fun addMetadataProperties(
    metaData: Map<String, Any>,
    category: String,
    properties: Properties
) {
    properties.apply {
        add(category, "moe_card_category")
        // Runs after the category is added; each meta entry is added with its own key as the
        // property name.
        metaData.forEach { (key, value) -> add(value, key) }
    }
}
