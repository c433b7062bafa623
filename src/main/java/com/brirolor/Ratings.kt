/*
 * Ratings run from worst to best after EMPTY, so VERY_BAD has ordinal 1.
 */
package com.brirolor

enum class Ratings {
    EMPTY, VERY_BAD, BAD, AVERAGE, GOOD, AWESOME
}
