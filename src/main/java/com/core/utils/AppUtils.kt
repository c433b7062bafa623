/*
 * Returns true only when the config's isMoengageEnables flag is present and false. A null config,
 * analytics section or flag yields false.
 */
package com.core.utils

import com.core.preferances.getConfigResponse

object AppUtils {

    fun isNonMoengageAnalyticsEnabled(): Boolean {
        return getConfigResponse()?.analytics?.isMoengageEnables?.not() == true
    }
}
