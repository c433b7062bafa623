/*
 * Fixed keys for finding the stored experiment, variation, variable and cached response.
 */
package com.brisaro.xlabs

const val AMPLITUDE_EXPERIMENT_ID = "66cd5053-69d0-4f5a-bb4b-9745efab0a8f"
const val AMPLITUDE_VARIATION_NAME = "onboarding_autootp1"
const val AMPLITUDE_CHILD_KEY = "amplitude_key"
const val XLABS_RESPONSE_DATA = "XlabsResponseData"

class Constants {

}
