package com.brisaro.xlabs.model

/**
 * The A/B service's answer, kept as JSON under XLABS_RESPONSE_DATA. variationResponse maps an
 * experiment id to its experiment keys and their details.
 */
data class XlabsResponse(
    val mainAccountInfo: MainAccountInfo?,
    val tenantInfo: TenantInfo?,
    val variationResponse: Map<String, Map<String, ExperimentDetails>>?
)
