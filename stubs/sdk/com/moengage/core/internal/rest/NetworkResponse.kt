/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.rest

/** A response of the MoEngage backend (ResponseSuccess or ResponseFailure). */
interface NetworkResponse
