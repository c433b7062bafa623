/*
 * Passes a token to the Singular SDK behind a guard call, catching any RuntimeException instead of
 * letting it propagate.
 */
package com.garrinor.utils.events.singular

import com.singular.sdk.Singular

object SingularPropertiesHelper {

    fun setGlobalProperty(token: String) {
        try {
            if (Singular.e()) {
                Singular.b.g(token)
            }
        }
        catch (e: RuntimeException) {
            Singular.f(e)
            Singular.a.b("Exception", e)
        }
    }

}
