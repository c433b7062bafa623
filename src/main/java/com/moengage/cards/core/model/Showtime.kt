/*
 * Holds a start time and an end time as plain strings.
 */
package com.moengage.cards.core.model

class Showtime(val startTime: String, val endTime: String) {

    override fun toString(): String {
        return "Showtime(startTime='$startTime', endTime='$endTime')"
    }
}
