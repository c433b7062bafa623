/*
 * Declares an empty class that has no members or behaviour.
 */
package com.nordano.moengage

class MoengageSdk {
}
