/*
 * Lists the onboarding variants; toString returns the XLabs variation name, not the enum name.
 */
package com.garrinor.ab

class XLabsState {
    enum class OnBoarding(var value: String) {
        CONTROL("control"),
        NA("NA"),
        VARIANT_AUTO_OTP("auto_otp");

        override fun toString(): String {
            return value
        }
    }
}
