/*
 * Holds a tax label and its amount as a string.
 */
package com.core.data.models.coupon;

public class Tax{

	public String labelName;

	public String amount;
}
