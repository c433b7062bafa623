/*
 * Adapts a mutable card list to a RecyclerView, handing view types, holder creation and binding to
 * DefaultCardAdapter. Assigning cards triggers no notification, so callers notify afterwards, as
 * CategoryCardsObserver does.
 */
package com.moengage.cards.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.internal.repository.CardsBL
import com.moengage.cards.core.model.Card
import com.moengage.cards.ui.internal.adapter.DefaultCardAdapter
import com.moengage.core.internal.SdkInstanceManager
import kotlin.collections.listOf

class CardListAdapter(
    private val context: Context,
    private val cardAdapter: DefaultCardAdapter
) : RecyclerView.Adapter<ViewHolder>() {

    var cards: MutableList<Card> = ArrayList()

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        val card = cards[position]
        return cardAdapter.getItemViewType(position, card)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]
        cardAdapter.onBindViewHolder(holder, position, card, this)
        // Runs on every bind, including rebinds while scrolling, and only when a default SDK
        // instance exists.
        SdkInstanceManager.defaultInstance?.let {
            // update shown status
            CardsBL(it).onCardShown(context, card)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return cardAdapter.onCreateViewHolder(viewGroup, viewType)
    }

    fun removeCard(carIndex: Int, card: Card) {
        cards.removeAt(carIndex)
        notifyItemRemoved(carIndex)
        // Rebinds the shifted items: removing index 1 of 5 leaves 4, so positions 1 through 3
        // change.
        notifyItemRangeChanged(carIndex, cards.size - carIndex)
        // Without a default SDK instance the card is removed from the list only, not deleted.
        SdkInstanceManager.defaultInstance?.let {
            MoECardHelper.cardHelper.deleteCard(context, it, listOf(card))
        }
    }
}
