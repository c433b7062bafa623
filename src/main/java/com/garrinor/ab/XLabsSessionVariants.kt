/*
 * Holds the onboarding variant name cached in memory per process.
 */
package com.garrinor.ab

object XLabsSessionVariants {
    var onBoardingVariant: String? = null
}
