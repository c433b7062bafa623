/*
 * Base type pairing an ActionType with a string value; the getters are open so that subclasses can
 * supply their own.
 */
package com.moengage.cards.core.model.action

import com.moengage.cards.core.model.enums.ActionType

open class Action(
    private val actionType: ActionType,
    private val value: String
) {

    open fun getActionType(): ActionType {
        return actionType
    }

    open fun getValue(): String {
        return value
    }

    /**
     * Reads through the getters, so subclass overrides show here.
     */
    override fun toString(): String {
        return "Action(actionType=${getActionType()}, value='${getValue()}')"
    }
}
