/*
 * Fetches wallet statements through WalletService, passing a parameter string and headers built by
 * Util.buildRequestHeaders.
 */
package com.garrinor.repository

import com.core.network.ApiBuilder
import com.core.network.apiinterface.WalletService
import com.garrinor.utils.Util

object WalletRepository {

    suspend fun fetchWalletStatements(params: String) = run {

        // Every occurrence of the text pageNo becomes 1, so "page=pageNo&size=10" turns into
        // "page=1&size=10"; strings without it pass through unchanged.
        val param : String = if (params.contains("pageNo")) {
            params.replace("pageNo","1")
        } else params
        (ApiBuilder.createService(
            WalletService::class.java,
            false,
            false
        ) as WalletService)
            .getWalletStatements(Util.buildRequestHeaders(null, false), param)

    }
}
