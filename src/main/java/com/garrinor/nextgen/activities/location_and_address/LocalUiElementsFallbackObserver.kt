/*
 * Applies UI elements from the bundled asset searchuielements.json and ignores the emitted value
 * itself. The JSON is parsed through a Gson TypeToken. A missing or empty asset, or a null parse
 * result, leaves the UI unchanged.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.extensions.readAssetAsString
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.gson.reflect.TypeToken

/**
 * Observer for local UI elements fallback when API fails
 */
class LocalUiElementsFallbackObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        val jsonData = activity.readAssetAsString("searchuielements.json")
        if (!jsonData.isNullOrEmpty()) {
            val data = RuntimeUtils.parseJsonToType(
                jsonData,
                object : TypeToken<BaseUiElementsResponseModel>() {}.type
            ) as BaseUiElementsResponseModel?
            if (data != null) {
                activity.setUIElements(data)
            }
        }
    }
}
