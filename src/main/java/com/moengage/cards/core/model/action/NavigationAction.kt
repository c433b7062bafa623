/*
 * Action subtype adding a NavigationType and a key-value map. It passes its type and value to
 * Action and also keeps private copies, which the overridden getters return; both hold the same
 * values.
 */
package com.moengage.cards.core.model.action

import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType

class NavigationAction(
    private val actionType2: ActionType,
    private val value2: String,
    val navigationType: NavigationType,
    val kvPair: Map<String, Any>
) : Action(actionType2, value2) {

    override fun getActionType(): ActionType {
        return actionType2
    }

    override fun getValue(): String {
        return value2
    }

    override fun toString(): String {
        return "NavigationAction(actionType=$actionType2, value='$value2', navigationType=$navigationType, kvPair=$kvPair)"
    }
}
