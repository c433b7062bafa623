/*
 * Holds three LiveData outputs, one per request: the menu, discount campaign data and offer terms.
 * Each fetch method runs its request inside doApiCall with its own API name constant and its own
 * target LiveData. The menu and campaign requests build a new MenuServicekt client on every call,
 * while offer terms go through OffersRepository.
 */
package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.network.Resource
import com.core.network.ApiBuilder
import com.core.network.apiinterface.MenuServicekt
import com.core.network.constants.ApiNameConstants
import com.google.gson.JsonObject
import com.garrinor.repository.OffersRepository
import com.garrinor.viewmodels.base.NetworkingBaseViewModel

class MenuViewModelkt : NetworkingBaseViewModel() {

    internal val menuData = MutableLiveData<Resource<Any?>>()

    internal val discountCampaignData = MutableLiveData<Resource<Any?>>()
    internal val offersTncData = MutableLiveData<Resource<Any?>>()


    /**
     * The caller supplies the headers and endpoint. fetchMenu passes the same literal last
     * argument to getMenuData when caching is enabled.
     */
    fun fetchDiscountCampaign(
        request: JsonObject,
        headers: Map<String, String>,
        apiEndPoint: String
    ) {
        // Unlike fetchMenu, this call passes the cache literal unconditionally; headers and
        // request body go through unchanged.
        doApiCall(discountCampaignData, ApiNameConstants.API_DISCOUNT_CAMPAIGN, false) {
            val menuService = ApiBuilder.createService(MenuServicekt::class.java, false, false)
            menuService.getDiscountCampaignData(
                headers,
                apiEndPoint,
                request,
                "force_cache_response"
            )!!
        }
    }

    fun fetchMenu(url: String, headers: Map<String, String>, isCachingEnabled: Boolean) {
        doApiCall(menuData, ApiNameConstants.API_MENU, false) {
            val menuService =
                ApiBuilder.createService(MenuServicekt::class.java, false, false)
            // With caching disabled the last argument is an empty string rather than null.
            menuService.getMenuData(headers, url, if (isCachingEnabled) "force_cache_response" else "")!!
        }
    }

    /**
     * offerId is passed unchanged to OffersRepository.
     */
    fun fetchOfferTnC(offerId: String) {
        doApiCall(offersTncData, ApiNameConstants.API_OFFERS_TNC, false) {
            OffersRepository.fetchOfferTnC(
                offerId
            )!!
        }
    }

}
