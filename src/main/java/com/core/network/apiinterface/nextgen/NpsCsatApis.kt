/*
 * Suspending calls handle NPS/CSAT feedback. GETs load the feedback and pre-order templates, a
 * POST submits feedback, a PUT updates it, and a separate POST submits pre-order feedback. The
 * request bodies are typed objects that the converter serializes.
 */
package com.core.network.apiinterface.nextgen

import com.core.data.models.nps_cast.FeedbackTemplate
import com.core.data.models.nps_cast.NpsCsatSubmitResponseModel
import com.core.data.models.nps_cast.NpsCsatTemplateResponseModel
import com.core.data.models.nps_cast.PreOrderSubmitResponseModel
import com.core.data.models.nps_cast.request.PreOrderSubmitRequest
import com.core.data.models.nps_cast.request.SubmitRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Submit and update take the same SubmitRequest and return the same model, and they differ only in
 * the HTTP method.
 */
interface NpsCsatApis {

    @GET
    suspend fun requestNpsCsatTemplate(@HeaderMap header: Map<String, String>, @Url url: String,
                                       @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): NpsCsatTemplateResponseModel?

    @POST
    suspend fun requestSubmitFeedBack(@HeaderMap headerMap: Map<String, String>, @Url url: String, @Body submitRequest: SubmitRequest): NpsCsatSubmitResponseModel?

    @PUT
    suspend fun requestUpdateFeedBack(@HeaderMap headerMap: Map<String, String>, @Url url: String, @Body submitRequest: SubmitRequest): NpsCsatSubmitResponseModel?

    @POST
    suspend fun requestPreOrderSubmitFeedBack(@HeaderMap headerMap: Map<String, String>, @Url url: String, @Body submitRequest: PreOrderSubmitRequest): PreOrderSubmitResponseModel?

    @GET
    suspend fun requestPreOrderTemplate(@HeaderMap header: Map<String, String>,@Url url: String,
                                         @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>):
            FeedbackTemplate?
}
