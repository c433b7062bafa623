/*
 * Throws XLabsException when StringUtils.isBlank reports either the campaign key or the workspace
 * id blank.
 */
package com.brisaro.xlabs.utils

import com.brisaro.xlabs.exceptions.XLabsException

internal object XLabsUtils {

    fun checkConfiguration()  {
        // The key is checked first, so its message wins if both are blank.
        if(StringUtils.isBlank("YOUR_CAMPAIGN_KEY")) {
            throw XLabsException("Campaign Key is empty")
        }
        if(StringUtils.isBlank("YOUR_WORKSPACE_ID")) {
            throw XLabsException("Workspace Id is empty")
        }
    }
}
