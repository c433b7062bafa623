/*
 * Pairs an href with an action, both held in private fields.
 */
package com.core.data.models.coupon;

public class LinksItem{

	private String href;

	private String action;
}
