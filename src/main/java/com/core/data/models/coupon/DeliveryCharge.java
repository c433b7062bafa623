/*
 * Holds the delivery charges with and without tax, both as strings, and their description.
 */
package com.core.data.models.coupon;

public class DeliveryCharge{

	public String chargesWithTax;

	public String chargeDescription;

	public String chargesWithoutTax;
}
