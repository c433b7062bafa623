/*
 * Fetches an offer's terms and conditions through OfferService, sending headers built by
 * Util.buildRequestHeaders.
 */
package com.garrinor.repository

import com.core.network.ApiBuilder
import com.core.network.apiinterface.OfferService
import com.garrinor.Constants
import com.garrinor.utils.Util
import unnamed.ObjectUtils

object OffersRepository {

    suspend fun fetchOfferTnC(codeParam: String) = run {

        // A value containing "http" anywhere is used as the full address; anything else is
        // combined with Constants.BASE_URL by ObjectUtils.concatStrings.
        val url : String = if (!codeParam.contains("http")) {
            ObjectUtils.concatStrings(Constants.BASE_URL, codeParam)
        } else codeParam
        (ApiBuilder.createService(
            OfferService::class.java,
            false,
            false
        ) as OfferService)
            .getOfferTnC(Util.buildRequestHeaders(null, false), url)
    }
}
