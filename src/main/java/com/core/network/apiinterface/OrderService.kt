/*
 * Suspending Retrofit calls cover order history, tracking and dynamic ETA. Every call except the
 * ETA POST is a GET driven only by the caller's URL, and getOrdersNew also adds query parameters.
 * Several tracking methods return TrackOrderResponse, so the URL passed decides which data comes
 * back.
 */
package com.core.network.apiinterface

import com.core.data.models.DynamicEtaRequest
import com.core.data.models.TrackOrderMapResponse
import com.core.data.models.dynamicetaa.DynamicEtaResponse
import com.core.data.models.orders.OrderHistoryResponse
import com.core.data.models.orders.TrackOrderResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit generates the implementation at runtime; the methods keep no state between calls, so
 * they can be called in any order.
 */
interface OrderService {

	/**
	 * A non-2xx reply throws an HttpException instead of returning null.
	 */
	@GET
	suspend fun getRecentOrders(@HeaderMap headerMap : Map<String, String>? , @Url  url : String? ) : OrderHistoryResponse?

	@GET
	suspend fun getOrders(@HeaderMap headerMap : Map<String, String>? , @Url  url : String? ) :OrderHistoryResponse?

	@GET
	suspend fun getOrdersNew(@HeaderMap headerMap : Map<String, String>? , @Url  url : String?,@QueryMap queryParams: Map<String, String> ) : OrderHistoryResponse?

	@GET
	suspend fun getTrackOrderMapUrl(@HeaderMap headerMap : Map<String, String>? , @Url  url : String? ) : TrackOrderMapResponse?

	@GET
	suspend fun getTrackOrderStatus(@HeaderMap headerMap : Map<String, String>? , @Url  url : String? ): TrackOrderResponse?

	@GET
	suspend fun getOrderStatus(@HeaderMap headerMap : Map<String, String>? , @Url  url : String?) : TrackOrderResponse?

	@GET
	suspend fun trackOrder(@HeaderMap headerMap : Map<String, String>? , @Url  url : String? ) : TrackOrderResponse?

	@POST
	suspend fun getDynamicEta(@Body  body: DynamicEtaRequest?, @HeaderMap headers: Map<String, String>?, @Url url: String?): DynamicEtaResponse?

}
