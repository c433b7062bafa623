/*
 * Loads the wallet balance and wallet statements, posting each result to a Resource LiveData
 * through doApiCall from the base class. The balance call builds a WalletService from ApiBuilder,
 * while statements come from WalletRepository.
 */
package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.network.ApiBuilder
import com.core.network.Resource
import com.core.network.apiinterface.WalletService
import com.core.network.constants.ApiNameConstants
import com.garrinor.Constants
import com.garrinor.repository.WalletRepository
import com.garrinor.utils.Util
import com.garrinor.viewmodels.base.NetworkingBaseViewModel

class WalletViewModel : NetworkingBaseViewModel() {

    val walletBalance = MutableLiveData<Resource<Any?>>()
    val promotionStatements = MutableLiveData<Resource<Any?>>()
    val cashbackStatements = MutableLiveData<Resource<Any?>>()

    companion object

    fun requestWalletData() {
        doApiCall(
            walletBalance,
            ApiNameConstants.API_WALLET_BALANCE,
            true,
            false
        ) {
            // The service is created with both flags false and called with the fixed wallet URL,
            // so no caller argument enters this request.
            ApiBuilder.createService(WalletService::class.java, false, false).getWalletData(
                Util.buildRequestHeaders(null, false),
                Constants.REQUEST_WALLET_DATA_URL
            )!!
        }
    }

    fun requestWalletStatements(walletId: String, type: String) {
        // The type string, matched case-sensitively, only chooses which LiveData receives the
        // result. Both branches make the same repository call under the same request name, and any
        // other value starts no request.
        when (type) {
            "PROMOTION" -> {
                doApiCall(
                    promotionStatements,
                    ApiNameConstants.API_WALLET_STATEMENTS,
                    true,
                    false
                ) {
                    WalletRepository.fetchWalletStatements(walletId)!!
                }

            }

            "CASHBACK" -> {
                doApiCall(
                    cashbackStatements,
                    ApiNameConstants.API_WALLET_STATEMENTS,
                    true,
                    false
                ) {
                    WalletRepository.fetchWalletStatements(walletId)!!
                }
            }
        }
    }
}
