/*
 * Has the same fields as ExplicitPromo and is the element type of
 * CouponApplyResponseModel.explicitPromos.
 */
package com.core.data.models.coupon;

public class ExplicitPromosItem{

	public String couponCode;

	public int promoGroupid;

	public String basePromoCode;

	public Tnc tnc;

	public Float potentialDiscount;

	public String promoCode;

	public String posCouponTypeCode;

	public String promoType;

	public String discount;

	public String nudgeMessage;
}
