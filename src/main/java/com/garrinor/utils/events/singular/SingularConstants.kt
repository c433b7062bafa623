/*
 * Event name strings that SingularEventsHelper sends for cart additions and removals.
 */
package com.garrinor.utils.events.singular

object SingularConstants  {

    const val ADD_TO_CART = "add_to_cart"
    const val REMOVE_FROM_CART = "remove_from_cart"

}
