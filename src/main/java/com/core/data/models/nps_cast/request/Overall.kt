/*
 * Holds a single overall rating, which is 0 when not given.
 */
package com.core.data.models.nps_cast.request

data class Overall(val rating: Int = 0)
