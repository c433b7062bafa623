package com.moengage.cards.ui.internal.adapter

import android.view.ViewGroup
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.ui.adapter.CardListAdapter
import com.moengage.cards.ui.adapter.ViewHolder
import com.moengage.core.internal.model.SdkInstance

/**
 * Draws each card by its template type: BASIC as a basic row, ILLUSTRATION as an illustration row.
 */
class DefaultCardAdapter(private val sdkInstance: SdkInstance) {

    fun getItemViewType(position: Int, card: Card): Int = card.template.templateType.ordinal

    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
        if (viewType == TemplateType.ILLUSTRATION.ordinal) {
            IllustrationViewHolder(sdkInstance, viewGroup)
        } else {
            BasicViewHolder(sdkInstance, viewGroup)
        }

    fun onBindViewHolder(holder: ViewHolder, position: Int, card: Card, cardListAdapter: CardListAdapter) {
        when (holder) {
            is IllustrationViewHolder -> holder.bind(card)
            is BasicViewHolder -> holder.bind(card)
        }
    }
}
