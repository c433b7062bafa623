/*
 * One experiment entry: its variation and variables, plus child campaigns keyed by name.
 */
package com.brisaro.xlabs.model

import java.io.Serializable

data class ExperimentDetails(
    val variableList: List<Variable>?,
    val variation: Variation?,
    val childCampaignsVariationResponse: Map<String, ChildCampaigns>?
): Serializable
