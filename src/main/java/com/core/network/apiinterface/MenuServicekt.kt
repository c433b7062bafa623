/*
 * Suspending Retrofit calls fetch menu data by GET and discount campaign data by POST, with the
 * headers and full URL supplied on each call.
 */
package com.core.network.apiinterface

import com.core.data.models.menu.DiscountCampaignResponse
import com.core.data.models.menu.MenuBaseModel
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Tag
import retrofit2.http.Url

interface MenuServicekt {

	/**
	 * The tag string is attached to the request for interceptors to read; an HTTP error status
	 * throws instead of returning.
	 */
	@GET
	suspend fun getMenuData(@HeaderMap headerMap : Map<String,String>? , @Url  url : String? , @Tag obj : String ) : MenuBaseModel?

	@POST
	suspend fun getDiscountCampaignData(@HeaderMap headerMap : Map<String,String>? , @Url  url : String? ,@Body obj : JsonObject, @Tag id : String ) : DiscountCampaignResponse?
}
