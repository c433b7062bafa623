/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.exception

class NetworkRequestDisabledException(message: String) : Exception(message)
