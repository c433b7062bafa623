/*
 * Supplies the fixed onAppBackground log message as a lazy message lambda.
 */
package com.moengage.cards.core.internal

internal object CardModuleManagerOnAppBackgroundLog : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardModuleManager onAppBackground() : "
    }
}
