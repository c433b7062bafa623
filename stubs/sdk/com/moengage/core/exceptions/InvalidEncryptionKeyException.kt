/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.exceptions

class InvalidEncryptionKeyException(message: String? = null) : Exception(message)
