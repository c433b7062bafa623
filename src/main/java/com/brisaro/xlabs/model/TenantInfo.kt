/*
 * Plain data holder for a single nullable tenantId.
 */
package com.brisaro.xlabs.model

data class TenantInfo(
    val tenantId: String?
)
