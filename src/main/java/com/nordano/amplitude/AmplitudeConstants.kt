/*
 * Declares AmplitudeConstants as a class with no members or behavior.
 */
package com.nordano.amplitude

class AmplitudeConstants
