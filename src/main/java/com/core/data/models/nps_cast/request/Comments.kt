/*
 * Pairs an optional comment with the optional raiseTicket flag; both default to null.
 */
package com.core.data.models.nps_cast.request

data class Comments(val comment: String? = null, val raiseTicket: Boolean? = null)
