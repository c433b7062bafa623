/*
 * Handles the result of a variants request. On success it stores the response on the storage
 * singleton, both in memory and as JSON in preferences, and then notifies the listener. On failure
 * it only notifies the listener.
 */
package com.brisaro.xlabs

import com.brisaro.xlabs.listener.XLabsStatusListener
import com.brisaro.xlabs.model.XlabsResponse
import com.brisaro.xlabs.rest.NetworkManager
import com.brisaro.xlabs.storage.StorageManager
import com.brisaro.xlabs.utils.GsonProvider
import com.brisaro.xlabs.utils.LogManager

class VariantsCallback(private val listener: XLabsStatusListener?): NetworkManager.NetworkCallback<XlabsResponse> {
    override fun onSuccess(response: XlabsResponse) {
        LogManager.log("Response: $response")
        StorageManager.getInstance().apply {
            // campaignData is set before the preferences write, so in-memory readers see the
            // response first.
            campaignData = response
            preferences.edit().putString(
                XLABS_RESPONSE_DATA,
                GsonProvider.gson.value.toJson(response)
            ).apply()
            LogManager.log("Data Saved in Pref: $response")
        }
        listener?.onSuccess()
    }

    override fun onFailure(errorMessage: String) {
        // errorMessage is not passed on; the listener learns only that the request failed.
        listener?.onFailure()
    }
}
