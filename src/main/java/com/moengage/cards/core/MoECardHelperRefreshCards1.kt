/*
 * A Function0 that always returns the fixed onRefresh() "Instance not found" message.
 */
package com.moengage.cards.core

private class MoECardHelperRefreshCards1 : Function0<String> {
  override fun invoke(): String = "CardsCore_2.1.0_MoECardHelper onRefresh() : Instance not found"
}
