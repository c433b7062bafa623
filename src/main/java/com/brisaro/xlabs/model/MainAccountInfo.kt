/*
 * Plain data holder for a single nullable accountId.
 */
package com.brisaro.xlabs.model

data class MainAccountInfo(
    val accountId: String?
)
