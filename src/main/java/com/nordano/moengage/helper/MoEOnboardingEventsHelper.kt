/*
 * Declares an empty object with no members.
 */
package com.nordano.moengage.helper

object MoEOnboardingEventsHelper
