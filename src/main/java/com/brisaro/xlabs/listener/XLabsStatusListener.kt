/*
 * Callback told whether a variants request succeeded; neither method receives any details.
 */
package com.brisaro.xlabs.listener

interface XLabsStatusListener {
    fun onSuccess()
    fun onFailure()
}
