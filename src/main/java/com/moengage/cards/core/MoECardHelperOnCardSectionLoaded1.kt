/*
 * A Function0 that always returns the fixed onInboxOpen() "Instance not found" message.
 */
package com.moengage.cards.core

private class MoECardHelperOnCardSectionLoaded1 : Function0<String> {
  override fun invoke(): String = "CardsCore_2.1.0_MoECardHelper onInboxOpen() : Instance not found"
}
