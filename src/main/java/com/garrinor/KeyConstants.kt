/*
 * Declares KeyConstants, an empty class with no fields or methods.
 */
package com.garrinor

class KeyConstants {
}
