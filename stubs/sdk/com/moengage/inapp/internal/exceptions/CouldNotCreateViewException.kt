/* Stand-in for the MoEngage SDK's in-app module (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.inapp.internal.exceptions

class CouldNotCreateViewException(message: String) : Exception(message)
