/*
 * A Function0 that always returns the fixed fetchCards() "Instance not found" message.
 */
package com.moengage.cards.core

private class MoECardHelperFetchCards1 : Function0<String> {
  override fun invoke(): String = "CardsCore_2.1.0_MoECardHelper fetchCards() : Instance not found"
}
