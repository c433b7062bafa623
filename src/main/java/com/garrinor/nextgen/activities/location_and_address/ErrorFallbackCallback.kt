/*
 * Loads bundled UI element JSON from assets when the UI elements request fails, and hands the
 * parsed model to the activity. The incoming value is ignored; only the activity's flow mode picks
 * the asset.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.extensions.readAssetAsString
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.gson.reflect.TypeToken

/**
 * Fallback for UI elements API failures.
 */
class ErrorFallbackCallback(private val activity: NextGenSetDeliveryLocationActivity) :
    Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        // For example, flow mode "map-delivery-type" reads deliverymapuielements.json, and any
        // other value reads addeditaddressuielements.json.
        val fileName = when (activity.flowMode) {
            "map-delivery-type" -> "deliverymapuielements.json"
            else -> "addeditaddressuielements.json"
        }
        val json = activity.readAssetAsString(fileName)
        // If the asset yields null or empty text, or parsing yields null, nothing is set on the
        // activity.
        if (!json.isNullOrEmpty()) {
            val response = RuntimeUtils.parseJsonToType(
                json,
                object : TypeToken<BaseUiElementsResponseModel>() {}.type
            ) as BaseUiElementsResponseModel?
            response?.let { activity.setUIElements(it) }
        }
    }
}
