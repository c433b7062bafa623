/*
 * Declares an empty class that has no members or constants.
 */
package com.nordano.moengage

class MoengageConstants {
}
