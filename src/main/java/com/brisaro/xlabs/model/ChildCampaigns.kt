/*
 * Child campaign holding the variation and variables that the getters fall back to.
 */
package com.brisaro.xlabs.model

import java.io.Serializable

data class ChildCampaigns(
    val variableList: List<Variable>?,
    val variation: Variation?
): Serializable
