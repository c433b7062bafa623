/*
 * Extends the base response with the pricing of a cart after a coupon is applied. It carries the
 * tax, net prices as strings, display totals as ints, a rounding mode and scale, delivery charge
 * details, the applied explicit promo and a list of explicit promos.
 */
package com.core.data.models.coupon;

import com.core.data.models.BaseResponseModel;

import java.util.List;

public class CouponApplyResponseModel extends BaseResponseModel {

	public Tax tax;

	public String netPrice;

	public int displayNetPrice;

	public String price;

	public String priceRoundMode;

	public ExplicitPromo explicitPromo;

	public String deliveryChargeDescription;

	public int priceScale;

	public List<ExplicitPromosItem> explicitPromos;

	public String discount;

	public int displayNetPriceWithAddCharges;

	public String deliveryCharges;

	public String netPriceWithAddCharge;

	public long cartId;

	public DeliveryCharge deliveryCharge;

	public String taxAmount;

}
