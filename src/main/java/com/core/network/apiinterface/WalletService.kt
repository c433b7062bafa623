/*
 * Suspending GETs fetch wallet data and passbook statements. The header map must be non-null here,
 * and a null URL makes Retrofit throw.
 */
package com.core.network.apiinterface

import com.core.data.models.WalletDataModel
import com.core.data.models.WalletPassbookModel
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface WalletService {

	@GET
	suspend fun getWalletData(@HeaderMap headerMap : Map<String, String> , @Url  url : String?) : WalletDataModel?

	@GET
	suspend fun getWalletStatements(@HeaderMap headerMap : Map<String, String>, @Url  url : String? ) : WalletPassbookModel?

}
