/*
 * Pairs optional nps and csat requests of one shared type, and either may stay null.
 */
package com.core.data.models.nps_cast.request

data class SubmitRequest(
    val nps: NpsOrCsatRequest? = null,
    val csat: NpsOrCsatRequest? = null
)
