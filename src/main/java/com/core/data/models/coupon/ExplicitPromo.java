/*
 * Describes one applied promo: its codes, group id, type, discount string, terms, and a boxed
 * potential discount that may be null.
 */
package com.core.data.models.coupon;

public class ExplicitPromo{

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
