/*
 * One suspending POST sends a JSON profile edit to the caller's URL and parses the reply as a
 * login response.
 */
package com.core.network.apiinterface

import com.core.data.models.login.BaseLoginResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface ProfileService {
	@POST
	suspend fun editProfile(@Body obj: JsonObject?, @HeaderMap map: Map<String?, String?>?, @Url url: String?): BaseLoginResponse?
}
