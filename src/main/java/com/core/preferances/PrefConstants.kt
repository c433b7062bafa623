/*
 * Declares an empty class with no fields, methods or constants.
 */
package com.core.preferances

class PrefConstants
