/*
 * Declares an empty helper class that has no members or behaviour.
 */
package com.nordano.amplitude.helper.nextgen

class AmpNGOnboardingEventsHelper {

}
