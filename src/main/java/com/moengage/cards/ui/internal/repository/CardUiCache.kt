package com.moengage.cards.ui.internal.repository

/**
 * The card inbox's per-instance UI state; created when a card's action is first handled.
 */
internal class CardUiCache
