/*
 * Public entry point. fetchVariants needs XLabsCore.context to be set and needs an active Wi-Fi,
 * cellular or Ethernet network; it then starts the request, and VariantsCallback caches the
 * response. The two getters read whatever response storage holds. They take the entry under
 * AMPLITUDE_EXPERIMENT_ID, then use either a parent experiment keyed AMPLITUDE_VARIATION_NAME or a
 * child campaign with that name. Both getters return null when storage holds no matching data.
 */
package com.brisaro.xlabs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brisaro.xlabs.configrations.XLabsConfig
import com.brisaro.xlabs.exceptions.XLabsException
import com.brisaro.xlabs.listener.XLabsStatusListener
import com.brisaro.xlabs.model.ExperimentDetails
import com.brisaro.xlabs.rest.NetworkManager
import com.brisaro.xlabs.storage.StorageManager
import com.brisaro.xlabs.utils.LogManager
import com.brisaro.xlabs.utils.XLabsUtils

object XLabs {
    /**
     * A missing context or network throws an exception instead of calling listener.onFailure; only
     * request outcomes reach the listener.
     */
    @Throws(XLabsException::class)
    fun fetchVariants(
        xlabs_config: XLabsConfig,
        listener: XLabsStatusListener,
        deviceId: String,
        customerGuid: String?,
        platform: String,
        appVersion: String,
    ) {
        val xlabsCore = XLabsCore.getInstance()
        val context =
            xlabsCore.context ?: throw XLabsException("Xlabs is not initialized. Call initialize() first.")

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts as connected only if an active network exists and reports one of the three
        // transports; a missing network or null capabilities gives false.
        val isConnected = connectivityManager.let { connMgr ->
            val network = connMgr.activeNetwork ?: return@let false
            val capabilities = connMgr.getNetworkCapabilities(network)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        }

        if (isConnected) {
            // For example, platform "phone" and appVersion "2.1" give "ANDROID-phone-2.1";
            // appVersion is also passed separately.
            val xlabPlatform = "ANDROID-$platform-$appVersion"

            NetworkManager.fetchVariants(xlabs_config, deviceId, customerGuid, xlabPlatform, appVersion, VariantsCallback(listener))

        } else {
            throw XLabsException("No Internet Available")
        }
    }

    /**
     * Returns the chosen variation's name, or null if there is no data, no entry for the
     * experiment id, or no matching variation.
     */
    fun getVariationName(): String? {
        XLabsUtils.checkConfiguration()
        // Makes sure the core instance exists
        XLabsCore.getInstance()
        val storageManager = StorageManager.getInstance()
        val data = storageManager.loadCampaignData()

        val variableData: Map<String, ExperimentDetails>? =
            data?.variationResponse?.get(AMPLITUDE_EXPERIMENT_ID)

        var buttonText: String? = null
        if (variableData != null) {
            // Only the first entry is checked, and only when its key equals
            // AMPLITUDE_VARIATION_NAME. For example, entries {"other", AMPLITUDE_VARIATION_NAME}
            // skip the parent and go to the child search.
            val parentExperiment = variableData.entries
                .firstOrNull()
                ?.takeIf { (experimentKey, _) -> experimentKey == AMPLITUDE_VARIATION_NAME }

            val parentVariation = parentExperiment?.value?.variation

            if (parentVariation != null) {
                LogManager.log("Variation Name: ${parentVariation.name}")
                buttonText = parentVariation.name
            } else {
                // Fallback: takes the first entry that has a non-empty child map and looks up
                // AMPLITUDE_VARIATION_NAME only there; children of later entries are never
                // searched.
                val child =
                    variableData.entries
                        .firstOrNull { (_, experimentDetails) ->
                            !experimentDetails.childCampaignsVariationResponse.isNullOrEmpty()
                        }
                        ?.value?.childCampaignsVariationResponse
                        ?.get(AMPLITUDE_VARIATION_NAME)

                child?.variation?.let {
                    LogManager.log("Variation Name: ${it.name}")
                    buttonText = it.name
                }
            }
        }
        return buttonText
    }

    /**
     * Same lookup as getVariationName, but returns the value of the variable keyed
     * AMPLITUDE_CHILD_KEY.
     */
    fun getAmplitudeKey(): String? {
        XLabsUtils.checkConfiguration()
        // Makes sure the core instance exists
        XLabsCore.getInstance()
        val storageManager = StorageManager.getInstance()
        val data = storageManager.loadCampaignData()

        val variableData: Map<String, ExperimentDetails>? =
            data?.variationResponse?.get(AMPLITUDE_EXPERIMENT_ID)

        var buttonText: String? = null
        if (variableData != null) {
            val parentExperiment = variableData.entries
                .firstOrNull()
                ?.takeIf { (experimentKey, _) -> experimentKey == AMPLITUDE_VARIATION_NAME }

             val parentVariable = parentExperiment?.value?.variableList

            // A non-null parent list blocks the child fallback even when it lacks
            // AMPLITUDE_CHILD_KEY, so the result is then null.
            if (parentVariable != null) {
                buttonText = parentVariable.find { it.key == AMPLITUDE_CHILD_KEY }?.value
                LogManager.log("Amplitude Value: $buttonText")
            } else {
                 val child =
                    variableData.entries
                        .firstOrNull { (_, experimentDetails) ->
                            !experimentDetails.childCampaignsVariationResponse.isNullOrEmpty()
                        }
                        ?.value?.childCampaignsVariationResponse
                        ?.get(AMPLITUDE_VARIATION_NAME)

                child?.let {
                     child.variableList?.let {
                         buttonText =  it.find { variable -> variable.key == AMPLITUDE_CHILD_KEY }?.value
                         LogManager.log("Amplitude Value: $buttonText")
                     }
                }
            }
        }

        return buttonText
    }
}
