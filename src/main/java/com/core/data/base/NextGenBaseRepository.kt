/*
 * Wraps three suspend network calls in one stateless object. Each call builds a NextGenCommonApis
 * service through ApiBuilder, puts together headers or query values, and returns the parsed
 * response from an endpoint in NextGenNetworkConstants. The auth and config calls fill their
 * header maps through NextGenNetworkHelper.addHeaders before sending. The UI-elements call sends
 * only an api_key header. No state is shared between calls, so they may run in any order.
 */
package com.core.data.base

import com.core.CoreModuleInitializer
import com.core.data.models.BaseConfigResponse
import com.core.data.models.login.BaseAnonymousAuthResponse
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.network.ApiBuilder
import com.core.network.NextGenNetworkHelper
import com.core.network.apiinterface.nextgen.NextGenCommonApis
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.google.gson.JsonObject

object NextGenBaseRepository {

    suspend fun requestAnonymousAuth(requestBody: JsonObject): BaseAnonymousAuthResponse {
        val service = ApiBuilder.createService(NextGenCommonApis::class.java, false, false) as NextGenCommonApis
        // The header map starts with the API key parameters and is then extended by addHeaders, so
        // both reach the request as its second argument.
        val requestBody1 = NextGenNetworkHelper.getApiKeyParams()
        NextGenNetworkHelper.addHeaders(requestBody1)
        return service.requestAnonymousAuth(requestBody, requestBody1, NextGenNetworkConstants.NextGenApiEndPoints.anonymousAuthUrl)
    }

    suspend fun requestConfigData(): BaseConfigResponse {
        val service = ApiBuilder.createService(NextGenCommonApis::class.java, false, true) as NextGenCommonApis
        val map = HashMap<String, String>()
        NextGenNetworkHelper.addHeaders(map)
        return service.requestConfigData(
            map,
            NextGenNetworkConstants.NextGenApiEndPoints.appConfigUrl,
            // "version" is only sent when app info is available
            buildMap {
                CoreModuleInitializer.getAppInfo()?.let { put("version", it.versionCode.toString()) }
                put("os", "android")
            }
        )
    }

    suspend fun requestLoadUiElements(name: String): BaseUiElementsResponseModel {
        val service = ApiBuilder.createService(NextGenCommonApis::class.java, false, false) as NextGenCommonApis
        // With no app info, api_key is sent as an empty string instead of being left out; category
        // passes the caller's name through unchanged.
        return service.requestLoadUiElements(
            loadUIElementUrl = NextGenNetworkConstants.NextGenApiEndPoints.cmsLoadDataUrl,
            headerMap = mapOf("api_key" to (CoreModuleInitializer.getAppInfo()?.cmsApiKey ?: "")),
            queryMap = mapOf(
                "site" to "poppyctx",
                "platform" to "android",
                "category" to name,
                "lang" to "en"
            )
        )
    }

}
