/*
 * Declares AppLogBuilder, an empty class with no members or behavior.
 */
package com.core.utils

class AppLogBuilder
