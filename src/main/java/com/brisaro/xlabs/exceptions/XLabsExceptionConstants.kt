/*
 * Declares an empty class in the exceptions package, with no members.
 */
package com.brisaro.xlabs.exceptions

class XLabsExceptionConstants
