/*
 * A Function0 that always returns the fixed getUnClickedCardCountAsync() "Instance not found"
 * message.
 */
package com.moengage.cards.core

private class MoECardHelperGetUnClickedCardCountAsync3 : Function0<String> {
  override fun invoke(): String = "CardsCore_2.1.0_MoECardHelper getUnClickedCardCountAsync() : Instance not found"
}
