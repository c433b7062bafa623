/*
 * Suspending calls handle anonymous authentication, UI element loading and config fetching. All of
 * them take non-null parameters and declare non-null return types.
 */
package com.core.network.apiinterface.nextgen

import com.core.data.models.BaseConfigResponse
import com.core.data.models.login.BaseAnonymousAuthResponse
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface NextGenCommonApis {
 
	/**
	 * Because the return type is non-null, a successful reply with an empty body raises an
	 * exception instead of returning null.
	 */
	@POST
	suspend fun requestAnonymousAuth(@Body obj: JsonObject,@HeaderMap header: Map<String, String>,@Url url: String) : BaseAnonymousAuthResponse

	/**
	 * The query map entries are appended to the URL as query parameters.
	 */
	@GET
	suspend fun requestLoadUiElements(@Url loadUIElementUrl : String,@HeaderMap headerMap : Map<String, String>, @QueryMap queryMap :Map<String, String> ) : BaseUiElementsResponseModel

	@GET
	suspend fun requestConfigData(@HeaderMap header: Map<String, String>,@Url url: String,@QueryMap queryMap :Map<String, String>) : BaseConfigResponse
}
