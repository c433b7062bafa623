/*
 * A Function0 that always returns the fixed getNewCardCountAsync() "instance not found" message.
 */
package com.moengage.cards.core

private class MoECardHelperGetNewCardCountAsync3 : Function0<String> {
  override fun invoke(): String = "CardsCore_2.1.0_MoECardHelper getNewCardCountAsync() : instance not found"
}
