/*
 * Declares an empty listener type with no methods of its own.
 */
package com.moengage.cards.ui.listener

interface OnCardClickListener
