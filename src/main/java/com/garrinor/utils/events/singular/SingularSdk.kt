/*
 * Declares the class SingularSdk with no body, members or constructor parameters.
 */
package com.garrinor.utils.events.singular

class SingularSdk
