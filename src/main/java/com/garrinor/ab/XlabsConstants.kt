/*
 * Declares XlabsConstants, an empty class with no fields or methods.
 */
package com.garrinor.ab

class XlabsConstants {
}
