/*
 * Suspending Retrofit GETs fetch cart, navigation and payment offers, offer terms and coupon
 * checks. Each takes only headers and a URL, so any coupon code or offer id must already be in
 * that URL.
 */
package com.core.network.apiinterface

import com.core.data.models.BaseOffersModel
import com.core.data.models.BaseResponseModel
import com.core.data.models.PaymentEdvOfferModel
import com.core.data.models.coupon.CouponApplyResponseModel
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface OfferService {
	/**
	 * The nullable return covers an empty body, while an HTTP error status throws an HttpException
	 * instead.
	 */
	@GET
	suspend fun getCartOffers(@HeaderMap headerMap : Map<String,String>? , @Url  url : String?) : BaseOffersModel?

	@GET
	suspend fun getLeftNavOffers(@HeaderMap headerMap : Map<String,String>? , @Url  url : String?) : BaseOffersModel?

	@GET
	suspend fun getPaymentOffers(@HeaderMap headerMap : Map<String,String>? , @Url  url : String?) : PaymentEdvOfferModel?

	@GET
	suspend fun getOfferTnC(@HeaderMap headerMap : Map<String,String>? , @Url  url : String?) : BaseResponseModel?

	@GET
	suspend fun checkCouponCode(@HeaderMap headerMap : Map<String,String>? , @Url  url : String? ) : CouponApplyResponseModel?
}
