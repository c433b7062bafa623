/*
 * Supplies the fixed cards module initialisation log message as a lazy message lambda.
 */
package com.moengage.cards.core.internal

internal object CardModuleManagerInitialiseLog : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardModuleManager initialiseModule() : Initialising Cards module"
    }
}
